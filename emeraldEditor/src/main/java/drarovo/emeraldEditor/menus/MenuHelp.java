/*
 * Builds the Help menu. About and License open their dialogs, and View changelog opens README.txt
 * from the working directory in a text tab that is then set read-only. A nested Updater menu sits
 * at the end. Its Update and Check for Updates items start a new thread on each click, so that
 * work runs off the Swing event thread. Its two check boxes read their starting state from
 * Workspace and write each change straight back under the updater.checkOnStart and
 * updater.autoUpdate keys.
 */
package drarovo.emeraldEditor.menus;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import drarovo.emeraldEditor.EmeraldEditor;
import drarovo.emeraldEditor.Updater;
import drarovo.emeraldEditor.Workspace;
import drarovo.emeraldEditor.dialogs.About;
import drarovo.emeraldEditor.dialogs.License;

@SuppressWarnings("serial")
public class MenuHelp extends JMenu {
    public MenuHelp() {
        super("Help");
        setMnemonic('H');

        // The listener only constructs an About dialog and keeps no reference to it.
        JMenuItem mntmAbout = new JMenuItem("About");
        mntmAbout.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new About();
            }
        });
        mntmAbout.setToolTipText("About the program");
        add(mntmAbout);

        JMenuItem mntmViewChangeLog = new JMenuItem("View changelog");
        mntmViewChangeLog.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // user.dir is the directory the JVM was started from, so README.txt is looked up
                // there and not next to the program's own files.
                File f = new File(System.getProperty("user.dir") + File.separator + "README.txt");

                // The tab is added before the exists check, and setEditable then acts on whichever
                // tab is selected after addTab returns.
                EmeraldEditor.addTab(f, EmeraldEditor.FileType.TEXT);

                // The changelog tab is made read-only so it opens for viewing, not for editing. A
                // missing README.txt opens no tab.
                if (f.exists())
                    EmeraldEditor.getEditorAt(EmeraldEditor.tabbedPane.getSelectedIndex()).setEditable(false);
            }
        });
        mntmViewChangeLog.setToolTipText("View the changes made from the last version.");
        add(mntmViewChangeLog);

        JMenuItem mntmLicense = new JMenuItem("License");
        mntmLicense.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new License();
            }
        });
        mntmLicense.setToolTipText("The GNU GPL V3.0 License");
        add(mntmLicense);

        // The Updater submenu is the last entry of the Help menu.
        add(new SubMenuUpdate());
    }

    /**
     * A sub-menu for the Updater.class set up.
     * 
     * @see Updater
     */
    private class SubMenuUpdate extends JMenu {
        /**
         * Four entries: two actions that start background threads and two check boxes bound to
         * Workspace properties.
         */
        public SubMenuUpdate() {
            super("Updater");

            JMenuItem mntmUpdate = new JMenuItem("Update");
            mntmUpdate.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    new Thread(new Runnable() { //Run the Updater on a separate thread.
                        public void run() {
                            // Constructing Updater is the whole action, and it runs on the new
                            // thread; every click starts another thread.
                            new Updater();
                        }
                    }).start();
                }
            });
            mntmUpdate.setToolTipText("Downloads the latest version of the program.");
            add(mntmUpdate);

            JMenuItem mntmCheck = new JMenuItem("Check for Updates");
            mntmCheck.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    new Thread(new Runnable() { //Run the Updater.checkForUpdates() method on a separate thread
                        public void run() {
                            // checkForUpdates is static, so a check makes no Updater instance.
                            Updater.checkForUpdates();
                        }
                    }).start();
                }
            });
            mntmCheck.setToolTipText("Check if there is an update available for download.");
            add(mntmCheck);

            JCheckBoxMenuItem mntmCheckOnstart = new JCheckBoxMenuItem("Check for updates on start");
            mntmCheckOnstart.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // When the action fires the box has already toggled, so isSelected is the new
                    // value that gets stored.
                    Workspace.getWorkspace().setProperty("updater.checkOnStart", ((JCheckBoxMenuItem) e.getSource()).isSelected());
                }
            });
            mntmCheckOnstart.setToolTipText("Notifies you on startup when there is an update, but will not download it.");
            // setSelected fires no action event, so loading the saved value here writes nothing
            // back; a missing property defaults to checked.
            mntmCheckOnstart.setSelected(Workspace.getWorkspace().getProperty("updater.checkOnStart", true));
            add(mntmCheckOnstart);

            JCheckBoxMenuItem mntmAutoUpdate = new JCheckBoxMenuItem("Automatically update");
            mntmAutoUpdate.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    Workspace.getWorkspace().setProperty("updater.autoUpdate", ((JCheckBoxMenuItem) e.getSource()).isSelected());
                }
            });
            mntmAutoUpdate.setToolTipText("Automatically update whenever a newer version is available for download");
            // Automatic updating defaults to off when the workspace holds no value for it.
            mntmAutoUpdate.setSelected(Workspace.getWorkspace().getProperty("updater.autoUpdate", false));
            add(mntmAutoUpdate);
        }
    }
}
