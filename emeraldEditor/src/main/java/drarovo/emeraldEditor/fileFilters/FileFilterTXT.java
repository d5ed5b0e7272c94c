/*
 * Swing file-chooser filter that lists folders and files whose FileData extension equals .txt,
 * ignoring case, labelled Plain Text.
 */
package drarovo.emeraldEditor.fileFilters;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import drarovo.utils.io.FileData;

public class FileFilterTXT extends FileFilter {
	
	@Override
	public boolean accept(File f) {
		if (f.isDirectory()) {
            return true;
        }

        String fileExtension = new FileData(f).getExtension();

        // Only this one extension counts; the comparison ignores case, so .TXT also passes.
        if (fileExtension.equalsIgnoreCase(".txt")) {
            return true;
        }
        
        else return false;
	}

	@Override
	public String getDescription() {
		return "Plain Text (*.txt)";
	}
}
