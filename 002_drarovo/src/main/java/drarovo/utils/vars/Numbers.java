package drarovo.utils.vars;

import java.text.DecimalFormat;

public class Numbers {
	/**
	 * The "#.#" pattern rounds half-even and drops trailing zeros, so 2.25 gives 2.2 and 3.0 gives
	 * 3.
	 */
	public double roundDoubleToTenths(double numToRound) {
		DecimalFormat roundToTenths = new DecimalFormat("#.#");
		return Double.valueOf((roundToTenths.format(numToRound)));
	}

	public double roundDoubleToHundreths(double numToRound) {
		DecimalFormat roundToHundreths = new DecimalFormat("#.##");
		return Double.valueOf((roundToHundreths.format(numToRound)));
	}

	public double roundDoubleToThousandths(double numToRound) {
		DecimalFormat roundToHundreths = new DecimalFormat("#.###");
		return Double.valueOf((roundToHundreths.format(numToRound)));
	}
}
