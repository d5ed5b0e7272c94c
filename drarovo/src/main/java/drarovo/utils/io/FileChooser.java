package drarovo.utils.io;

import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import drarovo.utils.vars.StringTools;

/**
 * The <code>FileChooser</code> class lets the user choose files to open and
 * save.
 */
public class FileChooser
{
	private File currentFile;
	private File currentDir;
	private StringTools st;
	private FileData fd;

	private JFileChooser fc;

	/**
	 * This creates a new FileChooser object
	 */
	public FileChooser()
	{
		currentFile = new File(System.getProperty("user.home"));
		// Dialogs first open in the parent of the user's home directory, not the home directory
		// itself.
		currentDir = new File(currentFile.getParent());
		st = new StringTools();
		// FileData creates its file if missing; the home directory normally exists already.
		fd = new FileData(currentFile);
		fc = new JFileChooser();
	}

	/**
	 * Opens a window that has the option to save a file
	 *
	 * @param input
	 *            - what's to be written to the file
	 */
	public void showSaveDialog(String input)
	{
		fc.setVisible(true);
		fc.setDialogTitle("Save a file");
		fc.setCurrentDirectory(currentDir);
		int returnVal = fc.showSaveDialog(null);
		switch (returnVal)
		{
		case JFileChooser.CANCEL_OPTION:
			break;
		case JFileChooser.APPROVE_OPTION:
			try
			{
				currentFile = fc.getSelectedFile();
				currentDir = fc.getCurrentDirectory();
				// currentFile and currentDir are updated even if the overwrite is then declined;
				// anything but OK leaves the file untouched.
				if (currentFile.exists())
				{
					int option = JOptionPane.showConfirmDialog(null, "The file you want to save already exists. Are you sure you want to overwrite it?", "Message", JOptionPane.OK_CANCEL_OPTION);
					switch (option)
					{
					case JOptionPane.OK_OPTION:
						fd.setFile(currentFile);
						if (input != null) fd.writeFile(input, false);
						break;
					default:
						break;
					}
				}
				else
				{
					// The file is created even when input is null, leaving it empty.
					fd.setFile(currentFile);
					if (input != null) fd.writeFile(input, false);
					break;
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
				JOptionPane.showMessageDialog(null, "The file could not be saved: " + e.getMessage(), "Message", JOptionPane.ERROR_MESSAGE);
			}
			break;
		default:
			// Any result other than approve or cancel, such as an error, reopens the dialog.
			showSaveDialog(input);
		}
	}

	/**
	 * Opens up a window that has the ability to open a file
	 *
	 * @return The information located inside the file
	 * @throws IOException
	 *             - something went wrong while reading in that file!
	 */
	public String showOpenDialog() throws IOException
	{
		fc.setVisible(true);
		fc.setDialogTitle("Open a file");
		fc.setCurrentDirectory(currentDir);
		int returnVal = fc.showOpenDialog(null);
		switch (returnVal)
		{
		case JFileChooser.APPROVE_OPTION:
			currentFile = fc.getSelectedFile();
			currentDir = fc.getCurrentDirectory();
			fd.setFile(currentFile);
			return fd.readFile();
		case JFileChooser.CANCEL_OPTION:
			// null means cancelled, distinct from the empty string an empty file reads as.
			return null;
		default:
			return showOpenDialog();
		}
	}

	public String getExtension()
	{
		return st.readAfter(currentFile.getName(), currentFile.getName().lastIndexOf('.'));
	}

	public void setExtension(String extension)
	{
		String path = currentFile.getParent();
		// Only the in-memory File changes; nothing on disk is renamed or created.
		currentFile = new File(path, st.readUntil(currentFile.getName(), currentFile.getName().lastIndexOf('.')) + "." + extension);
	}

	public File getCurrentfile()
	{
		return currentFile;
	}

	public void setCurrentFile(File f)
	{
		currentFile = f;
	}

	public void addFileFilter(FileFilter fileFilter)
	{
		fc.addChoosableFileFilter(fileFilter);
	}

	public void setFileFilter(FileFilter fileFilter)
	{
		fc.setFileFilter(fileFilter);
	}
}
