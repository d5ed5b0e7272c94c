/*
 * Holds the helpers that ComponentsTest also uses, and runs the same checks against
 * OFontSizeChooser, OFontChooser and OTransparentButton. items joins a combo box's entries with
 * spaces. maxAlpha paints a component into an 80 by 30 ARGB image and returns the highest alpha it
 * finds.
 */
package drarovo.components;

import static org.junit.Assert.*;

import java.awt.Font;
import java.awt.image.BufferedImage;

import javax.swing.JComboBox;
import javax.swing.JComponent;

import org.junit.Test;

public class OComponentsTest {

	static String items(JComboBox<?> box) {
		String items = "";
		// Each item is followed by a space, and trim drops the last one, so an empty box gives an
		// empty string.
		for (int i = 0; i < box.getItemCount(); i++) items += box.getItemAt(i) + " ";
		return items.trim();
	}

	/** The highest alpha the component paints onto a transparent image. */
	static int maxAlpha(JComponent c) {
		// Gives the component the same 80 by 30 area as the image, so it has room to paint and
		// every pixel it paints is scanned.
		c.setSize(80, 30);
		BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_ARGB);
		c.paint(image.createGraphics());
		int max = 0;
		for (int x = 0; x < 80; x++)
			for (int y = 0; y < 30; y++) max = Math.max(max, image.getRGB(x, y) >>> 24);
		return max;
	}

	@Test
	public void sizeChooserPutsTheBaseSizeInOrder() {
		// 13 is put between 12 and 14.
		assertEquals("10 12 13 14 16 18 20 24 26 34 46 72", items(new OFontSizeChooser(13)));
		assertEquals("10 12 14 16 18 20 24 26 34 46 72 100", items(new OFontSizeChooser(100)));
	}

	@Test
	public void fontChooserGivesTheFontWithTheJoinedChoosersSize() {
		OFontSizeChooser sizes = new OFontSizeChooser();
		OFontChooser fonts = new OFontChooser(new String[] {"Serif", "Monospaced"}, sizes);
		sizes.setSelectedItem(34);
		fonts.setFontFace(Font.ITALIC);
		Font font = fonts.getSelectedFont();
		assertEquals("Serif", font.getName());
		assertEquals(34, font.getSize());
		assertTrue(font.isItalic());
	}

	@Test
	public void transparentButtonPaintsAtTheGivenTransparency() {
		// Overlapping layers add up, so half transparency gives about 191 at most
		assertTrue(maxAlpha(new OTransparentButton(0.2f, "Button")) < 120);
		assertTrue(maxAlpha(new OTransparentButton(0.9f, "Button")) > 240);
	}
}
