/*
 * Gives only the cumulative normal probability, with no density branch, and builds a new
 * commons-math object on every call.
 */
package an.StatisticTools;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.NormalDistributionImpl;

/** Normal probabilities for the normal screen, computed by commons-math. */
public class NormalDistribution {

    /**
     * P(X <= x) for the given mean and standard deviation; sd <= 0 throws
     * IllegalArgumentException.
     */
    public static double probability(double x, double mean, double sd) throws MathException {
        // Example: mean 0, sd 1 and x=1.96 give about 0.975.
        return new NormalDistributionImpl(mean, sd).cumulativeProbability(x);
    }
}
