package drarovo.components;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

public class OFontChooser extends JComboBox
{
	/**
	 * Read once when the class loads and shared by every chooser built without its own font list.
	 */
	private static String[] defaultFontArray = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
	private int fontSize = 12;
	private int fontFace = Font.PLAIN;

	public OFontChooser()
	{
		this(defaultFontArray, null);
	}

	public OFontChooser(String[] fonts)
	{
		this(fonts, null);
	}

	public OFontChooser(OFontSizeChooser fontSizeChooser)
	{
		this(defaultFontArray, fontSizeChooser);
	}

	public OFontChooser(String[] fonts, final OFontSizeChooser fontSizeChooser)
	{
		setToolTipText("Font Type");
		// A size chosen in the joined size chooser becomes the size of the selected font.
		if (fontSizeChooser != null)
		{
			fontSizeChooser.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					setFontSize(Integer.parseInt(fontSizeChooser.getSelectedItem().toString()));
				}
			});
		}
		for (int i = 0; i < fonts.length; i++)
		{
			addItem(fonts[i]);
		}
	}

	public void setFontSize(int fontSize)
	{
		this.fontSize = fontSize;
	}

	public void setFontFace(int fontFace)
	{
		this.fontFace = fontFace;
	}

	public Font getSelectedFont()
	{
		// Needs a selected item; fontFace is passed as the Font style, plain by default.
		return new Font(getSelectedItem().toString(), fontFace, fontSize);
	}
}
