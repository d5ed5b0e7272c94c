/*
 * Swing file-chooser filter that lists folders and files whose FileData extension equals .c,
 * labelled C in the type list.
 */
package drarovo.emeraldEditor.fileFilters;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import drarovo.utils.io.FileData;

public class FileFilterC extends FileFilter {
	
	@Override
	public boolean accept(File f) {
		if (f.isDirectory()) {
            return true;
        }

        String fileExtension = new FileData(f).getExtension();

        // The comparison ignores case, so an extension of .C passes too; headers are left to the
        // C++ filter.
        if (fileExtension.equalsIgnoreCase(".c")) {
            return true;
        }
        
        else return false;
	}

	@Override
	public String getDescription() {
		return "C (*.c)";
	}
}
