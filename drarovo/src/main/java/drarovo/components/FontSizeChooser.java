/*
 * Editable list of preset sizes in ascending order, with the base size inserted in order unless it
 * is already a preset.
 */
package drarovo.components;

import javax.swing.JComboBox;

public class FontSizeChooser extends JComboBox {
    public FontSizeChooser() {
    	this(12);
    }
    
    public FontSizeChooser(int base) {
    	setEditable(true);
    	setToolTipText("Font Size");
    	for(int i = 0; i < sizes.length; i++) {
    		// Base 15 goes before 16, base 12 matches a preset and is not added twice, and base 80
    		// follows 72.
    		if((i != 0) && (sizes[i-1] < base) && (sizes[i] > base)) {
    			addItem(base);
    		} else if((i == 0) && (sizes[i] > base)) {
    			addItem(base);
    		} else if((i == sizes.length - 1) && (sizes[i] < base)) {
    			addItem(sizes[i]);
    			addItem(base);
    			break;
    		}
			addItem(sizes[i]);
    	}
    }
    
    private int[] sizes = {10, 12, 14, 16, 18, 20, 24, 26, 34, 46, 72};
}
