/*
 * Builds the File menu, whose items hand each action to static methods of EmeraldEditor. The
 * tabbed pane is read from EmeraldEditor.tabbedPane once, when the menu is constructed, so that
 * field must already be assigned before this menu is built; every listener that needs it uses that
 * captured reference. Save, Save As, Merge, Rename and Delete act on the current tab and do
 * nothing, or show an error in the case of Merge, when no tab is open. Open decides per file from
 * its extension whether it opens as a picture or as text.
 */
package drarovo.emeraldEditor.menus;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.print.PrinterException;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

import drarovo.emeraldEditor.EmeraldEditor;
import drarovo.emeraldEditor.Startup;
import drarovo.emeraldEditor.dialogs.Merge;

@SuppressWarnings("serial")
public class MenuFile extends JMenu {
    public MenuFile() {
        super("File");
        super.setMnemonic('F');

        // Captured as a local so the anonymous listeners below can use it; it is a snapshot of the
        // static field taken now and is not read again on each click.
        JTabbedPane tabbedPane = EmeraldEditor.tabbedPane;
        JMenuItem mntmOpen = new JMenuItem("Open...");
        mntmOpen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A fresh chooser is made on every click, with multi-selection on so several files
                // can be opened at once; EmeraldEditor.addFileFilters supplies its type filters.
                JFileChooser fc = new JFileChooser();
                fc.setMultiSelectionEnabled(true);
                fc.setDialogTitle("Open file(s)");
                EmeraldEditor.addFileFilters(fc);

                int value = fc.showOpenDialog(null);

                if (value == JFileChooser.CANCEL_OPTION) {
                    return;
                }

                // Any result that is neither cancel nor approve, such as
                // JFileChooser.ERROR_OPTION, opens a new dialog by calling this listener again,
                // and the return stops the first call from going on afterwards.
                if (value != JFileChooser.APPROVE_OPTION) {
                    actionPerformed(e);
                    return;
                }

                File[] files = fc.getSelectedFiles();

                if (files == null) {
                    return;
                }

                for (File f : files) {
                    String ex;

                    // The extension is everything after the last dot, so photo.backup.png gives
                    // png and opens as a picture.
                    if (f.getName().lastIndexOf(".") != -1) {
                        ex = f.getName().substring(f.getName().lastIndexOf(".") + 1).toLowerCase();
                    }
                    else {
                        // A name with no dot, such as Makefile, gets an empty extension and so
                        // opens as text.
                        ex = "";
                    }

                    // Because ex was lowercased, Logo.PNG and photo.JPEG both count as images;
                    // every other extension, including none, opens as TEXT.
                    boolean image = (ex.equals("png") || ex.equals("jpg") || ex.equals("jpeg") || ex.equals("jfif") || ex.equals("gif"));

                    EmeraldEditor.FileType type = image ? EmeraldEditor.FileType.PICTURE : EmeraldEditor.FileType.TEXT;

                    // Each selected file gets its own tab, in the order getSelectedFiles returns
                    // them.
                    EmeraldEditor.addTab(f, type);
                }
            }
        });
        // Ctrl+O opens; Save uses Ctrl+S and Save As adds Shift to the same key.
        mntmOpen.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK));
        mntmOpen.setToolTipText("Open one or multiple files into an editor");
        mntmOpen.setIcon(EmeraldEditor.getIcon("file_open.png"));
        add(mntmOpen);

        addSeparator();

        JMenuItem mntmSave = new JMenuItem("Save");
        mntmSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // With no tabs open the click does nothing, since there is no current tab to save.
                if (tabbedPane.getTabCount() > 0) {
                    EmeraldEditor.saveFileAt(EmeraldEditor.getCurrentIndex());
                }
            }
        });
        mntmSave.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));
        mntmSave.setToolTipText("Save the file that you are currently viewing");
        mntmSave.setIcon(EmeraldEditor.getIcon("file_save.png"));
        add(mntmSave);

        JMenuItem mntmSaveAs = new JMenuItem("Save As...");
        mntmSaveAs.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (tabbedPane.getTabCount() > 0) {
                    EmeraldEditor.showSaveAsDialog(EmeraldEditor.getCurrentIndex());
                }
            }
        });
        mntmSaveAs.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
        mntmSaveAs.setToolTipText("Save the file as ");
        mntmSaveAs.setIcon(EmeraldEditor.getIcon("file_saveAs.png"));
        add(mntmSaveAs);

        JMenuItem mntmPrint = new JMenuItem("Print");
        mntmPrint.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    // Print does not check the tab count; a PrinterException is passed to a new
                    // dialogs.Error and its stack trace is also written to standard error.
                    EmeraldEditor.getCurrentEditor().print();
                }
                catch (PrinterException err) {
                    new drarovo.emeraldEditor.dialogs.Error(err);
                    err.printStackTrace();
                }
            }
        });
        mntmPrint.setToolTipText("Print the currently visible file to a selection of printers");
        add(mntmPrint);

        addSeparator();

        JMenuItem mntmNew = new JMenuItem("New");
        mntmNew.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // New does not depend on an open tab, so it has no tab-count guard.
                EmeraldEditor.addNewFile();
            }
        });
        mntmNew.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.CTRL_MASK));
        mntmNew.setToolTipText("Create a new file");
        mntmNew.setIcon(EmeraldEditor.getIcon("file_new.png"));
        add(mntmNew);

        JMenuItem mntmMerge = new JMenuItem("Merge...");
        mntmMerge.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Merge needs at least one open file; otherwise an error message tells the user to
                // open one first.
                if (tabbedPane.getTabCount() > 0) {
                    new Merge();
                }
                else {
                    JOptionPane.showMessageDialog(null, "You cannot merge a file when there is no open file!\nOpen a file then try again!", "No open file!", JOptionPane.ERROR_MESSAGE);
                }
            }
        });
        mntmMerge.setIcon(EmeraldEditor.getIcon("merge_icon.png"));
        mntmMerge.setToolTipText("Merge two files together");
        add(mntmMerge);

        addSeparator();

        JMenuItem mntmRename = new JMenuItem("Rename...");
        mntmRename.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (tabbedPane.getTabCount() > 0) {
                    File file = EmeraldEditor.getCurrentFile();

                    String newName = JOptionPane.showInputDialog("Please input a new filename:");

                    // Cancel gives null and aborts the rename; an empty entry asks again, and the
                    // loop ends on the first non-empty name. Example: pressing OK on an empty
                    // field and then typing notes.txt renames the file to notes.txt.
                    while (newName == null || newName.equals("")) {
                        if (newName == null) {
                            return;
                        }
                        else {
                            newName = JOptionPane.showInputDialog("Invalid file name.\nPlease input a new filename:");
                        }
                    }

                    // The target path is the current file's parent folder joined with the typed
                    // name.
                    File renamed = new File(file.getParentFile() + File.separator + newName);
                    // The rename on disk happens first; if renameTo fails, an error is shown, the
                    // tab keeps its old title and nothing is saved.
                    if (!file.renameTo(renamed)) {
                        JOptionPane.showMessageDialog(null, "Could not rename " + file.getName() + " to " + newName + "!", "Could not rename file", JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    file = renamed;

                    // Only after a successful rename does the tab's title show the new name and
                    // its tooltip the full path; the current tab is then saved.
                    tabbedPane.setTitleAt(EmeraldEditor.getCurrentIndex(), file.getName());
                    tabbedPane.setToolTipTextAt(EmeraldEditor.getCurrentIndex(), file.getAbsolutePath());
                    EmeraldEditor.saveFileAt(EmeraldEditor.getCurrentIndex());
                }
            }
        });
        mntmRename.setToolTipText("Rename the current document");
        add(mntmRename);

        JMenuItem mntmDelete = new JMenuItem("Delete");
        mntmDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (tabbedPane.getTabCount() > 0) {
                    File file = EmeraldEditor.getCurrentFile();

                    // The warning about the trash bin matches File.delete, which removes the file
                    // outright.
                    int i = JOptionPane.showConfirmDialog(null, "Are you sure you want to delete " + file.getName() + "?\n(The file will not go to the recycling/trash bin)", "Confirm Deletion", JOptionPane.YES_NO_OPTION);

                    // No or closing the dialog leaves the tab and the file alone.
                    switch (i) {
                    case JOptionPane.YES_OPTION:
                        // The selected tab is removed before the file is deleted from disk.
                        tabbedPane.remove(tabbedPane.getSelectedIndex());
                        // Hides the tabbed pane once the last tab is gone.
                        tabbedPane.setVisible(tabbedPane.getTabCount() != 0);
                        file.delete();
                        break;
                    }
                }
            }
        });
        mntmDelete.setToolTipText("Delete the current docuement");
        add(mntmDelete);

        addSeparator();

        // Restart and Exit only forward the click to Startup.restart and EmeraldEditor.exit(false)
        // and keep no state of their own.
        JMenuItem mntmRestart = new JMenuItem("Restart");
        mntmRestart.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Startup.restart();
            }
        });
        mntmRestart.setToolTipText("Restart Emerald Editor.");
        add(mntmRestart);

        JMenuItem mntmExit = new JMenuItem("Exit");
        mntmExit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                EmeraldEditor.exit(false);
            }
        });
        mntmExit.setToolTipText("Exit Emerald Editor and save current workspace");
        add(mntmExit);
    }
}
