package drarovo.utils.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;

/**
 * A class for creating and managing connections to the internet for file download or modification.
 * This class makes use of Java's network API.
 */
public class Connection {
	
	/**
	 * Create a connection with the specified URL.
	 * @param	url		the URL
	 */
	public Connection(URL url) {
		this.website = url;
	}
	
	/**
	 * Download the text from the URL.
	 * @return	the text, trimmed
	 * @throws IOException 
	 */
	public String getText() throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(website.openStream()));
		// readLine strips each line ending, so lines are rejoined with "\n" whatever the server
		// sent. The reader uses the platform default charset.
		String str = "";
		
		String temp;
		try {
			while((temp = in.readLine()) != null) {
				str += (temp + "\n");
			}
		} finally {
			in.close();
		}
		return str.trim();
	}
	
	/**
	 * Returns the size of the file on this website, in bytes.
	 * 
	 * If the server does not include this information or the program
	 * cannot get the information for some reason, this method returns -1.
	 * @return	the file size, in bytes
	 */
	public int getFileSize() {
		try {
			// Also -1 when the server sends no length or the length exceeds Integer.MAX_VALUE.
			return website.openConnection().getContentLength();
		} catch(Exception e) {
			return -1;
		}
	}
	
	/**
	 * Copy the content of the website to a new file on your computer.
	 * @param	path	the path of the file to copy to on your PC
	 * @throws	IOException
	 */
	public void downloadFileTo(File path) throws IOException {
		try(ReadableByteChannel rbc = Channels.newChannel(website.openStream());
				FileOutputStream fos = new FileOutputStream(path)) {
			// Copies everything up to the end of the stream, written from file position 0.
			fos.getChannel().transferFrom(rbc, 0, Long.MAX_VALUE);
		}
	}
	
	/**
	 * Copy the contents of the website to a new file on your computer.
	 * With DIALOG or BOTH as type flag, a small dialog box shows the
	 * download status.
	 * @param	destination	the file to download to
	 * @param	type		a flag that represents what output to send
	 * @throws	IOException
	 */
	public void downloadFileTo(final File destination, int type) throws IOException {
		// DIALOG (2) and BOTH (3) show the dialog; CONSOLE (1) does not.
		boolean hasDialog = type >= DIALOG;
		final ConnectionDialog dialog;
		done = false;
		
		if(hasDialog) {
			// getFileSize opens its own connection just to read the length.
			dialog = new ConnectionDialog(getFileSize());
			new Thread(new Runnable() {
				public void run() {
					int totalBytes = 0;
					int lastTotalBytes = 0;
					double differenceInTotal = 0;
					// Signals the waiting loop below that the monitor thread is running.
					ready = true;
					while(!done) {
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {}

						// Bytes written so far, and the kilobytes a second since the last poll
						totalBytes = (int) destination.length();
						differenceInTotal = (totalBytes - lastTotalBytes) / 1024.0 * 10;
						dialog.update(totalBytes, differenceInTotal);

						lastTotalBytes = totalBytes;
					}
					dialog.dispose();
				}
			}).start();
		}
		// wait until the dialog thread has started
		do {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {}
		} while(hasDialog && ready == false);

		try(ReadableByteChannel rbc = Channels.newChannel(website.openStream());
				FileOutputStream fos = new FileOutputStream(destination)) {
			// Copies everything, as the single-argument version does.
			fos.getChannel().transferFrom(rbc, 0, Long.MAX_VALUE);
		} finally {
			// The dialog stays until the download has ended.
			done = true;
		}
	}
	
	public void changeURL(URL url) {
		website = url;
	}
	
	private URL website;
	private volatile boolean ready = false;
	private volatile boolean done = false;
	
	/**
	 * Ordered so that the type >= DIALOG test covers both DIALOG and BOTH.
	 */
	public static final int CONSOLE = 1;
	public static final int DIALOG = 2;
	public static final int BOTH = 3;
}
