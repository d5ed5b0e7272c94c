package drarovo.utils.io;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import drarovo.utils.vars.StringTools;

/**
 * The <code>FileData</code> class provides support for reading and writing
 * data to files.
 */
public class FileData
{
	private File file;

	/**
	 * This creates a new FileData object for the given file
	 *
	 * @param f
	 *            - the given file
	 */
	public FileData(File f)
	{
		// A missing file is created empty; if that fails the trace is printed and the object still
		// points at f.
		if (!f.exists())
		{
			try
			{
				f.createNewFile();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		file = f;

	}

	/**
	 * This sets the global File in the object to the given file
	 *
	 * @param f
	 *            - the given file
	 */
	public void setFile(File f)
	{
		if (!f.exists())
		{
			try
			{
				f.createNewFile();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		file = f;
	}

	/**
	 * This changes the file that the FileData object is looking at.
	 *
	 * @param f
	 *            - the File to change to
	 */
	public void changeFile(File f)
	{
		// Unlike setFile, this never creates the file, so later reads of a missing file throw.
		file = f;
	}

	/**
	 * This reads the object's file that it's looking at
	 *
	 * @return what was read from the file
	 * @throws IOException
	 *             - the File is invalid.
	 */
	public String readFile() throws IOException
	{
		BufferedReader br = new BufferedReader(new FileReader("" + file));
		String output = null;
		String justRead = "";

		while ((justRead = br.readLine()) != null)
		{
			// Lines are joined with '\n' and no trailing newline, so "a\r\nb\r\n" on disk reads as
			// "a\nb"; an empty file gives "".
			if (output == null)
			{
				output = justRead;
			}
			else output = output + '\n' + justRead;
		}
		br.close();
		return output == null ? "" : output;
	}

	/**
	 * Reads a single (requested) line from the assigned file.
	 *
	 * @param lineNumber
	 *            - the line to read
	 * @return the information from the given line
	 * @throws IOException
	 *             - if the File is invalid (can not be found)
	 */
	public String readLine(int lineNumber) throws IOException
	{
		BufferedReader br = new BufferedReader(new FileReader(file));
		String output;
		// Line numbers start at 1; 0 behaves like 1, and a number past the end returns null.
		for (int currentLine = 1; currentLine < lineNumber; currentLine++)
		{
			br.readLine();
		}
		output = br.readLine();
		br.close();
		return output;
	}

	/**
	 * Gets the total number of lines in the file
	 *
	 * @return the total number of lines in the file
	 * @throws IOException
	 *             - if the File is invalid (can't be found)
	 */
	public int getTotalLines() throws IOException
	{
		int lines = 0;
		BufferedReader br = new BufferedReader(new FileReader(file));
		while (br.readLine() != null)
		{
			lines++;
		}
		br.close();
		return lines;
	}

	/**
	 * Writes to the assigned file
	 *
	 * @param inputObject
	 *            - the information to write to the file
	 * @param append
	 *            - whether or not the information should be appended to the
	 *            file
	 * @throws IOException
	 *             - invalid file
	 */
	public void writeFile(Object inputObject, boolean append) throws IOException
	{
		// inputObject must not be null; its toString() is what gets written.
		String input = inputObject.toString();
		boolean lastLine = false;
		if (!file.exists()) file.createNewFile();
		BufferedWriter bw = new BufferedWriter(new FileWriter(file, append));
		int newLineIndex = input.indexOf('\n'); // find the first instance of a
		// new line in the input
		do
		{
			// An index of -1 means no newline remains, so the loop ends and the rest is written
			// after it without a line ending.
			if (newLineIndex + 1 == 0 && !lastLine)
			{
				lastLine = true;
			}
			else
			{
				String stringToWrite = new StringTools().readUntil(input, newLineIndex);
				// Each '\n' is written as "\r\n", e.g. "a\nb" becomes "a\r\nb".
				bw.write(stringToWrite + "\r\n"); // write the string up until
				// the new line
				input = input.substring(newLineIndex + 1); // cut the new line
				// and everything before
				// it
				newLineIndex = input.indexOf('\n'); // find a new line location
				// again
			}
			bw.flush();
		}
		while (!lastLine);
		bw.write(input);
		bw.close();
	}

	/**
	 * Takes the extension from the end of the file and returns it.
	 *
	 * @return the extension of the file
	 */
	public String getExtension()
	{
		String fileName = file.getName();
		try
		{
			return new StringTools().readAfter(fileName, fileName.lastIndexOf('.'));
		}
		catch (Exception e)
		{
			return "";
		}
	}

	/**
	 * Replaces the current extension of the file
	 *
	 * @param anExtension
	 *            the extension to change the current extension to
	 * @return the newly rewritten file
	 */
	public File replaceExtension(String anExtension)
	{
		String directory = file.getParent();
		// Only builds a File; nothing on disk is renamed. A bare name keeps no folder.
		return new File(directory, new StringTools().readUntil(file.getName(), file.getName().lastIndexOf('.')) + "." + anExtension);
	}

	/**
	 * Reads until the given character is reached
	 *
	 * @param character
	 *            the character to read until reached
	 * @return a string with everything up until the given character
	 */
	public String readUntil(char character) throws IOException
	{
		// Reads from the file's start on every call; the stop character itself is not included.
		BufferedReader br = new BufferedReader(new FileReader(file));
		char justRead;
		int read;
		String returnString = "";
		// stop at the end of the file if the character never appears
		while ((read = br.read()) != -1 && (justRead = (char) read) != character)
		{
			returnString += justRead;
		}
		br.close();
		return returnString;
	}
}
