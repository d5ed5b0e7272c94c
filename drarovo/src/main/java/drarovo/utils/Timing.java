package drarovo.utils;

import java.util.concurrent.TimeUnit;

import drarovo.utils.vars.Numbers;

/**
 * A class that provides basic functions about time.
 */
public class Timing {
	
	/**
	 * convert relies on this order, stepping one unit at a time toward SECONDS.
	 */
	public enum Format {NANOSECONDS, MICROSECONDS, MILLISECONDS, SECONDS, MINUTES, HOURS, DAYS}
	
	/**
	 * Returns a singleton instance of this class for immediate use.
	 * @return	a Timing instance
	 */
	public static Timing getInstance() {
		if(instance == null) {
			instance = new Timing();
		}
		return instance;
	}
	
	/**
	 * Returns the current system time in the unit format specified.
	 * @param	type	the format to return the time in
	 * @return			the current system time
	 */
	public long getTime(Format type) {
		// nanoTime has an arbitrary origin, so only differences between calls mean anything.
		long time = System.nanoTime();
		// The Format names are those of TimeUnit.
		return TimeUnit.valueOf(type.name()).convert(time, TimeUnit.NANOSECONDS);
	}
	
	/**
	 * Smaller units are divided by 1000 and larger ones multiplied until SECONDS, then converted
	 * once; 90 MINUTES becomes 5400 SECONDS, then 1.5 HOURS.
	 */
	public double convert(double time, Format oldType, Format newType) {
		Numbers num = new Numbers();
		if(oldType.equals(newType)) {
			// Rounding to hundredths turns tiny results into 0; one second in DAYS (about
			// 0.0000116) returns 0.0.
			return num.roundDoubleToHundreths(time);
		} else if(oldType.equals(Format.NANOSECONDS)) {
			return convert((time / 1000.0), Format.MICROSECONDS, newType);
		} else if(oldType.equals(Format.MICROSECONDS)) {
			return convert((time / 1000.0), Format.MILLISECONDS, newType);
		} else if(oldType.equals(Format.MILLISECONDS)) {
			return convert((time / 1000.0), Format.SECONDS, newType);
		} else if(oldType.equals(Format.SECONDS)) {
			switch(newType) {
				case NANOSECONDS:
					return num.roundDoubleToHundreths(time * 1000000000);
				case MICROSECONDS:
					return num.roundDoubleToHundreths(time * 1000000);
				case MILLISECONDS:
					return num.roundDoubleToHundreths(time * 1000);
				case MINUTES:
					return num.roundDoubleToHundreths(time / 60.0);
				case HOURS:
					return num.roundDoubleToHundreths(time / 3600.0);
				// Only DAYS reaches here, because SECONDS to SECONDS returned at the equality
				// check.
				default:
					return num.roundDoubleToHundreths(time / 86400.0);
			}
		} else if(oldType.equals(Format.MINUTES)) {
			return convert((time * 60.0), Format.SECONDS, newType);
		} else if(oldType.equals(Format.HOURS)) {
			return convert((time * 60.0), Format.MINUTES, newType);
		} else {
			return convert((time * 24.0), Format.HOURS, newType);
		}
	}
	
	private static Timing instance;
}
