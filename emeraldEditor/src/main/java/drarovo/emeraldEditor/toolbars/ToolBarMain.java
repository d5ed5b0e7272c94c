/*
 * Builds the fixed main toolbar: buttons for new, open and save, then three tab-closing buttons,
 * each calling static EmeraldEditor operations. Save and Close Current act on
 * EmeraldEditor.getCurrentIndex, while Close all but and Close all work on
 * EmeraldEditor.tabbedPane directly. Open lets the user pick several files and opens each one in
 * its own tab, as a picture or as text according to its extension.
 */
package drarovo.emeraldEditor.toolbars;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JToolBar;

import drarovo.emeraldEditor.EmeraldEditor;

/**
 * The main toolbar located by default at the top of the window
 *
 */
public class ToolBarMain extends JToolBar {

    public ToolBarMain() {
        super();

        setFloatable(false);

        ToolBarButton btnNewFile = new ToolBarButton(EmeraldEditor.getIcon("file_new.png"), "New");
        btnNewFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                EmeraldEditor.addNewFile();
            }
        });
        btnNewFile.setToolTipText("Create a new file");
        add(btnNewFile);

        ToolBarButton btnOpenFile = new ToolBarButton(EmeraldEditor.getIcon("file_open.png"), "Open");
        btnOpenFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                // A new chooser is made on each click, so no directory or selection carries over
                // between clicks.
                JFileChooser fc = new JFileChooser();
                fc.setMultiSelectionEnabled(true);
                fc.setDialogTitle("Open file(s)");
                EmeraldEditor.addFileFilters(fc);

                int value = fc.showOpenDialog(null);
                if (value == JFileChooser.CANCEL_OPTION)
                    return;
                else if (value != JFileChooser.APPROVE_OPTION) { //the dialog failed
                    this.actionPerformed(e); //open it again.
                    return;
                }
                
                File[] files = fc.getSelectedFiles();
                if (files == null)  //this shouldn't happen
                    return;

                for (File f : files) { //guess the file type from the extension
	            	// The extension is the text after the last dot, lowercased, so "Logo.PNG"
	            	// gives "png". A name without a dot gets an empty extension and opens as text.
	            	String ex = f.getName().lastIndexOf(".") != -1 ?
	            			f.getName().substring(f.getName().lastIndexOf(".")+1).toLowerCase() : "";
	            	// Only these five extensions open as pictures; every other extension,
	            	// including the empty one, opens as text.
	            	boolean image = ex.equals("png") || ex.equals("jpg") || ex.equals("jpeg") ||
	            					ex.equals("jfif") || ex.equals("gif");
	            	EmeraldEditor.FileType type = image ? EmeraldEditor.FileType.PICTURE : EmeraldEditor.FileType.TEXT;
        			EmeraldEditor.addTab(f, type);
                }
            }



        });
        btnOpenFile.setToolTipText("Open a file");
        add(btnOpenFile);

        ToolBarButton btnSaveFile = new ToolBarButton(EmeraldEditor.getIcon("file_save.png"), "Save");
        btnSaveFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                EmeraldEditor.saveFileAt(EmeraldEditor.getCurrentIndex());
            }
        });
        btnSaveFile.setToolTipText("Save the current file");
        add(btnSaveFile);

        addSeparator();

        ToolBarButton btnCloseCurrentTab = new ToolBarButton(EmeraldEditor.getIcon("tab_closeCurrent.png"), "Close Current");
        btnCloseCurrentTab.setToolTipText("Close current tab");
        btnCloseCurrentTab.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                EmeraldEditor.closeTabAt(EmeraldEditor.getCurrentIndex());
            }
        });
        add(btnCloseCurrentTab);

        ToolBarButton btnCloseAllBut = new ToolBarButton(EmeraldEditor.getIcon("tab_closeAllBut.png"), "Close all but");
        btnCloseAllBut.setToolTipText("Close all but current tab");
        btnCloseAllBut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	
            	if (EmeraldEditor.tabbedPane.getTabCount() < 2) return;//there aren't enough to even do anything.
            	
            	// Closing from the highest index downward keeps every index not yet visited valid,
            	// and the selected index is matched before any tab below it closes. Example: with
            	// four tabs and index 1 selected, tabs 3 and 2 close, 1 is skipped, and 0 closes.
            	int closeTab = EmeraldEditor.tabbedPane.getTabCount()-1;
            	int current = EmeraldEditor.tabbedPane.getSelectedIndex();
            	// The loop stops once one tab is left or every index has been visited.
            	while (EmeraldEditor.tabbedPane.getTabCount() != 1 && closeTab >= 0) {
            		if (current == closeTab) { //keep the selected tab
            			closeTab--;
            			continue;
            		}
            		EmeraldEditor.closeTabAt(closeTab);
            		closeTab--;
            	}
            }
        });
        add(btnCloseAllBut);

        ToolBarButton btnCloseAll = new ToolBarButton(EmeraldEditor.getIcon("tab_closeAll.png"), "Close all");
        btnCloseAll.setToolTipText("Close all tabs");
        btnCloseAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	// Removes the tabs straight from the pane rather than through closeTabAt, then
            	// hides the empty pane.
            	EmeraldEditor.tabbedPane.removeAll();
            	EmeraldEditor.tabbedPane.setVisible(false);
            }
        });
        add(btnCloseAll);
    }
}
