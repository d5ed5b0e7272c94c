package drarovo.utils.vars;

public class Fraction {
    /**
     * A zero denominator is accepted; getDecimalForm then returns Infinity, or NaN for 0/0.
     */
    public Fraction(double numerator, double denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    /**
     * Low computing power method that calculates whether or not the fraction
     * can be reduced at all.
     */
    public boolean canBeReduced() {
        // Candidates start at 2, as in reduceOnce, so whatever counts here is reduced there. Both
        // values must leave a remainder of exactly 0. Counting in hundredths keeps 2.0, 3.0 and 7.0 exact.
        for (int i = 200; i < 999; i++) {
            double r = i / 100.0;
            if ((numerator % r == 0) && (denominator % r == 0))
                return true;
        }
        return false;
    }

    /**
     * Returns the fraction in decimal form, or the numerator divided by the
     * denominator.
     */
    public double getDecimalForm() {
        return numerator / denominator;
    }

    /**
     * Get the numerator of this fraction
     */
    public double getNumerator() {
        return numerator;
    }

    /**
     * Get the denominator of this fraction
     */
    public double getDenominator() {
        return denominator;
    }

    /**
     * reduceOnce tries divisors from 2 up to 9.99 in steps of 0.01. On the
     * first one that divides both numerator and denominator, it reduces the
     * fraction by it and stops.
     */
    public void reduceOnce() {
        if (!canBeReduced())
            return;
        // The first matching candidate wins, so the smallest shared divisor is removed; for
        // example, 8/12 becomes 4/6.
        for (int i = 200; i < 999; i++) {
            double r = i / 100.0;
            if ((numerator % r == 0) && (denominator % r == 0)) {
                numerator /= r;
                denominator /= r;
                return;
            }
        }
    }

    /**
     * changeToMakeNumeratorEqual multiplies both the numerator and denominator
     * until the numerator is of size n.
     */
    public void changeToMakeNumeratorEqual(double n) {
        if (numerator == n)
            return;
        // Scales both parts by the same factor, so the value stays the same; 2/3 with n = 6 gives
        // factor 3 and 6/9. A zero numerator gives an infinite factor.
        double multiplyBy = n / numerator;
        denominator = denominator * multiplyBy;
        numerator = numerator * multiplyBy;
    }
    
    /**
     * changeToMakeDenominatorEqual multiplies both the numerator and
     * denominator until the denominator is of size n.
     */
    public void changeToMakeDenominatorEqual(double n) {
        if (denominator == n)
            return;
        // 1/4 with n = 12 gives factor 3 and 3/12.
        double multiplyBy = n / denominator;
        denominator = denominator * multiplyBy;
        numerator = numerator * multiplyBy;
    }

    /**
     * reduces this fraction until it cannot be reduced anymore. Typically, this
     * results in this operator being simplified to lowest terms.
     */
    public void reduceToLowestTerms() {
        // Each pass removes one shared divisor; 8/12 becomes 4/6 after the first pass.
        while (canBeReduced())
            reduceOnce();
    }

    /**
     * Set a new numerator value for this fraction
     */
    public void setNumerator(double newNumerator) {
        numerator = newNumerator;
    }

    /**
     * Set a new denominator value for this fraction
     */
    public void setDenominator(double d) {
        denominator = d;
    }

    private double numerator;
    private double denominator;
}
