/*
 * Swing file-chooser filter that lists folders and files whose FileData extension equals .ini,
 * ignoring case, labelled as initialization files.
 */
package drarovo.emeraldEditor.fileFilters;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import drarovo.utils.io.FileData;

public class FileFilterINI extends FileFilter {

    @Override
    public boolean accept(File f) {
        // Folders are accepted before the extension lookup so they stay browsable.
        if (f.isDirectory())
            return true;

        String fileExtension = new FileData(f).getExtension();

        if (fileExtension.equalsIgnoreCase(".ini")) {
            return true;
        }
        
        else return false;
    }

    @Override
    public String getDescription() {
        return "Initialization File (*.ini)";
    }
}
