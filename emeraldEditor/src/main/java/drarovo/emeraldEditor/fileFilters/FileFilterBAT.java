/*
 * Swing file-chooser filter for batch scripts: folders always pass, and a file passes when its
 * FileData extension equals .bat or .cmd, ignoring case.
 */
package drarovo.emeraldEditor.fileFilters;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import drarovo.utils.io.FileData;

public class FileFilterBAT extends FileFilter {
	
	@Override
	public boolean accept(File f) {
		// Folders pass before any extension is read, so browsing still works while this filter is
		// chosen.
		if (f.isDirectory()) {
            return true;
        }

        String fileExtension = new FileData(f).getExtension();

        if (fileExtension.equalsIgnoreCase(".bat") || fileExtension.equalsIgnoreCase(".cmd")) {
            return true;
        }
        
        else return false;
	}

	@Override
	public String getDescription() {
		return "Batch (*.bat; *.cmd)";
	}
}
