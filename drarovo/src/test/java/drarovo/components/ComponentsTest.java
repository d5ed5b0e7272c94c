/*
 * Checks the sizes FontSizeChooser lists for a base size, the font FontChooser builds from a face
 * list and a joined size chooser, and the alpha TransparentButton paints at two transparencies,
 * using the items and maxAlpha helpers of OComponentsTest.
 */
package drarovo.components;

import static org.junit.Assert.*;

import static drarovo.components.OComponentsTest.items;
import static drarovo.components.OComponentsTest.maxAlpha;

import java.awt.Font;

import org.junit.Test;

public class ComponentsTest {

	@Test
	public void sizeChooserPutsTheBaseSizeInOrder() {
		// A base size missing from the list is put in order: 15 goes between 14 and 16, 8 before
		// 10 and 100 after 72, while the chooser made with no argument adds nothing.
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
		// The font takes its name from the face list, its size from the joined size chooser and
		// its style from setFontFace.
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
