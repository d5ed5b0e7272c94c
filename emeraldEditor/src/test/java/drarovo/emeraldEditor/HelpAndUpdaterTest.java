/*
 * Drives the Help menu, the updater, the preferences dialog and the error dialog through the
 * running editor, and each test starts from a fresh editor set up in startEditor. Update checks go
 * to a small HTTP server bound to the loopback address. Its /version answer is the build ID under
 * test, and its address is stored as updater.site before the code under test reads it. Message
 * dialogs are answered by arranging the reply with answer before the action that opens them, then
 * reading the texts they showed with answered. stopSite undoes what a test may leave behind: open
 * messages, the running server and the two updater settings.
 */
package drarovo.emeraldEditor;

import static drarovo.emeraldEditor.EditorTestSupport.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Future;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import drarovo.emeraldEditor.dialogs.About;
import drarovo.emeraldEditor.dialogs.License;
import drarovo.emeraldEditor.dialogs.Preference;

/** The Help menu, the updater against a site on this machine, the preferences and error dialogs. */
public class HelpAndUpdaterTest {
	/**
	 * The shared workspace singleton, so settings written here are the ones the editor reads.
	 */
	private final Workspace workspace = Workspace.getWorkspace();
	/**
	 * Only the last server made by siteWithBuild is kept here, which is why tests that make a
	 * second one stop the first themselves.
	 */
	private HttpServer site;

	@Before
	public void startEditor() throws Exception {
		freshEditor();
	}

