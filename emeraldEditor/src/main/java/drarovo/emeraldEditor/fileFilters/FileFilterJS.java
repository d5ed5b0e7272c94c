/*
 * Swing file-chooser filter that lists folders and files whose FileData extension is .js, labelled
 * JavaScript.
 */
package drarovo.emeraldEditor.fileFilters;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import drarovo.utils.io.FileData;

public class FileFilterJS extends FileFilter {
	
	@Override
	public boolean accept(File f) {
		if (f.isDirectory()) {
            return true;
        }

        // Lowercasing and then comparing exactly works like equalsIgnoreCase, so an extension of
        // .JS passes.
        String fileExtension = new FileData(f).getExtension().toLowerCase();

        if (fileExtension.equals(".js")) {
            return true;
        }
        
        else return false;
	}

	@Override
	public String getDescription() {
		return "JavaScript (*.js)";
	}
}
