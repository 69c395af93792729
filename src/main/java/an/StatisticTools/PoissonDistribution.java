/*
 * Wraps the commons-math Poisson distribution and returns a point or cumulative probability per
 * call.
 */
package an.StatisticTools;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.PoissonDistributionImpl;

/** Poisson probabilities for the Poisson screen, computed by commons-math. */
public class PoissonDistribution {

    /**
     * P(X = k) for the mean lambda, or P(X <= k) when cumulative is true. A lambda of 0 or less
     * throws IllegalArgumentException.
     */
    public static double probability(double k, double lambda, boolean cumulative)
            throws MathException {
        PoissonDistributionImpl distribution = new PoissonDistributionImpl(lambda);
        // Example: lambda=3 and k=2 give 4.5*e^-3, about 0.224, as a point value and (1 + 3 +
        // 4.5)*e^-3 = 8.5*e^-3, about 0.423, cumulatively.
        if (cumulative) {
            return distribution.cumulativeProbability(k);
        }
        return distribution.probability(k);
    }
}
