/*
 * Fills an editable combo box with preset font sizes in ascending order, inserting the base size
 * where it fits unless it equals a preset.
 */
package drarovo.components;

import javax.swing.JComboBox;

public class OFontSizeChooser extends JComboBox
{
	private int[] sizes = {10, 12, 14, 16, 18, 20, 24, 26, 34, 46, 72};

	public OFontSizeChooser()
	{
		this(12);
	}

	public OFontSizeChooser(int baseFontSize)
	{
		setEditable(true);
		setToolTipText("Font Size");
		for (int i = 0; i < sizes.length; i++)
		{
			// For example, a base of 13 is added just before 14, and a base of 100 goes after 72.
			if (i != 0 && sizes[i - 1] < baseFontSize && sizes[i] > baseFontSize)
			{
				addItem(baseFontSize);
			}
			else if (i == 0 && sizes[i] > baseFontSize) addItem(baseFontSize);
			else if (i == sizes.length - 1)
			{
				if (sizes[i] < baseFontSize)
				{
					addItem(sizes[i]);
					addItem(baseFontSize);
					return;
				}
			}
			addItem(sizes[i]);
		}
	}
}
