/*
 * Wraps the commons-math Student t distribution and returns its cumulative probability or its
 * density per call.
 */
package an.StatisticTools;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.TDistributionImpl;

/** Student t probabilities for the t screen, computed by commons-math. */
public class StudentTDistribution {

    /** P(T <= x) with df degrees of freedom when cumulative is true, else the density at x. */
    public static double probability(double x, double df, boolean cumulative)
            throws MathException {
        // With df=2 the cumulative value is 0.5 + x/(2*sqrt(2 + x*x)), so x=2 gives 0.5 +
        // 1/sqrt(6), about 0.908.
        TDistributionImpl distribution = new TDistributionImpl(df);
        if (cumulative) {
            return distribution.cumulativeProbability(x);
        }
        return distribution.density(x);
    }
}
