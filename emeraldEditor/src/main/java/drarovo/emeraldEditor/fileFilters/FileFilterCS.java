/*
 * Swing file-chooser filter that lists folders and files whose FileData extension equals .cs,
 * labelled C# in the type list.
 */
package drarovo.emeraldEditor.fileFilters;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import drarovo.utils.io.FileData;

public class FileFilterCS extends FileFilter {
	
	@Override
	public boolean accept(File f) {
		if (f.isDirectory()) {
            return true;
        }

        String fileExtension = new FileData(f).getExtension();

        // The comparison ignores case, so an extension of .CS also passes.
        if (fileExtension.equalsIgnoreCase(".cs")) {
            return true;
        }
        
        else return false;
	}

	@Override
	public String getDescription() {
		return "C# (*.cs)";
	}
}