	@After
	public void stopSite() throws Exception {
		// A message that a failed test left open would take the next test's answers
		onEdt(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && find(w, JOptionPane.class, null) != null) w.dispose();
		});
		// Stops at once, with no wait for open exchanges.
		if (site != null) site.stop(0);
		// Cleared so later starts of the editor do not check or update against a server that is
		// gone.
		workspace.setProperty("updater.checkOnStart", false);
		workspace.setProperty("updater.autoUpdate", false);
	}

	/** Serves version with the given build ID and update on this machine; updater.site points at it. */
	private void siteWithBuild(String build) throws IOException {
		// Port 0 lets the system pick a free port, and backlog 0 takes the system default.
		site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		site.createContext("/version", exchange -> {
			byte[] body = build.getBytes(StandardCharsets.UTF_8);
			// The length is known up front, so the response goes out with a fixed Content-Length
			// rather than chunked.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		site.start();
		// The port is read back after start because the one picked in create is not known
		// beforehand.
		workspace.setProperty("updater.site", "http://127.0.0.1:" + site.getAddress().getPort());
	}

	/**
	 * Polls until a showing window of the type exists and disposes it, so the test fails by
	 * timeout if the dialog never opens.
	 */
	private static void assertDialogShownAndClose(Class<? extends Window> type) throws Exception {
		waitFor(() -> {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing()) {
					w.dispose();
					return true;
				}
			}
			return false;
		});
	}

	@Test
	public void aboutAndLicenseShowTheirDialogs() throws Exception {
		click("Help", "About");
		assertDialogShownAndClose(About.class);
		click("Help", "License");
		assertDialogShownAndClose(License.class);
	}

	@Test
	public void viewChangelogOpensReadmeReadOnly() throws Exception {
		// Without README.txt it says so, and the open tab stays editable
		new File("README.txt").delete();
		FileMenuTest.open(write("notes.txt", "notes"));
		Future<List<String>> shown = answer(JOptionPane.OK_OPTION);
		click("Help", "View changelog");
		assertTrue(answered(shown).get(0).endsWith("README.txt does not exist!"));
		assertTrue(editor().isEditable());
		// Clears the tabs so the README opened next lands at index 0.
		onEdt(() -> EmeraldEditor.tabbedPane.removeAll());

		write("README.txt", "Emerald Editor 3.0.1 (build 353)");
		click("Help", "View changelog");
		assertEquals("README.txt", get(() -> EmeraldEditor.tabbedPane.getTitleAt(0)));
		assertEquals("Emerald Editor 3.0.1 (build 353)", editor().getText());
		assertFalse(editor().isEditable());
	}

	@Test
	public void checkForUpdatesComparesTheSitesBuildWithOurs() throws Exception {
		siteWithBuild("354");
		// Build 354 is newer than ours and gives an update; the second site serves 353, equal to
		// ours, so it gives none.
		assertTrue(Updater.hasUpdates());
		Future<List<String>> shown = answer(JOptionPane.OK_OPTION);
		click("Help", "Updater", "Check for Updates");
		assertEquals("There is an update available for download.", answered(shown).get(0));
		// siteWithBuild replaces the field, so this server must be stopped here or it would keep
		// running.
		site.stop(0);

		siteWithBuild("353");
		assertFalse(Updater.hasUpdates());
		// Automatically update with no newer build: the window opens as usual
		workspace.setProperty("updater.autoUpdate", true);
		EmeraldEditor before = Startup.emeraldEditor;
		click("File", "Restart");
		waitFor(() -> Startup.emeraldEditor != before && Startup.emeraldEditor.isShowing());
		site.stop(0);
		// With the site down the check reports no update rather than failing.
		assertFalse(Updater.hasUpdates());
	}

	@Test
	public void automaticUpdateThatFailsOpensTheEditor() throws Exception {
		siteWithBuild("354");
		workspace.setProperty("updater.autoUpdate", true);
		EmeraldEditor before = Startup.emeraldEditor;
		Future<List<String>> shown = answer(JOptionPane.OK_OPTION);
		click("File", "Restart");
		// The site has no /update context, so the download fails and this message is shown before
		// the new window opens.
		assertEquals("Could not find update on update site!", answered(shown).get(0));
		waitFor(() -> Startup.emeraldEditor != before && Startup.emeraldEditor.isShowing());
	}

	@Test
	public void checkOnStartTellsOfANewerBuild() throws Exception {
		siteWithBuild("360");
		click("Help", "Updater", "Check for updates on start");
		// The menu item toggles the stored setting from false to true.
		assertEquals("true", workspace.getProperty("updater.checkOnStart", ""));
		Future<List<String>> shown = answer(JOptionPane.OK_OPTION);
		click("File", "Restart");
		// The expected text differs from the manual check's by the missing period.
		assertEquals("There is an update available for download", answered(shown).get(0));
	}

	@Test
	public void updateFromADownSiteSaysSoAndUnpackSkipsEntriesOutsideTheFolder() throws Exception {
		siteWithBuild("354");
		// Stopped right after starting, so updater.site names a closed port and the connection
		// fails.
		site.stop(0);
		Future<List<String>> shown = answer(JOptionPane.OK_OPTION);
		// Constructing an Updater runs the check at once; the same instance is kept for unpack
		// below.
		Updater updater = new Updater();
		assertEquals("Failed to connect to the update site!", answered(shown).get(0));

		// An update that breaks off while unpacking is shown as an error, and the program goes on
		siteWithBuild("354");
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		try (ZipOutputStream out = new ZipOutputStream(zipped)) {
			out.putNextEntry(new ZipEntry("cut-off.txt"));
			for (int i = 0; i < 2000; i++) out.write(("line " + i + "\n").getBytes(StandardCharsets.UTF_8));
		}
		site.createContext("/update", exchange -> {
			// Declares and sends only the first 300 bytes of the archive, so reading ends inside
			// the entry and unpacking hits the end of the stream.
			exchange.sendResponseHeaders(200, 300);
			exchange.getResponseBody().write(zipped.toByteArray(), 0, 300);
			exchange.close();
		});
		shown = answer(JOptionPane.OK_OPTION);
		new Updater();
		assertTrue(answered(shown).get(0).startsWith("java.io.EOFException"));

		File zip = new File("test-update.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			// A directory entry, a file in it, a top-level file and one whose path climbs above
			// the current folder.
			for (String name : new String[] {"unpacked/", "unpacked/inner.txt", "unpacked-top.txt", "../outside.txt"}) {
				out.putNextEntry(new ZipEntry(name));
				// Each file's content is its own name, which the reads below compare; directory
				// entries get none.
				if (!name.endsWith("/")) out.write(name.getBytes(StandardCharsets.UTF_8));
			}
		}
		// Deleted beforehand so the assertFalse below proves unpack did not write it.
		new File("../outside.txt").delete();
		updater.unpack(zip);
		assertEquals("unpacked/inner.txt", read(new File("unpacked/inner.txt")));
		assertEquals("unpacked-top.txt", read(new File("unpacked-top.txt")));
		assertFalse(new File("../outside.txt").exists());
	}

	/**
	 * Waits until a showing component of the type and text exists, treating lookup errors while
	 * the dialog is still being built as not yet, then looks it up once more to return it.
	 */
	private static <T extends java.awt.Component> T inPreferences(Class<T> type, String text) throws Exception {
		waitFor(() -> {
			try {
				return showing(type, text) != null;
			} catch (Exception e) {
				return false;
			}
		});
		return showing(type, text);
	}

	@Test
	public void preferencesDialogAppliesTheChosenLookAndKeepsAnUnchangedOne() throws Exception {
		try {
			// Starts from TWILIGHT so that pressing Done with no change must leave it as it was.
			workspace.setProperty("application.lookAndFeel", Workspace.LookAndFeel.TWILIGHT);
			click("View", "Show Preferences Dialog");
			JButton done = inPreferences(JButton.class, "Done");
			onEdt(() -> done.doClick());
			assertEquals("TWILIGHT", workspace.getProperty("application.lookAndFeel", ""));

			click("View", "Show Preferences Dialog");
			JComboBox<?> looks = inPreferences(JComboBox.class, null);
			// Index 2 of the look list is expected to store NIMBUS on Apply.
			onEdt(() -> looks.setSelectedIndex(2));
			JCheckBox position = inPreferences(JCheckBox.class, "Remember position on exit");
			onEdt(() -> position.doClick());
			JButton apply = inPreferences(JButton.class, "Apply");
			onEdt(() -> apply.doClick());
			assertEquals("NIMBUS", workspace.getProperty("application.lookAndFeel", ""));
			assertTrue(workspace.getProperty("frame.rememberPos", false));
			// Unticks the box again before Cancel, so the reopened dialog shows whether Cancel
			// dropped that change.
			onEdt(() -> position.doClick());
			JButton cancel = inPreferences(JButton.class, "Cancel");
			onEdt(() -> cancel.doClick());

			// Each opening shows the stored settings
			click("View", "Show Preferences Dialog");
			assertTrue(inPreferences(JCheckBox.class, "Remember position on exit").isSelected());
			onEdt(() -> Preference.getInstance().dispose());
		} finally {
			// Restores the default look and position setting for the tests that follow.
			workspace.setProperty("application.lookAndFeel", Workspace.LookAndFeel.METAL);
			workspace.setProperty("frame.rememberPos", false);
		}
	}

	@Test
	public void errorDialogShowsTheException() throws Exception {
		Future<List<String>> shown = answer(JOptionPane.OK_OPTION);
		// Built on the event thread, and the message is expected to appear from construction
		// alone.
		onEdt(() -> new drarovo.emeraldEditor.dialogs.Error(new IOException("disk full")));
		assertEquals("java.io.IOException: disk full", answered(shown).get(0));
	}
}
