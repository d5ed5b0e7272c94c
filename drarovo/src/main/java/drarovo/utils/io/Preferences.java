package drarovo.utils.io;

import java.io.File;
import java.io.IOException;

import drarovo.utils.vars.StringTools;

/**
 * A preferences object for .preferences files. The file is formatted as such:
 * "ObjectName=Object" (ObjectName would be the objects name and the Object
 * would be the object value, etc.)
 */
public class Preferences
{
	private File preferencesFile;
	private FileData fd;
	private Object[][] objects;

	/**
	 * This creates a preference object for a .preferences file. This also
	 * creates the file in the working directory.
	 *
	 * @param fileName
	 *            - what to call the file should it be a new file
	 * @param arrayMaximum
	 *            - the max amount of preferences to obtain
	 */
	public Preferences(String fileName, int arrayMaximum)
	{
		preferencesFile = new File(System.getProperty("user.dir") + File.separator + fileName + ".preferences");
		// Each row holds the value at index 0 and the name at index 1; arrayMaximum caps how many
		// entries load.
		objects = new Object[arrayMaximum][2];
		fd = new FileData(preferencesFile);
	}

	public Preferences(File file, int arrayMaximum)
	{
		fd = new FileData(file);
		preferencesFile = fd.replaceExtension("preferences");
		fd.changeFile(preferencesFile);
		objects = new Object[arrayMaximum][2];
	}

	/**
	 * This loads all the preferences from the file as Objects in the
	 * objects variable.
	 *
	 * @throws IOException
	 *             - if an error occurs reading in the preferences file
	 */
	public void loadPreferences() throws IOException
	{
		// Rows of the file read before are dropped. A new file gets only the header line, and
		// objects stays all null.
		objects = new Object[objects.length][2];
		if (!preferencesFile.exists())
		{
			preferencesFile.createNewFile();
			fd.writeFile("[Preferences]", false);
			return;
		}
		// The first file line is the header, so file line k goes to slot k-2 and the last slot
		// stays null; 3 lines fill slots 0 and 1.
		String[] allLines = new String[fd.getTotalLines()];
		for (int lineToRead = 2; lineToRead < fd.getTotalLines() + 1; lineToRead++)
		{
			allLines[lineToRead - 2] = fd.readLine(lineToRead);
		}
		String line = "";
		StringTools st = new StringTools();
		for (int i = 0; i < allLines.length; i++)
		{
			line = allLines[i];
			try
			{
				// A null slot ends loading through the NullPointerException branch; more entries
				// than arrayMaximum reach the out-of-bounds branch.
				objects[i][1] = st.readUntil(line, line.indexOf('='));
				objects[i][0] = st.readAfter(line, line.indexOf('=') + 1);
			}
			catch (NullPointerException e)
			{
				System.out.println("PREF:  Info: Preferences file ended at line " + (i + 1));
			}
			catch (ArrayIndexOutOfBoundsException e)
			{
				System.err.println("PREF:  *ERR: The Array Index got out of bounds!");
			}
		}
	}

	/**
	 * This overwrites the preferences file with the given name/value pairs
	 *
	 * @throws IOException
	 *             - if there's an error writing to the file
	 */
	public void writePreferences(Object[][] array) throws IOException
	{
		int arrayIndex = 0;
		String stringToWrite = "";
		// The header write truncates the file; each row is then appended as name=value, so every
		// row and both its entries must be non-null.
		fd.writeFile("[Preferences]\n", false);
		while (arrayIndex < array.length)
		{
			stringToWrite = array[arrayIndex][1].toString() + "=";
			stringToWrite = stringToWrite + array[arrayIndex][0].toString() + "\n";
			fd.writeFile(stringToWrite, true);
			arrayIndex++;
		}
	}

	/**
	 * Gets and returns an object in the loaded preferences based on it's
	 * object name
	 *
	 * @param name
	 *            - name of the object to retrieve
	 *
	 * @return the Object value of the object scanned for, or null if the array
	 *         has a problem or if the object array scaned for does not exist
	 */
	public Object getObjectByName(String name)
	{
		try
		{
			// Uses the first row whose name, not value, matches; any exception returns null after
			// printing the message.
			int row = 0;
			while (!name.equals(objects[row][1])) row++;
			return objects[row][0];
		}
		catch (Exception e)
		{
			System.err.println("PREF:  *ERR: There wasn't an object by the name:  " + name + " or the preferences file was empty!");
			return null;
		}
	}

	/**
	 * This does just as it's name implies: it changes the file that is getting
	 * the preferences from
	 *
	 * @param file
	 *            - the file to change too
	 */
	public void changeFile(File file)
	{
		fd.changeFile(file);
		// The extension is compared with the dot included; on mismatch the last valid file is
		// restored.
		if (!fd.getExtension().equals(".preferences"))
		{
			System.err.println("PREF:  *ERR: The given file was not a valid preferences file!");
			System.out.println("PREF:  Info: Switching back to last preferences file!");
			fd.changeFile(preferencesFile);
			return;
		}
		preferencesFile = file;
	}
}
