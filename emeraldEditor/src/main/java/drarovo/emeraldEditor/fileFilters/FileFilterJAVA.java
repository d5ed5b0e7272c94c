/*
 * Swing file-chooser filter that lists folders and files whose FileData extension equals .java,
 * ignoring case.
 */
package drarovo.emeraldEditor.fileFilters;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import drarovo.utils.io.FileData;

public class FileFilterJAVA extends FileFilter {
	
	@Override
	public boolean accept(File f) {
		// Folders are accepted first so the chooser can still move between directories.
		if (f.isDirectory()) {
            return true;
        }

        String fileExtension = new FileData(f).getExtension();

        if (fileExtension.equalsIgnoreCase(".java")) {
            return true;
        }
        
        else return false;
	}

	@Override
	public String getDescription() {
		return "Java (*.java)";
	}
}
