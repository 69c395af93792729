/*
 * Types lists of numbers on the statistics and frequency screens and compares the first row of the
 * result table with exact text. Rounding, order and separators in that text are therefore part of
 * what is checked. Values are comma separated and may be fractions or negatives typed on the
 * keypad.
 */
package an.StatisticTools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Descriptive statistics and the frequency table, typed on their keypads. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest extends CalculatorDriver {

    private String stats(String keys) {
        type(R.id.editt, keys);
        click(R.id.buttoncalc);
        return resultRow(0);
    }

    @Test
    public void statisticsOfTypedValues() {
        launch();
        click(R.id.stats);
        // Variance divides by n-1: the squared deviations 2.25+0.25+0.25+2.25 sum to 5, and 5/3 is
        // shown as 1.667.
        assertEquals("Maximum: 4.0\nMinimum: 1.0\nMean: 2.5\nMedian: 2.5\nVariance: 1.667",
                stats("1,2,3,4"));
        assertEquals("Statistic Result", text(R.id.solutiontxt));
        click(R.id.backbutton);
        // The back button clears the input field.
        assertEquals("", text(R.id.editt));
    }

    @Test
    public void keypadEditsAndFractions() {
        launch();
        click(R.id.stats);
        type(R.id.editt, "7");
        click(R.id.bnew);
        assertEquals("", text(R.id.editt));
        type(R.id.editt, "1/2,-3.5,9");
        // bdel removes only the last character and leaves a trailing comma, which the calculation
        // still accepts; 0.5 and -3.5 give mean -1.5 and variance (4+4)/1 = 8.0.
        click(R.id.bdel);
        assertEquals("1/2,-3.5,", text(R.id.editt));
        click(R.id.buttoncalc);
        assertEquals("Maximum: 0.5\nMinimum: -3.5\nMean: -1.5\nMedian: -1.5\nVariance: 8.0",
                resultRow(0));
    }

    @Test
    public void medianOfRepeatedValues() {
        launch();
        click(R.id.stats);
        assertTrue(stats("2,2,2").contains("Median: 2.0\n"));
        click(R.id.backbutton);
        // Sorted, 1,2,2,3 has median (2+2)/2 = 2.0, and the unsorted input makes the result depend
        // on sorting.
        assertTrue(stats("3,2,1,2").contains("Median: 2.0\n"));
    }

    @Test
    public void malformedListShowsInvalidValue() {
        launch();
        click(R.id.stats);
        assertNull(dialogMessage());
        type(R.id.editt, "1,,2");
        click(R.id.buttoncalc);
        assertEquals("The value is not correct!", dialogMessage());
        // The faulty input stays in the field after the dialog.
        assertEquals("1,,2", text(R.id.editt));
    }

    @Test
    public void frequencyTableCountsEqualValuesTogether() {
        launch();
        click(R.id.freq);
        // 1/2 and .5 are the same value, so they are counted together: 2 of 3 is 66.67%.
        type(R.id.editt, "1/2,.5,2");
        click(R.id.buttoncalc);
        String table = resultRow(0);
        assertTrue(table.contains("Value: 0.5\tFreq: 2\t (66.67%)\n"));
        assertTrue(table.contains("Value: 2.0\tFreq: 1\t (33.33%)\n"));
        assertTrue(table.endsWith("Total: 3"));
    }

    @Test
    public void emptyFrequencyInputShowsInvalidValue() {
        launch();
        click(R.id.freq, R.id.buttoncalc);
        assertEquals("The value is not correct!", dialogMessage());
    }
}
