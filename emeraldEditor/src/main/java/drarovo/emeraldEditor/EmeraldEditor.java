package drarovo.emeraldEditor;

import java.awt.BorderLayout;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileFilter;

import jsyntaxpane.DefaultSyntaxKit;
import jsyntaxpane.syntaxkits.JavaSyntaxKit;

import drarovo.emeraldEditor.fileFilters.FileFilterASP;
import drarovo.emeraldEditor.fileFilters.FileFilterBAT;
import drarovo.emeraldEditor.fileFilters.FileFilterC;
import drarovo.emeraldEditor.fileFilters.FileFilterCPP;
import drarovo.emeraldEditor.fileFilters.FileFilterCS;
import drarovo.emeraldEditor.fileFilters.FileFilterHTML;
import drarovo.emeraldEditor.fileFilters.FileFilterINI;
import drarovo.emeraldEditor.fileFilters.FileFilterJAVA;
import drarovo.emeraldEditor.fileFilters.FileFilterJS;
import drarovo.emeraldEditor.fileFilters.FileFilterTXT;
import drarovo.emeraldEditor.fileFilters.FileFilterYML;
import drarovo.emeraldEditor.menus.MenuEdit;
import drarovo.emeraldEditor.menus.MenuFile;
import drarovo.emeraldEditor.menus.MenuHelp;
import drarovo.emeraldEditor.menus.MenuLanguage;
import drarovo.emeraldEditor.menus.MenuPreferences;
import drarovo.emeraldEditor.menus.MenuTab;
import drarovo.emeraldEditor.menus.MenuView;
import drarovo.emeraldEditor.toolbars.Status;
import drarovo.emeraldEditor.toolbars.ToolBarMain;
import drarovo.utils.io.FileData;

/**
 *  The main editor window.
 */
public class EmeraldEditor extends JFrame
{
	/** The content pane of this frame. */
	private JPanel contentPane;

	/** The tabbed pane which contains all of the editor tabs */
	public static JTabbedPane tabbedPane;

	/** The workspace */
	private Workspace workspace = Workspace.getWorkspace();

	/** The tool bar */
	public static ToolBarMain toolBar;

	/** A quick, easy way to access the type of file being passed to addTab */
	public enum FileType
	{
		/** Text type */
		TEXT,
		/** Image type */
		PICTURE
	}

	/** Does the main thread continue running? */
	public static boolean isRunning = true;

