/*
 * Swing file-chooser filter that lists folders and files whose FileData extension equals .yml,
 * ignoring case, labelled YAML.
 */
package drarovo.emeraldEditor.fileFilters;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import drarovo.utils.io.FileData;

public class FileFilterYML extends FileFilter {
	
	@Override
	public boolean accept(File f) {
		if (f.isDirectory()) {
            return true;
        }

        String fileExtension = new FileData(f).getExtension();

        // Only .yml is checked, so a file ending in .yaml does not pass this filter.
        if (fileExtension.equalsIgnoreCase(".yml")) {
            return true;
        }
        
        else return false;
	}

	@Override
	public String getDescription() {
		return "YAML (*.yml)";
	}
}
