/*
 * Drives the running editor through its File and Tab menus the way a user would, with every tab
 * closed before each test. Each dialog-opening click is preceded by answer, so a background task
 * can reply to the dialogs the click opens, and answered then waits for those replies. The tests
 * check files on disk, tab titles and tool tips, the window title, and the saved or unsaved marks
 * on the title and the tab icon. The last test also sends a window-closing event to reach the same
 * exit questions as File > Exit.
 */
package drarovo.emeraldEditor;

import static drarovo.emeraldEditor.EditorTestSupport.*;
import static org.junit.Assert.*;

import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.concurrent.Future;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import org.junit.Before;
import org.junit.Test;

/** The File menu's jobs, the unsaved marks and closing the window. */
public class FileMenuTest {

	@Before
	public void closeTabs() throws Exception {
		freshEditor();
	}

	static void open(File... files) throws Exception {
		// The File[] is passed as one Object, so answer treats it as one answer that selects every
		// file in the chooser, not one answer per file.
		Future<List<String>> shown = answer((Object) files);
		click("File", "Open...");
		// answered blocks until the chooser is answered, so the files are open by the time open
		// returns.
		answered(shown);
	}

	static void type(String text) throws Exception {
		onEdt(() -> {
			try {
				// Inserting at offset 0 puts the text at the start, so "more " before "line one"
				// reads "more line one".
				EmeraldEditor.getCurrentEditor().getDocument().insertString(0, text, null);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
	}

	static void assertSavedMarks(boolean saved) throws Exception {
		String icon = saved ? "tab_savedIcon.png" : "tab_unsavedIcon.png";
		// An unsaved tab shows "*" at the start of the window title and an icon whose description
		// ends in tab_unsavedIcon.png; both are polled until they match saved.
		waitFor(() -> Startup.emeraldEditor.getTitle().startsWith("*") != saved && ((ImageIcon) EmeraldEditor.tabbedPane.getIconAt(EmeraldEditor.getCurrentIndex())).getDescription().endsWith(icon));
	}

	@Test
	public void openTakesPicturesByTheLastDotAndOffersTheFileFilters() throws Exception {
		// The name has two dots; going by the last one, it is a png and opens as a picture tab in
		// a JScrollPane.
		File picture = new File("photo.backup.png").getAbsoluteFile();
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", picture);
		File text = write("notes.txt", "some notes");
		Future<List<String>> shown = answer((Object) new File[] {picture, text});
		click("File", "Open...");
		String chooser = answered(shown).get(0);
		// The chooser's filter descriptions are part of the text answer returns for it.
		assertTrue(chooser, chooser.contains("Java (*.java)") && chooser.contains("Plain Text (*.txt)") && chooser.contains("YAML (*.yml)"));
		assertTrue(get(() -> EmeraldEditor.tabbedPane.getComponentAt(0) instanceof JScrollPane));
		assertEquals("some notes", editor().getText());
		assertEquals(2, (int) get(EmeraldEditor.tabbedPane::getTabCount));
	}

	@Test
	public void newOpensAnEmptyUntitledTabWhoseSaveGoesToSaveAs() throws Exception {
		click("File", "New");
		assertEquals("Untitled", get(() -> EmeraldEditor.tabbedPane.getTitleAt(0)));
		assertEquals("", editor().getText());
		type("first words");
		assertSavedMarks(false);
		// Yes to "save?", then Cancel in Save As: the tab stays
		Future<List<String>> shown = answer(JOptionPane.YES_OPTION, null);
		click("Tab", "Close Current");
		answered(shown);
		assertEquals("Untitled", get(() -> EmeraldEditor.tabbedPane.getTitleAt(0)));
		File chosen = new File("chosen.txt").getAbsoluteFile();
		chosen.delete();
		shown = answer(chosen);
		click("File", "Save");
		// One dialog was answered, and none is showing after the 300 ms wait, so Save went through
		// Save As just once.
		assertEquals(1, answered(shown).size());
		Thread.sleep(300);
		assertNull("Save As came back", showing(JFileChooser.class, null));
		assertEquals("first words", read(chosen));
		assertEquals("chosen.txt", get(() -> EmeraldEditor.tabbedPane.getTitleAt(0)));
		assertSavedMarks(true);
	}

	@Test
	public void saveWritesTheTabsTextAndMarksItSaved() throws Exception {
		File notes = write("save.txt", "line one");
		open(notes);
		type("more ");
		assertSavedMarks(false);
		click("File", "Save");
		assertEquals("more line one", read(notes));
		assertSavedMarks(true);
		// The window title is the full path followed by " - Emerald Editor".
		assertEquals(notes.getAbsolutePath() + " - Emerald Editor", Startup.emeraldEditor.getTitle());
	}

	@Test
	public void saveAsWritesTheChosenFileAndTheTabFollowsIt() throws Exception {
		File original = write("original.txt", "original text");
		open(original);
		File copy = new File("copy.txt").getAbsoluteFile();
		Future<List<String>> shown = answer(copy);
		click("File", "Save As...");
		answered(shown);
		assertEquals("original text", read(copy));
		assertEquals("copy.txt", get(() -> EmeraldEditor.tabbedPane.getTitleAt(0)));
		type("changed ");
		click("File", "Save");
		assertEquals("changed original text", read(copy));
		// After Save As the tab writes to copy.txt, and original.txt keeps its old text.
		assertEquals("original text", read(original));
	}

	@Test
	public void renameAsksAgainOnAnEmptyNameAndTheTabFollowsTheFile() throws Exception {
		File before = write("before.txt", "renamed text");
		new File("after.txt").delete();
		open(before);
		// The empty name is the first answer; the second dialog, which starts with "Invalid file
		// name.", takes "after.txt" as its input.
		Future<List<String>> shown = answer("", "after.txt");
		click("File", "Rename...");
		assertTrue(answered(shown).get(1).startsWith("Invalid file name."));
		File after = new File("after.txt").getAbsoluteFile();
		assertFalse(before.exists());
		assertEquals("renamed text", read(after));
		assertEquals("after.txt", get(() -> EmeraldEditor.tabbedPane.getTitleAt(0)));
		// The tab's tool tip holds the full path of its file.
		assertEquals(after.getPath(), get(() -> EmeraldEditor.tabbedPane.getToolTipTextAt(0)));
		Thread.sleep(300);
		assertNull("the save after renaming opened Save As", showing(JFileChooser.class, null));

		// A rename that can't be done says so, and the tab stays with its file
		shown = answer("missing" + File.separator + "after.txt", after);
		click("File", "Rename...");
		assertEquals("Could not rename after.txt to missing" + File.separator + "after.txt!", answered(shown).get(1));
		assertEquals(after.getPath(), get(() -> EmeraldEditor.tabbedPane.getToolTipTextAt(0)));
	}

	@Test
	public void deleteClosesTheTabAndDeletesTheFileKeepingTheOtherTabsFiles() throws Exception {
		File gone = write("gone.txt", "to be deleted");
		File kept = write("kept.txt", "kept text");
		open(gone, kept);
		// Selects the tab of gone.txt so Delete acts on it.
		onEdt(() -> EmeraldEditor.tabbedPane.setSelectedIndex(0));
		Future<List<String>> shown = answer(JOptionPane.YES_OPTION);
		click("File", "Delete");
		assertTrue(answered(shown).get(0).startsWith("Are you sure you want to delete gone.txt?"));
		assertFalse(gone.exists());
		assertEquals("kept.txt", get(() -> EmeraldEditor.tabbedPane.getTitleAt(0)));
		// Saving the remaining tab writes its own text to kept.txt, not that of the deleted tab.
		click("File", "Save");
		assertEquals("kept text", read(kept));
		// Deleting the last tab hides the empty tab pane
		shown = answer(JOptionPane.YES_OPTION);
		click("File", "Delete");
		answered(shown);
		assertFalse(EmeraldEditor.tabbedPane.isVisible());
	}

	private static void merge(String button, File f) throws Exception {
		click("File", "Merge...");
		// The Merge dialog's button is found by its text before answer is started for the chooser
		// it opens.
		JButton merge = showing(JButton.class, button);
		Future<List<String>> shown = answer(f);
		// The click runs on the event thread while the answer task waits for the chooser.
		onEdt(() -> merge.doClick());
		answered(shown);
	}

	@Test
	public void mergePutsTheChosenFileAboveOrBelow() throws Exception {
		open(write("middle.txt", "middle"));
		merge("Merge Above", write("top.txt", "top"));
		merge("Merge Below", write("bottom.txt", "bottom"));
		// Merge Above puts the chosen file's text before the tab's text and Merge Below puts it
		// after, each on its own line.
		assertEquals("top\nmiddle\nbottom", editor().getText());
	}

	@Test
	public void printGoesThroughThePrintDialog() throws Exception {
		open(write("print.txt", "print me"));
		// With no printer here, the print dialog of JEditorPane.print() says so.
		Future<List<String>> shown = answer(JOptionPane.OK_OPTION);
		click("File", "Print");
		assertEquals("No print service found.", answered(shown).get(0));
	}

	@Test
	public void exitAsksAboutEachUnsavedTabAndCancelKeepsTheEditorRunning() throws Exception {
		open(write("one.txt", "one"), write("two.txt", "two"));
		// "x" goes to the tab that is current after opening, and "y" to the first tab, so both
		// tabs are unsaved.
		type("x");
		assertSavedMarks(false);
		onEdt(() -> EmeraldEditor.tabbedPane.setSelectedIndex(0));
		type("y");
		assertSavedMarks(false);
		// No leaves one.txt unsaved and moves on; Cancel on two.txt stops the exit, so the editor
		// keeps running.
		Future<List<String>> shown = answer(JOptionPane.NO_OPTION, JOptionPane.CANCEL_OPTION);
		click("File", "Exit");
		List<String> questions = answered(shown);
		assertTrue(questions.get(0).contains("one.txt"));
		assertTrue(questions.get(1).contains("two.txt"));
		assertTrue(EmeraldEditor.isRunning);

		shown = answer(JOptionPane.CANCEL_OPTION);
		// A window-closing event asks the same questions, and Cancel on the first one keeps the
		// window showing.
		onEdt(() -> Startup.emeraldEditor.dispatchEvent(new WindowEvent(Startup.emeraldEditor, WindowEvent.WINDOW_CLOSING)));
		assertTrue(answered(shown).get(0).contains("one.txt"));
		assertTrue(Startup.emeraldEditor.isShowing());
		onEdt(() -> EmeraldEditor.tabbedPane.setSelectedIndex(1));
		// Saves the tab at index 1 and waits for its saved marks.
		click("File", "Save");
		assertSavedMarks(true);
	}
}
