package drarovo.components;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

public class FontChooser extends JComboBox {
    /**
     * Queried once when the class loads and shared by every instance built through the
     * default-array constructors.
     */
    private static String[] defaultFontArray = 
    			GraphicsEnvironment.getLocalGraphicsEnvironment()
                                       .getAvailableFontFamilyNames();
    /**
     * Size and face only affect the Font built in getSelectedFont; the listed names stay the same.
     */
    private int fontSize = 12;
    private int fontFace = Font.PLAIN;
    
    /**
     * Create the font chooser with the default font array.
     */
    public FontChooser() {
    	this(defaultFontArray, null);
    }
    
    /**
     * Create the font chooser with an array of fonts.
     * @param	fonts	an array of Strings representing fonts.
     */
    public FontChooser(String[] fonts) {
    	this(fonts, null);
    }
    
    /**
     * Create the font chooser with an optional font size chooser.
     * @param	fsc		a FontSizeChooser for choosing a different font size.
     */
    public FontChooser(FontSizeChooser fsc) {
    	this(defaultFontArray, fsc);
    }
    
    /**
     * Create the font chooser with an optional font size chooser and an array
     * of font names.
     * @param	fonts	an array of Strings representing fonts 
     * @param	fsc		a FontSizeChooser for choosing a different font size.
     */
    public FontChooser(String[] fonts, final FontSizeChooser fsc) {
    	setToolTipText("Font Type");
    	// A size chosen in the joined size chooser becomes the size of the selected font.
    	if(fsc != null) {
    		fsc.addActionListener(new ActionListener() {
    			public void actionPerformed(ActionEvent e) {
    				setFontSize(Integer.parseInt(fsc.getSelectedItem().toString()));
    			}
    		});
    	}
    	// fonts must not be null; names are listed in array order, and the first one added becomes
    	// the initial selection.
    	for(int i = 0; i < fonts.length; i++) {
    		addItem(fonts[i]);
    	}
    }
    
    /**
     * Set the base point size of the font.
     * @param	newSize	the new font size
     */
    public void setFontSize(int newSize) {
    	fontSize = newSize;
    }
    
    /**
     * Set the face type for this font.
     * @param	newFace		the new face type
     */
    public void setFontFace(int newFace) {
    	fontFace = newFace;
    }
    
    /**
     * Returns the currently selected font as an AWT Font object.
     * @return	the Font object represented by this element
     */
    public Font getSelectedFont() {
    	// With an empty font list there is no selection, so toString throws NullPointerException
    	// here.
    	return new Font(getSelectedItem().toString(), fontFace, fontSize);
    }
}
