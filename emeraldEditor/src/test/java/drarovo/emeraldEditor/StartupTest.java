/*
 * Starts the editor once for the whole class and checks what the started window holds. It then
 * restarts the editor through menu items and checks the settings a restart brings back: window
 * bounds, look and feel, and tool bar view. Each restart makes a new main window, so tests wait
 * for Startup.emeraldEditor to change and show before checking it. Settings a test changes are set
 * back so later tests start from defaults.
 */
package drarovo.emeraldEditor;

import static drarovo.emeraldEditor.EditorTestSupport.*;
import static org.junit.Assert.*;

import java.awt.Point;
import java.awt.event.ComponentListener;

import javax.swing.JMenuBar;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

import drarovo.emeraldEditor.toolbars.Status;
import drarovo.emeraldEditor.toolbars.ToolBarButton;

/** Start, restart and the settings that a restart applies. */
public class StartupTest {
	private final Workspace workspace = Workspace.getWorkspace();

	/**
	 * One start serves all tests, so state carries from one test to the next and each one restores
	 * what it changes.
	 */
	@BeforeClass
	public static void startEditor() throws Exception {
		start();
	}

	@Test
	public void startBuildsTheWindowAndOpensTheArgument() throws Exception {
		JMenuBar bar = Startup.emeraldEditor.getJMenuBar();
		String menus = "";
		// Joins the menu names with spaces, trailing space included, which the expected string
		// keeps.
		for (int i = 0; i < bar.getMenuCount(); i++) menus += bar.getMenu(i).getText() + " ";
		assertEquals("File Edit View Tab Language Preferences Help ", menus);
		// Both the main tool bar and the status tool bar must sit inside the new main window.
		assertSame(Startup.emeraldEditor, EmeraldEditor.toolBar.getTopLevelAncestor());
		assertSame(Startup.emeraldEditor, Status.getInstance().getToolBar().getTopLevelAncestor());
		assertEquals("start.txt", startTitle);
		assertEquals("hello from the start", startText);
	}

	private static void restartWith(String... path) throws Exception {
		// Kept to tell the window made by the restart apart from the one it replaces.
		final EmeraldEditor old = Startup.emeraldEditor;
		click(path);
		waitFor(() -> Startup.emeraldEditor != old && Startup.emeraldEditor.isShowing());
	}

	@Test
	public void restartSavesTheWorkspaceAndRemembersPositionAndSize() throws Exception {
		workspace.setProperty("frame.rememberPos", true);
		workspace.setProperty("frame.rememberSize", true);
		// The window being replaced stores no more bounds of its own, late events included
		onEdt(() -> {
			for (ComponentListener l : Startup.emeraldEditor.getComponentListeners()) Startup.emeraldEditor.removeComponentListener(l);
		});
		// The bounds the window's listener stores when it is moved and resized
		workspace.setProperty("frame.x", 40);
		workspace.setProperty("frame.y", 30);
		workspace.setProperty("frame.width", 640);
		workspace.setProperty("frame.height", 420);
		restartWith("File", "Restart");
		// The saved workspace file on disk must already hold the setting once the new window is
		// up.
		assertTrue(read(new java.io.File("EmeraldEditor.workspace")).contains("frame.rememberPos=true"));
		// The stored 40, 30 and 640 by 420 come back as the new window's location and size.
		assertEquals(new Point(40, 30), get(Startup.emeraldEditor::getLocation));
		assertEquals(640, (int) get(Startup.emeraldEditor::getWidth));
		assertEquals(420, (int) get(Startup.emeraldEditor::getHeight));
		// Reset so later restarts do not reuse these bounds.
		workspace.setProperty("frame.rememberPos", false);
		workspace.setProperty("frame.rememberSize", false);
	}

	@Test
	public void userInterfaceIsStoredAndTheWindowRestartsInIt() throws Exception {
		try {
			restartWith("View", "User Interface", "Nimbus");
			assertEquals("NIMBUS", workspace.getProperty("application.lookAndFeel", ""));
			assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
			restartWith("View", "User Interface", "Substance", "Twilight");
			assertEquals("TWILIGHT", workspace.getProperty("application.lookAndFeel", ""));
			assertEquals("Substance Twilight", UIManager.getLookAndFeel().getName());
			// The status bar and its floating window, made once, are in the new look
			assertTrue(get(() -> Status.getInstance().getToolBar().getUI().getClass().getName()).startsWith("org.pushingpixels.substance"));
			assertTrue(get(() -> Status.getInstance().getDialog().getRootPane().getUI().getClass().getName()).startsWith("org.pushingpixels.substance"));
		} finally {
			// Returns to Metal whatever failed above, so later tests run in the default look.
			restartWith("View", "User Interface", "Metal ( Java )");
		}
		assertEquals("Metal", UIManager.getLookAndFeel().getName());
	}

	@Test
	public void storedToolBarViewShowsAtStartAndRestoreDefaultsResetsIt() throws Exception {
		// The Icons item is expected to store TEXT; after the restart the first button, New, shows
		// text with no icon.
		click("Preferences", "Tool Bars", "Icons");
		assertEquals("TEXT", workspace.getProperty("toolbar.viewType", ""));
		restartWith("File", "Restart");
		ToolBarButton button = (ToolBarButton) EmeraldEditor.toolBar.getComponent(0);
		assertEquals("New", button.getText());
		assertNull(button.getIcon());

		// Set away from the default so that Restore Defaults has something to reset.
		workspace.setProperty("status.wordCount", Workspace.Counting.CHARS);
		restartWith("Preferences", "Restore Defaults");
		assertEquals("ICONS_AND_TEXT", workspace.getProperty("toolbar.viewType", ""));
		assertEquals("WORDS", workspace.getProperty("status.wordCount", ""));
		button = (ToolBarButton) EmeraldEditor.toolBar.getComponent(0);
		assertEquals("New", button.getText());
		// Back in icons and text, the button has its icon again.
		assertNotNull(button.getIcon());
	}
}
