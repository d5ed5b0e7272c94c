package drarovo.components;

import static org.junit.Assert.*;

import java.awt.Font;
import java.awt.image.BufferedImage;

import javax.swing.JComboBox;
import javax.swing.JComponent;

import org.junit.Test;

public class ComponentsTest {

	static String items(JComboBox<?> box) {
		String items = "";
		for (int i = 0; i < box.getItemCount(); i++) items += box.getItemAt(i) + " ";
		return items.trim();
	}

	/** The highest alpha the component paints onto a transparent image. */
	static int maxAlpha(JComponent c) {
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
		assertEquals("10 12 14 15 16 18 20 24 26 34 46 72", items(new FontSizeChooser(15)));
		assertEquals("8 10 12 14 16 18 20 24 26 34 46 72", items(new FontSizeChooser(8)));
		assertEquals("10 12 14 16 18 20 24 26 34 46 72 100", items(new FontSizeChooser(100)));
		assertEquals("10 12 14 16 18 20 24 26 34 46 72", items(new FontSizeChooser()));
	}

	@Test
	public void fontChooserGivesTheFontWithTheJoinedChoosersSizeAndTheFace() {
		FontSizeChooser sizes = new FontSizeChooser();
		FontChooser fonts = new FontChooser(new String[] {"Serif", "Monospaced"}, sizes);
		assertEquals("Serif Monospaced", items(fonts));
		fonts.setSelectedIndex(1);
		sizes.setSelectedItem(24);
		fonts.setFontFace(Font.BOLD);
		Font font = fonts.getSelectedFont();
		assertEquals("Monospaced", font.getName());
		assertEquals(24, font.getSize());
		assertTrue(font.isBold());
	}

	@Test
	public void transparentButtonPaintsAtTheGivenTransparency() {
		// Overlapping layers add up, so half transparency gives about 191 at most
		assertTrue(maxAlpha(new TransparentButton(0.2f, "Button")) < 120);
		assertTrue(maxAlpha(new TransparentButton(0.9f, "Button")) > 240);
	}
}
