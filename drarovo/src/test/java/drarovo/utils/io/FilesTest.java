/*
 * Tests FileData, Preferences, FileChooser and Startup with files in the working folder, which
 * file() reaches through user.dir. The tests delete their files before use, so a run does not
 * depend on what an earlier run left. The chooser test drives real file dialogs: choose starts a
 * thread that finds the next showing dialog holding a JFileChooser and approves the given file on
 * the event thread, while the test is blocked in the show call.
 */
package drarovo.utils.io;

import static org.junit.Assert.*;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.junit.Test;

import drarovo.utils.Startup;

/** FileData, Preferences and FileChooser in the working folder, target/test-work. */
public class FilesTest {

	private static File file(String name) {
		// user.dir is the working folder, so these paths match where bare names such as new
		// File("app.txt") resolve.
		return new File(System.getProperty("user.dir"), name);
	}

	@Test
	public void fileDataWritesReadsAndNamesItsFile() throws Exception {
		File f = file("data.txt");
		f.delete();
		// The constructor is expected to create the file when it is missing.
		FileData data = new FileData(f);
		assertTrue(f.exists());
		data.writeFile("one\ntwo", false);
		data.writeFile("\nthree=3", true);
		// Each \n written is stored as \r\n on disk, and readFile gives \n back.
		assertEquals("one\r\ntwo\r\nthree=3", new String(Files.readAllBytes(f.toPath())));
		assertEquals("one\ntwo\nthree=3", data.readFile());
		assertEquals("two", data.readLine(2));
		assertEquals(3, data.getTotalLines());
		// readUntil works on the text as stored, so it keeps the \r\n pairs and stops before the
		// first '='.
		assertEquals("one\r\ntwo\r\nthree", data.readUntil('='));
		assertEquals(".txt", data.getExtension());
		assertEquals(file("data.preferences"), data.replaceExtension("preferences"));
		assertEquals("", new FileData(file("Makefile")).getExtension());
		// With false the write replaces the text, and the leading blank lines come back unchanged.
		data.writeFile("\n\nlast", false);
		assertEquals("\n\nlast", data.readFile());
	}

	@Test
	public void preferencesAreWrittenLoadedAndFoundByName() throws Exception {
		file("app.preferences").delete();
		Preferences preferences = new Preferences("app", 5);
		// Rows are {value, name}, and lookups go by name.
		preferences.writePreferences(new Object[][] {{"blue", "color"}, {"12", "size"}});
		assertTrue(file("app.preferences").exists());
		preferences.loadPreferences();
		assertEquals("12", preferences.getObjectByName("size"));
		assertNull(preferences.getObjectByName("missing"));

		// A bare name stays in the working folder
		Preferences byFile = new Preferences(new File("app.txt"), 5);
		byFile.loadPreferences();
		// Loading through app.txt finds the value written through the name "app".
		assertEquals("blue", byFile.getObjectByName("color"));
		byFile.changeFile(file("other.txt"));
		byFile.loadPreferences();
		assertEquals("blue", byFile.getObjectByName("color"));

		// A load drops the rows of the file read before
		preferences.writePreferences(new Object[][] {{"Bob", "user"}});
		preferences.loadPreferences();
		assertEquals("Bob", preferences.getObjectByName("user"));
		// "size" was only in the earlier rows, so it is gone after the reload.
		assertNull(preferences.getObjectByName("size"));

		// Changed to another preferences file, a load reads that file even when the first is gone
		Preferences gone = new Preferences("gone", 5);
		file("gone.preferences").delete();
		gone.changeFile(file("app.preferences"));
		gone.loadPreferences();
		assertEquals("Bob", gone.getObjectByName("user"));
	}

	@Test
	public void newPreferencesFileGetsItsHeader() throws Exception {
		File f = file("fresh.preferences");
		f.delete();
		Preferences preferences = new Preferences("fresh", 5);
		// The file is deleted again after the constructor, so the load meets a missing file and
		// writes one holding just the header.
		f.delete();
		preferences.loadPreferences();
		assertEquals("[Preferences]", new FileData(f).readFile());
	}

	/** Approves the next file chooser with the given file, from another thread. */
	private static void choose(File f) {
		new Thread(() -> {
			try {
				// Tries every 50 ms for up to 200 rounds (about 10 s) and then gives up without a
				// message.
				for (int i = 0; i < 200; i++) {
					Thread.sleep(50);
					for (Window w : Window.getWindows()) {
						JFileChooser fc = w.isShowing() && w instanceof javax.swing.JDialog ? find((javax.swing.JDialog) w) : null;
						if (fc != null) {
							// The chooser is changed on the event thread, and approving it closes
							// the dialog and lets the blocked show call return.
							SwingUtilities.invokeAndWait(() -> {
								fc.setSelectedFile(f);
								fc.approveSelection();
							});
							return;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}).start();
	}

	private static JFileChooser find(javax.swing.JDialog dialog) {
		// The chooser is looked for as the first component of the dialog's content pane.
		return dialog.getContentPane().getComponentCount() > 0 && dialog.getContentPane().getComponent(0) instanceof JFileChooser ? (JFileChooser) dialog.getContentPane().getComponent(0) : null;
	}

	@Test
	public void fileChooserSavesOpensAndChangesTheExtension() throws Exception {
		FileChooser chooser = new FileChooser();
		chooser.addFileFilter(new FileNameExtensionFilter("Text", "txt"));
		File f = file("chosen.txt");
		f.delete();
		// The answering thread must be started before the show call, which blocks until the
		// chooser is approved.
		choose(f);
		chooser.showSaveDialog("saved\ntext");
		assertEquals("saved\r\ntext", new String(Files.readAllBytes(f.toPath())));
		choose(f);
		// Opening gives the text back with \n, as FileData does.
		assertEquals("saved\ntext", chooser.showOpenDialog());
		assertEquals(".txt", chooser.getExtension());
		chooser.setExtension("md");
		// setExtension swaps .txt for .md in the current file's name.
		assertEquals(file("chosen.md"), chooser.getCurrentfile());
		// A relative file stays relative when its extension changes.
		chooser.setCurrentFile(new File("plain.txt"));
		chooser.setExtension("md");
		assertEquals(new File("plain.md"), chooser.getCurrentfile());
	}

	@Test
	public void startupPrintsTheLegendOfOutputTags() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Startup.initialize prints to System.out, which is captured here and restored in finally
		// even if the call throws.
		System.setOut(new PrintStream(printed));
		try {
			Startup.initialize();
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("STUP:  Info: PREF is the output tag given from the Preferences class"));
	}
}
