/*
 * Checks Fraction's reduction, decimal form and rescaling, and reads the results as whole-number
 * pairs through the of helper.
 */
package drarovo.utils.vars;

import static org.junit.Assert.*;

import org.junit.Test;

public class FractionTest {

	private static String of(Fraction f) {
		return (int) f.getNumerator() + "/" + (int) f.getDenominator();
	}

	/**
	 * The test fails if it runs past 5 seconds.
	 */
	@Test(timeout = 5000)
	public void reducesOnceAndToLowestTerms() {
		Fraction f = new Fraction(8, 12);
		// One step gives 4/6, which is not yet in lowest terms.
		f.reduceOnce();
		assertEquals("4/6", of(f));
		f.reduceToLowestTerms();
		assertEquals("2/3", of(f));
		f = new Fraction(14, 21);
		// 14 and 21 share the factor 7, giving 2/3.
		f.reduceToLowestTerms();
		assertEquals("2/3", of(f));
		assertFalse(new Fraction(2, 3).canBeReduced());
		// 1/2 scaled to the denominator 3 has no whole divisor left to take out
		f = new Fraction(1, 2);
		f.changeToMakeDenominatorEqual(3);
		f.reduceToLowestTerms();
		assertEquals(0.5, f.getDecimalForm(), 0);
	}

	@Test
	public void decimalFormAndScaling() {
		assertEquals(0.25, new Fraction(1, 4).getDecimalForm(), 0);
		Fraction f = new Fraction(2, 3);
		// Making the numerator 6 multiplies both parts of 2/3 by 3, which gives 6/9.
		f.changeToMakeNumeratorEqual(6);
		assertEquals("6/9", of(f));
		f = new Fraction(1, 4);
		// Making the denominator 12 multiplies both parts of 1/4 by 3, which gives 3/12.
		f.changeToMakeDenominatorEqual(12);
		assertEquals("3/12", of(f));
	}
}
