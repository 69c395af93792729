/*
 * Wraps the commons-math exponential distribution for a caller that supplies a rate rather than a
 * mean.
 */
package an.StatisticTools;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.ExponentialDistributionImpl;

/** Exponential probabilities for the exponential screen, computed by commons-math. */
public class ExponentialDistribution {

    /**
     * P(X <= x) for the rate lambda (mean 1/lambda) when cumulative is true, else the density at
     * x. A negative lambda throws IllegalArgumentException.
     */
    public static double probability(double x, double lambda, boolean cumulative)
            throws MathException {
        // The library takes the mean, so the rate is inverted here; because lambda is a double
        // this is floating division, and lambda=2 gives mean 0.5 and P(X <= 1) = 1 - e^-2, about
        // 0.865.
        ExponentialDistributionImpl distribution = new ExponentialDistributionImpl(1 / lambda);
        if (cumulative) {
            return distribution.cumulativeProbability(x);
        }
        return distribution.density(x);
    }
}
