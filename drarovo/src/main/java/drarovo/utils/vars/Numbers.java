/*
 * Rounds a double by formatting it with a DecimalFormat pattern and parsing the text back into a
 * double.
 */
package drarovo.utils.vars;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Numbers {
	/**
	 * The "#.#" pattern rounds half-even and drops trailing zeros, so 2.25 gives 2.2 and 3.0 gives
	 * 3.
	 */
	public double roundDoubleToTenths(double numToRound) {
		// Locale.ROOT keeps '.' as the decimal separator, so Double.valueOf can parse the text
		// back.
		DecimalFormat roundToTenths = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.ROOT));
		return Double.valueOf(roundToTenths.format(numToRound));
	}

	public double roundDoubleToHundreths(double numToRound) {
		// Half-even here too, so 0.125 gives 0.12.
		DecimalFormat roundToHundreths = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
		return Double.valueOf(roundToHundreths.format(numToRound));
	}

	public double roundDoubleToThousandths(double numToRound) {
		// For example, 3.14159 gives 3.142.
		DecimalFormat roundToThousandths = new DecimalFormat("#.###", DecimalFormatSymbols.getInstance(Locale.ROOT));
		return Double.valueOf(roundToThousandths.format(numToRound));
	}
}
