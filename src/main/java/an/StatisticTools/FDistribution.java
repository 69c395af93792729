/*
 * Wraps the commons-math F distribution and returns its cumulative probability or its density per
 * call.
 */
package an.StatisticTools;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.FDistributionImpl;

/** F probabilities for the F screen, computed by commons-math. */
public class FDistribution {

    /**
     * P(X <= x) with df1 numerator and df2 denominator degrees of freedom when cumulative is
     * true, else the density at x.
     */
    public static double probability(double x, double df1, double df2, boolean cumulative)
            throws MathException {
        // The order of the arguments matters: df1=2 and df2=4 give 1 - 1/2.25, about 0.556, at
        // x=1, while swapped they give about 0.444.
        FDistributionImpl distribution = new FDistributionImpl(df1, df2);
        if (cumulative) {
            return distribution.cumulativeProbability(x);
        }
        return distribution.density(x);
    }
}
