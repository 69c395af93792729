/*
 * Wraps the commons-math chi-square distribution and chooses, per call, between its cumulative
 * probability and its density.
 */
package an.StatisticTools;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.ChiSquaredDistributionImpl;

/** Chi-square probabilities for the chi-square screen, computed by commons-math. */
public class ChiSquareDistribution {

    /** P(X <= x) with df degrees of freedom when cumulative is true, else the density at x. */
    public static double probability(double x, double df, boolean cumulative)
            throws MathException {
        ChiSquaredDistributionImpl distribution = new ChiSquaredDistributionImpl(df);
        if (cumulative) {
            // With df=2 the cumulative value is 1 - e^(-x/2), so x=2 gives 1 - e^-1, about 0.632.
            return distribution.cumulativeProbability(x);
        }
        return distribution.density(x);
    }
}
