/*
 * Swing file-chooser filter for ASP pages: folders always pass, and a file passes when its
 * FileData extension equals .asp or .aspx, ignoring case.
 */
package drarovo.emeraldEditor.fileFilters;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import drarovo.utils.io.FileData;

public class FileFilterASP extends FileFilter {
	
	@Override
	public boolean accept(File f) {
		// Folders are accepted so they stay listed and the user can still browse into them.
		if (f.isDirectory()) {
            return true;
        }

        String fileExtension = new FileData(f).getExtension();

        if (fileExtension.equalsIgnoreCase(".asp") || fileExtension.equalsIgnoreCase(".aspx")) {
            return true;
        }
        
        else return false;
	}

	@Override
	public String getDescription() {
		return "ASP.NET (*.asp; *.aspx)";
	}
}
