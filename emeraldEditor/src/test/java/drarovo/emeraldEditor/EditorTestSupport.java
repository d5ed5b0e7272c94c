package drarovo.emeraldEditor;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

/**
 * Starts the editor once for all editor tests (in the surefire working folder, target/test-work),
 * clicks its menus on the event thread and answers the dialogs it opens from another thread.
 */
public class EditorTestSupport {
	static String startTitle, startText;
	private static boolean started;
	private static final Map<Object, Boolean> seen = new IdentityHashMap<>();

	static synchronized void start() throws Exception {
		if (started) return;
		started = true;
		new File("EmeraldEditor.workspace").delete();
		Workspace.getWorkspace().setProperty("updater.checkOnStart", false);
		File f = write("start.txt", "hello from the start");
		Startup.main(new String[] {f.getPath()});
		waitFor(() -> EmeraldEditor.tabbedPane != null && EmeraldEditor.tabbedPane.getTabCount() == 1);
		onEdt(() -> {
			startTitle = EmeraldEditor.tabbedPane.getTitleAt(0);
			startText = EmeraldEditor.getEditorAt(0).getText();
		});
	}

	/** Starts the editor if needed and closes every tab, the way the tool bar's Close all does. */
	static void freshEditor() throws Exception {
		start();
		onEdt(() -> {
			EmeraldEditor.tabbedPane.removeAll();
			EmeraldEditor.tabbedPane.setVisible(false);
		});
	}

	static File write(String name, String text) throws Exception {
		File f = new File(name).getAbsoluteFile();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	static void onEdt(Runnable r) throws Exception {
		if (SwingUtilities.isEventDispatchThread()) r.run();
		else SwingUtilities.invokeAndWait(r);
	}

	static <T> T get(Callable<T> c) throws Exception {
		FutureTask<T> task = new FutureTask<>(c);
		onEdt((Runnable) task);
		return task.get();
	}

	static void waitFor(BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!get(condition::getAsBoolean)) {
			if (System.currentTimeMillis() > end) fail("timed out waiting");
			Thread.sleep(50);
		}
	}

	/** Clicks the menu item at the given path of the main window's menu bar, e.g. "File", "Save". */
	static void click(String... path) throws Exception {
		onEdt(() -> item(path).doClick());
	}

	static JMenuItem item(String... path) {
		Component[] items = Startup.emeraldEditor.getJMenuBar().getComponents();
		JMenuItem found = null;
		for (String name : path) {
			found = null;
			for (Component c : items)
				if (c instanceof JMenuItem && name.equals(((JMenuItem) c).getText())) found = (JMenuItem) c;
			if (found == null) fail("no menu item " + name);
			if (found instanceof JMenu) items = ((JMenu) found).getMenuComponents();
		}
		return found;
	}

	static <T extends Component> T find(Container root, Class<T> type, String text) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && (text == null || (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())))) return type.cast(c);
			if (c instanceof Container) {
				T inner = find((Container) c, type, text);
				if (inner != null) return inner;
			}
		}
		return null;
	}

	/** The first showing window holding a component of the given type (and button text). */
	static <T extends Component> T showing(Class<T> type, String text) throws Exception {
		return get(() -> {
			for (Window w : Window.getWindows()) {
				T c = w.isShowing() ? find(w, type, text) : null;
				if (c != null && !seen.containsKey(c)) return c;
			}
			return null;
		});
	}

	static JEditorPane editor() throws Exception {
		return get(EmeraldEditor::getCurrentEditor);
	}

	/**
	 * Answers the next dialogs in order: an Integer is a JOptionPane option, a String an input, a
	 * File the choice in a file chooser and null its Cancel. Gives what each dialog showed: the
	 * message, or the chooser's title and filters.
	 */
	static Future<List<String>> answer(final Object... answers) {
		return CompletableFuture.supplyAsync(() -> {
			List<String> shown = new ArrayList<>();
			try {
				for (final Object a : answers) {
					long end = System.currentTimeMillis() + 10000;
					Component c;
					while ((c = showing(JOptionPane.class, null)) == null && (c = showing(JFileChooser.class, null)) == null) {
						if (System.currentTimeMillis() > end) throw new AssertionError("no dialog to answer " + a + " after " + shown);
						Thread.sleep(50);
					}
					final Component dialog = c;
					seen.put(dialog, true);
					shown.add(get(() -> answer(dialog, a)));
					while (get(dialog::isShowing)) Thread.sleep(20);
				}
			} catch (Exception e) {
				throw new AssertionError(e);
			}
			return shown;
		});
	}

	private static String answer(Component dialog, Object a) {
		if (dialog instanceof JFileChooser) {
			JFileChooser fc = (JFileChooser) dialog;
			String text = fc.getDialogTitle();
			for (FileFilter filter : fc.getChoosableFileFilters()) text += " | " + filter.getDescription();
			if (a == null) fc.cancelSelection();
			else {
				fc.setSelectedFiles(a instanceof File[] ? (File[]) a : new File[] {(File) a});
				fc.approveSelection();
			}
			return text;
		}
		JOptionPane pane = (JOptionPane) dialog;
		if (a instanceof String) pane.setInputValue(a);
		pane.setValue(a instanceof String ? (Object) JOptionPane.OK_OPTION : a);
		return String.valueOf(pane.getMessage());
	}

	static List<String> answered(Future<List<String>> answers) throws Exception {
		return answers.get(20, TimeUnit.SECONDS);
	}
}
