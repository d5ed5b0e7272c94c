/*
 * Checks the Tab menu, the tool bar buttons, the Edit and Language menus and the status bar. Each
 * test opens a fresh editor with a.java, b.txt and c.txt in that order. Tab titles are read as one
 * space-separated string, and tool bar buttons are pressed by index: the tests use 0 New, 1 Open,
 * 2 Save, 4 Close Current, 5 Close All But Current and 6 Close All. Status bar labels are also
 * read by index: the word count at 0, typing speed at 2, caret line and column at 4 and 6 with the
 * separator at 5, and messages at 8.
 */
package drarovo.emeraldEditor;

import static drarovo.emeraldEditor.EditorTestSupport.*;
import static drarovo.emeraldEditor.FileMenuTest.open;
import static drarovo.emeraldEditor.FileMenuTest.type;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.io.File;
import java.util.List;
import java.util.concurrent.Future;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import drarovo.emeraldEditor.toolbars.Status;
import jsyntaxpane.DefaultSyntaxKit;

/** The Tab menu and tool bar, the Edit and Language menus, and the status bar. */
public class TabAndStatusTest {
	private final Workspace workspace = Workspace.getWorkspace();
	/**
	 * Reassigned before every test with the files that write made.
	 */
	private File a, b, c;

	@Before
	public void openThree() throws Exception {
		freshEditor();
		a = write("a.java", "class A {}");
		b = write("b.txt", "bee text");
		c = write("c.txt", "sea text");
		open(a, b, c);
	}

	/**
	 * Reads on the event thread; with no tabs the trimmed result is the empty string.
	 */
	private static String titles() throws Exception {
		return get(() -> {
			String titles = "";
			for (int i = 0; i < EmeraldEditor.tabbedPane.getTabCount(); i++) titles += EmeraldEditor.tabbedPane.getTitleAt(i) + " ";
			return titles.trim();
		});
	}

	private static void select(int index) throws Exception {
		onEdt(() -> EmeraldEditor.tabbedPane.setSelectedIndex(index));
	}

	private static void toolBarButton(int index) throws Exception {
		onEdt(() -> ((javax.swing.AbstractButton) EmeraldEditor.toolBar.getComponent(index)).doClick());
	}

	@Test
	public void closeCurrentKeepsTheOtherTabsTextsInStep() throws Exception {
		select(0);
		// Closing index 0 removes a.java, and saving the new first tab must then write b.txt's own
		// text to b.txt.
		click("Tab", "Close Current");
		assertEquals("b.txt c.txt", titles());
		select(0);
		click("File", "Save");
		assertEquals("bee text", read(b));
		// Tab 0 is still b.txt, so the tool bar close leaves c.txt alone with its own text.
		toolBarButton(4);
		assertEquals("c.txt", titles());
		assertEquals("sea text", editor().getText());
		// Ctrl+W in a Java kit editor is Close Current's, not the kit's while template
		onEdt(() -> SwingUtilities.processKeyBindings(new KeyEvent(EmeraldEditor.getCurrentEditor(), KeyEvent.KEY_PRESSED, 0, KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_W, KeyEvent.CHAR_UNDEFINED)));
		assertEquals("", titles());
	}

	@Test
	public void closeAllButCurrentAsksAboutUnsavedTabsAndKeepsTheSelectedOne() throws Exception {
		// After the opening, c.txt is the selected tab, so it is the one left unsaved, and the
		// prompt below names it.
		type("changed ");
		FileMenuTest.assertSavedMarks(false);
		select(1);
		// No closes c.txt without saving, so its file keeps the old text.
		Future<List<String>> shown = answer(JOptionPane.NO_OPTION);
		click("Tab", "Close All But Current");
		assertTrue(answered(shown).get(0).contains("c.txt"));
		assertEquals("b.txt", titles());
		assertEquals("sea text", read(c));

		// a.java comes back as a second tab, and the tool bar's Close All But Current keeps it
		// because opening selected it.
		open(a);
		toolBarButton(5);
		assertEquals("a.java", titles());
	}

	@Test
	public void closeAllStopsAtCancelAndTheToolBarsCloseAllJustRemovesEveryTab() throws Exception {
		select(1);
		type("changed ");
		FileMenuTest.assertSavedMarks(false);
		Future<List<String>> shown = answer(JOptionPane.CANCEL_OPTION);
		// a.java closes with no prompt, b.txt asks, and Cancel stops there, leaving both b.txt and
		// c.txt.
		click("Tab", "Close All");
		answered(shown);
		assertEquals("b.txt c.txt", titles());

		// Unlike the menu item, this closes the unsaved b.txt too, and the emptied pane is hidden.
		toolBarButton(6);
		assertEquals(0, (int) get(EmeraldEditor.tabbedPane::getTabCount));
		assertFalse(EmeraldEditor.tabbedPane.isVisible());
	}

	@Test
	public void toolBarNewOpenAndSaveWorkAsTheFileMenuDoes() throws Exception {
		// A name with two dots, opened as a picture.
		File picture = new File("logo.v2.gif").getAbsoluteFile();
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "gif", picture);
		// The reply is the file list for the chooser; the first shown text is expected to list the
		// file filters.
		Future<List<String>> shown = answer((Object) new File[] {picture});
		toolBarButton(1);
		assertTrue(answered(shown).get(0).contains("C++ (*.h; *.hpp; *.hxx; *.cpp; *.cxx; *.cc)"));
		assertEquals("a.java b.txt c.txt logo.v2.gif", titles());
		// The picture tab holds a scroll pane rather than an editor.
		assertTrue(get(() -> EmeraldEditor.tabbedPane.getComponentAt(3) instanceof javax.swing.JScrollPane));