	/**
	 *  Construct the frame.
	 */
	public EmeraldEditor()
	{
		setIconImage(getIcon("frame_icon.png").getImage());
		setTitle("Emerald Editor");
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

		int x = workspace.getProperty("frame.rememberPos", false) ? workspace.getProperty("frame.x", -1) : -1;
		int y = workspace.getProperty("frame.rememberPos", false) ? workspace.getProperty("frame.y", -1) : -1;
		int width = workspace.getProperty("frame.rememberSize", false) ? workspace.getProperty("frame.width", 760) : 760;
		int height = workspace.getProperty("frame.rememberSize", false) ? workspace.getProperty("frame.height", 475) : 475;
		setBounds(100, 100, 760, 475);
		setSize(width,height);
		if(x != -1 && y != -1)
			setLocation(x, y);
		else
			setLocationRelativeTo(null);

		setLayout(new BorderLayout(0, 0));

		addComponentListener(new ComponentListener()
		{
			/**
			 * Update the resized properties
			 */
			@Override
			public void componentResized(ComponentEvent e)
			{
				workspace.setProperty("frame.width", e.getComponent().getSize().width);
				workspace.setProperty("frame.height", e.getComponent().getSize().height);
			}
			@Override
			public void componentHidden(ComponentEvent e) {}
			/**
			 * Update the moved properties
			 */
			@Override
			public void componentMoved(ComponentEvent e)
			{
				workspace.setProperty("frame.x", e.getComponent().getLocation().x);
				workspace.setProperty("frame.y", e.getComponent().getLocation().y);
			}
			@Override
			public void componentShown(ComponentEvent e) {}

		});

		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(new BorderLayout(0, 0));
		add(contentPane, BorderLayout.CENTER);

		addWindowListener(new WindowListeners());


		tabbedPane = new JTabbedPane(JTabbedPane.TOP)
		{
			/** Every way a tab goes passes here, so the lists kept by tab index stay in step. */
			@Override
			public void removeTabAt(int index)
			{
				super.removeTabAt(index);
				saved.remove(index);
				editors.remove(index);
				hashcodes.remove(index);
			}
		};
		// A restart builds a new, empty tabbed pane
		saved.clear();
		editors.clear();
		hashcodes.clear();
		contentPane.add(tabbedPane, BorderLayout.CENTER);
		toolBar = new ToolBarMain();
		add(toolBar, BorderLayout.NORTH);

		// Add bar menus
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(new MenuFile());
		menuBar.add(new MenuEdit());
		menuBar.add(new MenuView());
		menuBar.add(new MenuTab());
		menuBar.add(new MenuLanguage());
		menuBar.add(new MenuPreferences());
		menuBar.add(new MenuHelp());
		setJMenuBar(menuBar);



		/**
		 * Thread to check to see if files are saved or not.
		 */
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				ImageIcon savedIcon = getIcon("tab_savedIcon.png");
				ImageIcon unsavedIcon = getIcon("tab_unsavedIcon.png");

				while(isRunning)
				{
					try {
					// The tabs and the lists kept by tab index change on the event thread, so they are read there too
					SwingUtilities.invokeAndWait(new Runnable() { public void run() {
					if(getCurrentEditor() != null)
					{
						int currentHash = getCurrentEditor().getText().hashCode();
						int savedHash = getCurrentHashcode();

						Boolean value;
						if(currentHash == savedHash)
						{
							EmeraldEditor.this.setTitle(getCurrentFile() + " - Emerald Editor");
							value = true;
							tabbedPane.setIconAt(getCurrentIndex(), savedIcon);
						}
						else
						{
							EmeraldEditor.this.setTitle("*" + getCurrentFile() + " - Emerald Editor");
							value = false;
							tabbedPane.setIconAt(getCurrentIndex(), unsavedIcon);
						}
						if(getCurrentIndex() < saved.size())
							saved.set(getCurrentIndex(), value);
						else
							saved.add(value);
					}
					}});
					Thread.sleep(100);}
					catch (Exception e) {}
				}
			}
		}).start();

		/* Get the status bar, made once, in the look of this window */
		SwingUtilities.updateComponentTreeUI(Status.getInstance().getToolBar());
		SwingUtilities.updateComponentTreeUI(Status.getInstance().getDialog());
		Status.getInstance().startThreads();
		add(Status.getInstance().getToolBar(), BorderLayout.SOUTH);
	}

	/** @return The File for the currently selected tab. */
	public static File getCurrentFile()
	{
		return new File(tabbedPane.getToolTipTextAt(tabbedPane.getSelectedIndex()));
	}

	/** @return The File for the tab at the given index. */
	public static File getFileAt(int index)
	{
		try { return new File(tabbedPane.getToolTipTextAt(index)); }
		catch(Exception e) { return null; }
	}

	/** @param imageName What image to look for
	 *  @return an ImageIcon, which is used for certain GUI elements in this GUI.
	 */
	public static ImageIcon getIcon(String imageName) { return new ImageIcon(EmeraldEditor.class.getResource("/images/" + imageName));  }

	/** Offers the file-type filters in an open dialog, with "All Files" still chosen. */
	public static void addFileFilters(JFileChooser fc)
	{
		FileFilter[] filters = {new FileFilterASP(), new FileFilterBAT(), new FileFilterC(), new FileFilterCPP(), new FileFilterCS(), new FileFilterHTML(),
				new FileFilterINI(), new FileFilterJAVA(), new FileFilterJS(), new FileFilterTXT(), new FileFilterYML()};
		for(FileFilter filter : filters)
			fc.addChoosableFileFilter(filter);
		fc.setFileFilter(fc.getAcceptAllFileFilter());
	}

	/** Exits the program and saves all config options. */
	public static void exit(boolean force)
	{
		// Before any window exists (an update at start) there are no tabs to ask about
		for(int i = 0; tabbedPane != null && i < tabbedPane.getTabCount(); i++)
			if(!checkForUnsavedTab(i) && !force)
				return;
		isRunning = false;
		Status.getInstance().getDialog().setVisible(false);
		try { Workspace.getWorkspace().saveWorkspace(); }
		catch (IOException e) { e.printStackTrace(); }
		System.exit(0);
	}

	/** Is the file save or not? */
	private static ArrayList<Boolean> saved = new ArrayList<Boolean>();

	/** List of JEditorPanes, one for each tab. */
	private static List<JEditorPane> editors = new ArrayList<JEditorPane>();

	/** A list of the hashcodes of each file. */
	private static List<Integer> hashcodes = new ArrayList<Integer>();

	/** The language to use. */
	private static String language = "text/java";

	/** @return the version */
	public static String getVersion() { return "3.0.1"; }

	/** @return the version ID
	 *  The IDs rise, representing the current version more accurately.
	 */
	public static int getBuildID() { return 353; }

	/** Ask the user if the file at a specific index should be saved or not.
	 *  @return false if the user cancelled, true otherwise.
	 */
	public static boolean checkForUnsavedTab(int index)
	{
		try { saved.get(index); }
		catch (IndexOutOfBoundsException e) { return true; }

		/** If the tab is unsaved (if it has changed since last save or if it is new) */
		if(saved.get(index).equals(false))	{
			tabbedPane.setSelectedIndex(index);

			int value = JOptionPane.showConfirmDialog(null, "Do you want to save file \"" + getCurrentFile() + "\"?", "Save unsaved file?", JOptionPane.YES_NO_CANCEL_OPTION);
			switch(value) {

			// Save file, then close
			case JOptionPane.YES_OPTION:
				// A tab whose file does not exist yet goes to Save As; a save that did not happen closes nothing
				if(!saveFileAt(index))
					return false;
				break;

				// Do nothing and don't close!
			case JOptionPane.CANCEL_OPTION: return false; }
		}

		return true;
	}

	/** Sets the language/syntax highlighting scheme. */
	public static void setLanguage(String lang) {
		language = lang;
		if(getCurrentEditor() != null) {
			String text = getCurrentEditor().getText();
			getCurrentEditor().setContentType(language);
			getCurrentEditor().setText(text);
		}
	}

	/** Opens the given file with the given file type. */
	public static void addTab(File f, FileType type)
	{
		if(!f.exists())
		{
			JOptionPane.showMessageDialog(null, "File:  " + f.getAbsolutePath() + " does not exist!", "Could not open file", JOptionPane.ERROR_MESSAGE);
			return;
		}
		Status.getInstance().setStatus("Opening file:  " + f.getName());

		if(type.equals(FileType.PICTURE))
		{
			JScrollPane scrollPane = new JScrollPane();

			JLabel label = new JLabel();
			label.setIcon(new ImageIcon(f.getAbsolutePath()));

			label.setHorizontalAlignment(SwingConstants.CENTER);
			label.setVerticalAlignment(SwingConstants.CENTER);
			scrollPane.setViewportView(label);
			tabbedPane.addTab(f.getName(), getIcon("tab_imageIcon.png"), scrollPane, f.getAbsolutePath());
			editors.add(null);
			hashcodes.add(null);
			saved.add(true);
			tabbedPane.setVisible(true);

			return;
		}

		String text = null;
		try
		{
			FileData fd = new FileData(f);
			text = fd.readFile();
		}
		catch (IOException e) { throw new RuntimeException("Could not read file " + f); }
		addTab(text, f.getName(), f.getAbsolutePath());
	}

	/** Opens a new, empty tab. */
	public static void addNewFile() { addTab("", "Untitled", "Untitled.txt"); }
	/** Places the given text in a new tab. */
	public static void addTab(String text, String name, String location)
	{
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());

		DefaultSyntaxKit.initKit();
		// Ctrl+W is Tab > Close Current's: the Java kit's while template keeps no key
		DefaultSyntaxKit.getConfig(JavaSyntaxKit.class).put("Action.surround-while", "jsyntaxpane.actions.TemplateAction");
		JEditorPane editor = new JEditorPane();
		JScrollPane scrollPane = new JScrollPane();
		panel.add(scrollPane, BorderLayout.CENTER);
		panel.doLayout();

		scrollPane.setViewportView(editor);

		editor.setContentType(language);
		editor.setText(text);

		ImageIcon icon = getIcon("tab_savedIcon.png");
		tabbedPane.addTab(name, icon, panel, location);

		tabbedPane.setSelectedIndex(tabbedPane.getTabCount() - 1);

		if(editors.size() < tabbedPane.getTabCount())
		{
			editors.add(editor);
			hashcodes.add(text.hashCode());
			saved.add(true);
		}
		else
		{
			editors.set(tabbedPane.getSelectedIndex(), editor);
			hashcodes.set(tabbedPane.getSelectedIndex(), text.hashCode());
		}

		tabbedPane.setVisible(true);
	}

	/** Get the index of the currently selected tab */
	public static int getCurrentIndex() { return tabbedPane.getSelectedIndex(); }

	/** The dialog which appears when a file does not yet exist
	 * @return was the operation sucessful?
	 */
	public static boolean showSaveAsDialog(int index)
	{
		JFileChooser fc = new JFileChooser();

		fc.setDialogTitle("Save file as...");
		switch (fc.showSaveDialog(null))
		{
		case JFileChooser.APPROVE_OPTION:
		{
			try
			{
				File f = fc.getSelectedFile();
				f.createNewFile();
				// The tab now belongs to the chosen file
				tabbedPane.setTitleAt(index, f.getName());
				tabbedPane.setToolTipTextAt(index, f.getAbsolutePath());
			}
			catch (IOException e)
			{
				return showSaveAsDialog(index);
			}
			return saveFileAt(index);
		}
		case JFileChooser.CANCEL_OPTION:
			return false;
		default:
			return showSaveAsDialog(index);
		}
	}

	/** Saves file at a specific index.
	 * @return was the operation sucessful?
	 * If file does not exist, opens a save dialog instead.
	 */
	public static boolean saveFileAt(int index)
	{
		try
		{
			File f = new File(tabbedPane.getToolTipTextAt(index));
			if(!f.exists())
				return showSaveAsDialog(index);

			FileData fd = new FileData(f);
			String text = getEditorAt(index).getText();
			fd.writeFile(text, false);
			hashcodes.set(index, text.hashCode());
			saved.set(index, true);
		}
		catch(Exception e) { return false; }

		return true;
	}

	/** Removes tab at the given index.  Index of the first tab is 0.
	 * @return false if the user cancelled, true otherwise.
	 */
	public static boolean closeTabAt(int index)
	{
		if(index <= tabbedPane.getTabCount() && index != -1)
			if(checkForUnsavedTab(index))
			{
				tabbedPane.remove(index);
				tabbedPane.setVisible(tabbedPane.getTabCount() != 0);
			}
			else return false;
		return true;
	}

	/** @return the current JEditorPane, which is selected tab.
	 * Returns null if there are no tabs or the selected tab has no editor.
	 */

	public static JEditorPane getCurrentEditor()
	{
		try{ return editors.get(tabbedPane.getSelectedIndex());	}
		catch(Exception e) { return null;	}
	}

	/** Gets the JEditorPane from a tab from a specific index.
	 * Does not change which tab is selected.
	 */
	public static JEditorPane getEditorAt(int index)
	{
		return editors.get(index);
	}

	/** The value of hashCode() from the stored content. */
	public static int getCurrentHashcode()
	{
		try{ return hashcodes.get(tabbedPane.getSelectedIndex()); }
		catch(Exception e) { return -1; }
	}

	/** The has code at a given location */
	public static int hashcodeAt(int index)
	{ return hashcodes.get(index); }
}
