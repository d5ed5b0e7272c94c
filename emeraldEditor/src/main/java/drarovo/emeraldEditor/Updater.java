package drarovo.emeraldEditor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.JOptionPane;

import drarovo.utils.Timing;
import drarovo.utils.io.Connection;

/**
 * The updater
 */
public class Updater
{
	/** The URL to what page to download the file from */
	private URL updateSite;
	/** The time instance */
	private Timing time = Timing.getInstance();
	/** The file used to store an update */
	private File updateFile = new File("UPDATE.DO_NOT_EDIT");

	/**
	 * Download and install the update
	 */
	public Updater()
	{
		try
		{
			/* First establish a connection to the version file to see if it's newer */
			Connection connect = new Connection(new URL(getSite() + "/version"));

			/* Fetch the build ID from the version site */
			String versionStr = connect.getText();
			int version = Integer.parseInt(versionStr);

			/* Get if we are trying to upgrade, downgrade, and cancel */
			if(version == EmeraldEditor.getBuildID())
			{
				int value = JOptionPane.showConfirmDialog(null, "Your version is up to date.  Download anyway?", "Updater", JOptionPane.YES_NO_OPTION);
				if(value != JOptionPane.YES_OPTION)
					return;
			}
			/* Is the local build ID greater than the online version? */
			else if(EmeraldEditor.getBuildID() > version)
			{
				int value = JOptionPane.showConfirmDialog(null, "Downloading this update will actually downgrade the program.  Download anyway?", "Updater", JOptionPane.YES_NO_OPTION);
				if(value != JOptionPane.YES_OPTION)
					return;
			}

			long startTime = time.getTime(Timing.Format.NANOSECONDS);
			/* Change the URL to the download site */
			updateSite = new URL(getSite() + "/update");
			connect.changeURL(updateSite);

			/* Print all of the current information about the download to the console */
			System.out.println("Gathering update information...");
			System.out.println("Update size:      " + connect.getFileSize() + " byte");
			System.out.println("Update build ID:  " + version);
			System.out.println("Current build ID: " + EmeraldEditor.getBuildID());
			System.out.println("Starting download...");

			connect.downloadFileTo(updateFile, Connection.DIALOG);

			long endTime = time.getTime(Timing.Format.NANOSECONDS);
			double seconds = time.convert((endTime - startTime), Timing.Format.NANOSECONDS, Timing.Format.SECONDS);
			System.out.println("Downloaded update in " + seconds + " second(s)");
			/* Unpack the contents of the download */
			System.out.println("Unpacking contents...");
			startTime = time.getTime(Timing.Format.NANOSECONDS);

			unpack(updateFile);

			endTime = time.getTime(Timing.Format.NANOSECONDS);
			seconds = time.convert((endTime - startTime), Timing.Format.NANOSECONDS, Timing.Format.SECONDS);
			System.out.println("Contents unpacked in " + seconds + " second(s)");

			updateFile.delete();
			/* Update complete, exit the program! */
			JOptionPane.showMessageDialog(null, "Emerald Editor has updated!\nEmerald Editor will now exit.", "Update Complete", JOptionPane.INFORMATION_MESSAGE);
			EmeraldEditor.exit(true);
		}
		catch (MalformedURLException | ConnectException e)
		{
			System.out.println("Failed to connect to update site!");
			JOptionPane.showMessageDialog(null, "Failed to connect to the update site!", "Could not update!", JOptionPane.ERROR_MESSAGE);
		}
		catch (FileNotFoundException e) { JOptionPane.showMessageDialog(null, "Could not find update on update site!", "Failed to locate update", JOptionPane.ERROR_MESSAGE); }
		catch (IOException e)
		{
			e.printStackTrace();
			if(e.getMessage().indexOf("access") != -1)
				JOptionPane.showMessageDialog(null, "Could not install the update.  Try re-running the program with UAC disabled or put the program in a different directory.","Could not install update!", JOptionPane.ERROR_MESSAGE);
			else
				new drarovo.emeraldEditor.dialogs.Error(e);
		}
	}

	/** @return the update site, the workspace's updater.site */
	private static String getSite()
	{
		return Workspace.getWorkspace().getProperty("updater.site", "https://updates.example/emerald_editor");
	}

	/** Extracts the downloaded zip archive into the working directory. */
	public void unpack(File f) throws IOException
	{
		byte[] buffer = new byte[2048];

		try(ZipInputStream input = new ZipInputStream(new FileInputStream(f)))
		{
			File folder = new File("Emerald Editor_lib");
			if(!folder.exists())
				folder.mkdir();

			File base = new File("").getAbsoluteFile();

			ZipEntry entry = input.getNextEntry();

			while(entry != null)
			{
				String fileName = entry.getName();
				File newFile = new File(fileName);

				if(!isInside(base, newFile))
				{
					System.out.println("Skipping: " + fileName);
					entry = input.getNextEntry();
					continue;
				}

				if(entry.isDirectory())
				{
					newFile.mkdirs();
					entry = input.getNextEntry();
					continue;
				}
				newFile.getAbsoluteFile().getParentFile().mkdirs();

				System.out.println("Extracting: " + newFile.getAbsoluteFile());

				try(FileOutputStream fos = new FileOutputStream(newFile))
				{
					int len;
					while ((len = input.read(buffer)) > 0)
						fos.write(buffer, 0, len);
				}

				entry = input.getNextEntry();
			}

			input.closeEntry();
		}
		// The update goes on to its error message instead of exiting as if it were in
		catch (IOException ex) { ex.printStackTrace(); throw ex; }
	}

	/** @return whether the given file resolves to a location within the base folder. */
	private static boolean isInside(File base, File file) throws IOException
	{
		String basePath = base.getCanonicalPath();
		String path = file.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return path.equals(basePath) || path.startsWith(prefix);
	}

	/**
	 * Does our program have any updates?
	 */
	public static boolean hasUpdates()
	{
		try { return siteHasNewerBuild(); }
		catch(Exception e) { return false; }
	}

	/** @return whether the update site holds a newer build; throws when the site can't be read */
	private static boolean siteHasNewerBuild() throws IOException
	{
		/* First establish a connection to the version file to see if it's newer */
		Connection connect = new Connection(new URL(getSite() + "/version"));

		/* Fetch the build ID from the version site */
		String versionStr = connect.getText();
		int version = Integer.parseInt(versionStr);

		/* Is the webpage version greater than the current version */
		return version > EmeraldEditor.getBuildID();
	}

	/** Check for updates? */
	public static void checkForUpdates()
	{
		try
		{
			String msg;
			if(siteHasNewerBuild())
				msg = "There is an update available for download.";
			else
				msg = "Your version is up to date.";
			JOptionPane.showMessageDialog(null, msg, "Updater", JOptionPane.INFORMATION_MESSAGE);
		}
		catch (Exception e) { JOptionPane.showMessageDialog(null, "Failed to connect to the update site!", "Updater", JOptionPane.ERROR_MESSAGE); }
	}
}