		toolBarButton(0);
		assertEquals("Untitled", get(() -> EmeraldEditor.tabbedPane.getTitleAt(4)));
		select(1);
		// The typed text goes in before the old text, so the saved file reads new bee text.
		type("new ");
		toolBarButton(2);
		assertEquals("new bee text", read(b));
	}

	@Test
	public void layoutAndPlacementAreAppliedAndStored() throws Exception {
		click("Tab", "Placement", "Left");
		assertEquals(JTabbedPane.LEFT, EmeraldEditor.tabbedPane.getTabPlacement());
		assertEquals("LEFT", workspace.getProperty("editor.tabPlacement", ""));
		click("Tab", "Layout", "Scroll");
		assertEquals(JTabbedPane.SCROLL_TAB_LAYOUT, EmeraldEditor.tabbedPane.getTabLayoutPolicy());
		assertEquals("SCROLL", workspace.getProperty("editor.tabLayout", ""));
		// Puts placement and layout back for later tests.
		click("Tab", "Placement", "Top");
		click("Tab", "Layout", "Wrap");
	}

	@Test
	public void editMenuCutsCopiesPastesAndSelectsAll() throws Exception {
		// b.txt, whose text is copied into a new tab, then cut and pasted back.
		select(1);
		click("Edit", "Select All");
		click("Edit", "Copy");
		click("File", "New");
		click("Edit", "Paste");
		assertEquals("bee text", editor().getText());
		click("Edit", "Select All");
		click("Edit", "Cut");
		assertEquals("", editor().getText());
		click("Edit", "Paste");
		assertEquals("bee text", editor().getText());
	}

	@Test
	public void languageMenuSwitchesToAHighlightingKit() throws Exception {
		click("Language", "C", "C++");
		assertEquals("text/cpp", editor().getContentType());
		assertTrue(editor().getEditorKit() instanceof DefaultSyntaxKit);
		assertEquals("sea text", editor().getText());
		click("Language", "X", "XML");
		assertTrue(editor().getEditorKit() instanceof DefaultSyntaxKit);
		click("Language", "Batch");
		assertTrue(editor().getEditorKit() instanceof DefaultSyntaxKit);
		// Returns the tab to Java.
		click("Language", "J", "Java");
	}

	private static String statusLabel(int index) throws Exception {
		return get(() -> ((JLabel) Status.getInstance().getToolBar().getComponent(index)).getText());
	}

	@Test
	public void statusBarShowsMessagesCountsSpeedAndCaretWhileDocked() throws Exception {
		// Each message is cleared five seconds later, so every text the label takes is kept
		List<Object> messages = new java.util.Vector<>();
		Status.getInstance().getToolBar().getComponent(8).addPropertyChangeListener("text", e -> messages.add(e.getNewValue()));
		open(write("d.txt", "dee"));
		waitFor(() -> messages.contains("Opening file:  d.txt"));
		// Tab 2 is c.txt, sea text: 8 characters and 2 words; typing one then adds a third word.
		select(2);
		click("Preferences", "Status Bar", "Word Count", "Characters");
		assertEquals("CHARS", workspace.getProperty("status.wordCount", ""));
		waitFor(() -> "Characters:  8".equals(((JLabel) Status.getInstance().getToolBar().getComponent(0)).getText()));
		click("Preferences", "Status Bar", "Word Count", "Words");
		waitFor(() -> " Words:  2".equals(((JLabel) Status.getInstance().getToolBar().getComponent(0)).getText()));
		type("  one  ");
		waitFor(() -> " Words:  3".equals(((JLabel) Status.getInstance().getToolBar().getComponent(0)).getText()));

		click("Preferences", "Status Bar", "Typing Speed", "Characters Per Second");
		assertEquals("CPS", workspace.getProperty("status.typingMeasure", ""));
		waitFor(() -> ((JLabel) Status.getInstance().getToolBar().getComponent(2)).getText().endsWith(" CPS"));
		click("Preferences", "Status Bar", "Typing Speed", "Words Per Minute");

		onEdt(() -> EmeraldEditor.getCurrentEditor().setCaretPosition(6));
		waitFor(() -> "1".equals(((JLabel) Status.getInstance().getToolBar().getComponent(4)).getText()) && "7".equals(((JLabel) Status.getInstance().getToolBar().getComponent(6)).getText()));
		assertEquals(" : ", statusLabel(5));
	}

	@Test
	public void floatStatusBarMovesItToAWindowAndBack() throws Exception {
		// Kept so its visibility can be checked while the bar floats in its own window.
		JToolBar docked = Status.getInstance().getToolBar();
		click("View", "Float Status Bar");
		assertTrue(Status.getInstance().getDialog().isVisible());
		assertFalse(docked.isVisible());
		// Floating is stored as the string true, then back as false.
		assertEquals("true", workspace.getProperty("status.isFloating", ""));
		click("View", "Float Status Bar");
		assertFalse(Status.getInstance().getDialog().isVisible());
		assertTrue(docked.isVisible());
		assertEquals("false", workspace.getProperty("status.isFloating", ""));
	}
}
