/*
 * Wraps the commons-math binomial distribution so that one static call returns either a point
 * probability or a cumulative one, building a new distribution object on every call.
 */
package an.StatisticTools;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.BinomialDistributionImpl;

/** Binomial probabilities for the binomial screen, computed by commons-math. */
public class BinomialDistribution {

    /**
     * P(X = k) for n trials with success probability p, or P(X <= k) when cumulative is true.
     * A p outside 0..1 or a negative n throws IllegalArgumentException.
     */
    public static double probability(double k, int n, double p, boolean cumulative)
            throws MathException {
        BinomialDistributionImpl distribution = new BinomialDistributionImpl(n, p);
        // Example: n=4, p=0.5 and k=2 give 6/16 = 0.375 as a point value and 11/16 = 0.6875 in the
        // cumulative branch.
        if (cumulative) {
            return distribution.cumulativeProbability(k);
        }
        return distribution.probability(k);
    }
}
