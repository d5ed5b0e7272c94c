package drarovo.emeraldEditor;

import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import drarovo.utils.Timing;

/**
 *  This class contains the entry point of the program.
 */
public class Startup
{
	/** The workspace */
	private static Workspace workspace;
	/** The main window */
	public static EmeraldEditor emeraldEditor;
	/** Set when an update at start came back without updating, so the editor then opens without another try */
	private static boolean updateReturned;

	/** Entry point. */
	public static void main(final String[] args)
	{
		/**
		 * Run the program in the normal swing thread
		 */
		SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				long start = System.nanoTime(); // Start timing for the instant startup

				workspace = Workspace.getWorkspace();

				/* Set the look and feel */
				try
				{
					Workspace.LookAndFeel ui = Workspace.LookAndFeel.valueOf(workspace.getProperty("application.lookAndFeel", Workspace.LookAndFeel.METAL));
					switch(ui)
					{
					case SYSTEM:
						UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
						break;
					case METAL:
						UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
						break;
					case MOTIF:
						UIManager.setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
						break;
					case NIMBUS:
						UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
						break;
					case OFFICEBLUE:
						UIManager.setLookAndFeel("org.pushingpixels.substance.api.skin.SubstanceOfficeBlue2007LookAndFeel");
						break;
					case OFFICESILVER:
						UIManager.setLookAndFeel("org.pushingpixels.substance.api.skin.SubstanceOfficeSilver2007LookAndFeel");
						break;
					case TWILIGHT:
						UIManager.setLookAndFeel("org.pushingpixels.substance.api.skin.SubstanceTwilightLookAndFeel");
						break;
					case GEMINI:
						UIManager.setLookAndFeel("org.pushingpixels.substance.api.skin.SubstanceGeminiLookAndFeel");
						break;
					case EMERALD_DUSK:
						UIManager.setLookAndFeel("org.pushingpixels.substance.api.skin.SubstanceEmeraldDuskLookAndFeel");
						break;
					}
				}
				catch (Exception e)
				{
					new drarovo.emeraldEditor.dialogs.Error(e);
					e.printStackTrace();
				}

				/* Check if we should update, on a thread of its own so the download dialog paints */
				if(workspace.getProperty("updater.autoUpdate", false) && !updateReturned && Updater.hasUpdates())
				{
					final Runnable startEditor = this;
					new Thread(new Runnable()
					{
						public void run()
						{
							// The Updater ends the program once the update is in; back here it failed or was declined
							new Updater();
							updateReturned = true;
							SwingUtilities.invokeLater(startEditor);
						}
					}).start();
					return;
				}
				updateReturned = false;

				emeraldEditor = new EmeraldEditor();
				emeraldEditor.setVisible(true);
				if(args != null)
				{
					for (String s : args)
					{
						File f = new File(s);
						EmeraldEditor.addTab(f, EmeraldEditor.FileType.TEXT);
					}
				}

				EmeraldEditor.tabbedPane.setVisible(EmeraldEditor.tabbedPane.getTabCount() != 0);
				boolean hasUpdate = false;
				/* Are we checking for updates on start up? */
				if(workspace.getProperty("updater.checkOnStart", true))
					hasUpdate = Updater.hasUpdates();

				long end = System.nanoTime(); // Stop timing
				System.out.println("Started up in " + Timing.getInstance().convert((end - start), Timing.Format.NANOSECONDS, Timing.Format.SECONDS) + " second(s)");
				if(hasUpdate)
					JOptionPane.showMessageDialog(null, "There is an update available for download", "Updater", JOptionPane.INFORMATION_MESSAGE);
			}
		});
	}

	/** Restart the application */
	public static void restart()
	{
		EmeraldEditor.isRunning = false;
		try { workspace.saveWorkspace(); }
		catch (IOException e) { new drarovo.emeraldEditor.dialogs.Error(e); }
		emeraldEditor.dispose();
		main(null);
		EmeraldEditor.isRunning = true;
		// Enable the threads again
	}

}
