/*
 * Swing file-chooser filter for C++ sources and headers: folders always pass, and a file passes
 * when its FileData extension matches any of six extensions, ignoring case.
 */
package drarovo.emeraldEditor.fileFilters;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import drarovo.utils.io.FileData;

public class FileFilterCPP extends FileFilter {
	
	@Override
	public boolean accept(File f) {
		if (f.isDirectory()) {
            return true;
        }

        String fileExtension = new FileData(f).getExtension();

        // Plain .h headers match here, so they show under this filter rather than under the C
        // filter, which checks only .c.
        if (fileExtension.equalsIgnoreCase(".h") ||
        	fileExtension.equalsIgnoreCase(".hpp") ||
        	fileExtension.equalsIgnoreCase(".hxx") ||
        	fileExtension.equalsIgnoreCase(".cpp") ||
        	fileExtension.equalsIgnoreCase(".cxx") ||
        	fileExtension.equalsIgnoreCase(".cc")) {
            return true;
        }
        
        else return false;
	}

	@Override
	public String getDescription() {
		return "C++ (*.h; *.hpp; *.hxx; *.cpp; *.cxx; *.cc)";
	}
}
