/*
 * Tests ArrayTools' scans of one- and two-dimensional arrays and the rounding in Numbers,
 * including under a locale that writes a decimal comma.
 */
package drarovo.utils.vars;

import static org.junit.Assert.*;

import java.util.Locale;

import org.junit.Test;

public class VarsTest {

	@Test
	public void scansASingleArrayForTheFirstAndLastMatch() {
		ArrayTools tools = new ArrayTools(new Object[] {1, "2", 3, 2, "1.50", "abc"});
		// Matches go by value across types: 2 is found as "2" at index 1 first and as the Integer
		// 2 at index 3 last.
		assertEquals(1, tools.scanSingleArrayForFirst(2));
		assertEquals(3, tools.scanSingleArrayForLast(2));
		// -1 means no element matched.
		assertEquals(-1, tools.scanSingleArrayForLast(7));
		// 1.5 matches the string "1.50" at index 4.
		assertEquals(4, tools.scanSingleArrayForFirst(1.5));
		assertEquals(5, tools.scanSingleArrayForFirst('a'));
		assertEquals(5, tools.scanSingleArrayForFirst("abc"));
		assertEquals(-1, tools.scanSingleArrayForFirst("zzz"));
		tools.setSingleArray(null);
		// -2 marks a null array, kept apart from -1 for no match.
		assertEquals(-2, tools.scanSingleArrayForFirst(1));
		assertEquals(-2, tools.scanSingleArrayForLast(1));
	}

	@Test
	public void scansADoubleArrayRowByRow() {
		ArrayTools tools = new ArrayTools(new Object[][] {{"a", "b"}, {"c", "d"}});
		// Results are {row, column}, so "c" is at row 1, column 0.
		assertArrayEquals(new int[] {1, 0}, tools.scanDoubleArrayForFirst("c"));
		assertArrayEquals(new int[] {-1, -1}, tools.scanDoubleArrayForFirst("x"));
		// The same -1 and -2 codes come back in both slots.
		assertArrayEquals(new int[] {-2, -2}, new ArrayTools((Object[][]) null).scanDoubleArrayForFirst("a"));
	}

	@Test
	public void roundsToTenthsHundredthsAndThousandths() {
		Numbers numbers = new Numbers();
		// 2.25 rounded to tenths gives 2.2 here.
		assertEquals(2.2, numbers.roundDoubleToTenths(2.25), 0);
		assertEquals(3.14, numbers.roundDoubleToHundreths(3.14159), 0);
		assertEquals(3.142, numbers.roundDoubleToThousandths(3.14159), 0);
		Locale locale = Locale.getDefault();
		try {
			// A locale that writes a decimal comma
			Locale.setDefault(Locale.GERMANY);
			assertEquals(2.5, numbers.roundDoubleToTenths(2.5), 0);
		} finally {
			// The default locale is restored in finally, so later tests keep the one they started
			// with.
			Locale.setDefault(locale);
		}
	}
}
