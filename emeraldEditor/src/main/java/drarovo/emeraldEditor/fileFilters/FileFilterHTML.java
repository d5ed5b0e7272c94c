package drarovo.emeraldEditor.fileFilters;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import drarovo.utils.io.FileData;

public class FileFilterHTML extends FileFilter {
	
	@Override
	public boolean accept(File f) {
		if (f.isDirectory()) {
            return true;
        }

        String fileExtension = new FileData(f).getExtension();

        // Server side include and XHTML pages are grouped with plain HTML. Any extension added
        // here should also appear in getDescription, which lists the same five.
        if (fileExtension.equalsIgnoreCase(".html") || //HyperText Markup Language
        	fileExtension.equalsIgnoreCase(".htm")  || //HyperText Markup Language
        	fileExtension.equalsIgnoreCase(".shtml")|| //Server Side Includes html file
        	fileExtension.equalsIgnoreCase(".shtm") || //Server Side Includes html file
        	fileExtension.equalsIgnoreCase(".xhtml")) { //eXtensible HyperText Markup Language
            return true;
        }
        
        else return false;
	}

	@Override
	public String getDescription() {
		return "HTML (*.htm; *.html; *.shtml; *.shtm; *.xhtml)";
	}

}
