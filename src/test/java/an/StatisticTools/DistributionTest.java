/*
 * Checks every distribution screen end to end. Each test launches the activity, opens the
 * distribution menu and one screen, fills its fields and presses a calculate button. It then reads
 * the title row and the value row of the result table. After the back button the fields are
 * entered again from scratch, and a last step leaves fields empty or invalid to prove that the
 * screen shows the error dialog instead of a number.
 */
package an.StatisticTools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each distribution screen, opened from the distribution menu, against known values. */
@RunWith(RobolectricTestRunner.class)
public class DistributionTest extends CalculatorDriver {

    private void open(int menuButton) {
        launch();
        click(R.id.statdis, menuButton);
    }

    /**
     * Row 0 holds the title, which echoes the inputs, and row 1 holds the probability, which must
     * parse as a double.
     */
    private double result(int calcButton, String title) {
        click(calcButton);
        assertEquals(title, resultRow(0));
        return Double.parseDouble(resultRow(1));
    }

    /** Fields left empty or not numbers must raise the dialog, not show a probability. */
    private void assertInvalid(int calcButton) {
        click(calcButton);
        assertEquals("The value is not correct!", dialogMessage());
    }

    /**
     * The binomial title reads (k,n,p): binn holds k=2 and bink holds n=4.
     */
    private void enterBinomial() {
        type(R.id.bink, "4");
        type(R.id.binn, "2");
        enter(R.id.binl, "0.5");
    }

    @Test
    public void binomialPointAndCumulative() {
        open(R.id.bindis);
        enterBinomial();
        // buttoncalc gives the point probability and buttoncalc2 the cumulative one.
        assertEquals(0.375, result(R.id.buttoncalc, "Binomial(2,4,0.5)"), 1e-12);
        click(R.id.backbutton);
        enterBinomial();
        assertEquals(0.6875, result(R.id.buttoncalc2, "Binomial(2,4,0.5)"), 1e-12);
        click(R.id.backbutton);
        enterBinomial();
        // A fractional n must be rejected by the screen even though the other fields are valid.
        enter(R.id.bink, "3.5");
        assertInvalid(R.id.buttoncalc);
    }

    @Test
    public void probabilityAboveOneShowsInvalidValue() {
        open(R.id.bindis);
        type(R.id.bink, "4");
        type(R.id.binn, "2");
        // p=1.5 lies outside 0..1, which the library rejects, and the screen must turn that into
        // the dialog.
        enter(R.id.binl, "1.5");
        assertInvalid(R.id.buttoncalc2);
    }

    @Test
    public void poissonPointAndCumulative() {
        open(R.id.poidis);
        type(R.id.binn, "2");
        type(R.id.binl, "3");
        // binn holds k=2 and binl holds lambda=3, so 4.5*e^-3 and 8.5*e^-3 are the point and
        // cumulative values.
        assertEquals(4.5 * Math.exp(-3), result(R.id.buttoncalc, "Poisson(2,3)"), 1e-9);
        click(R.id.backbutton);
        type(R.id.binn, "2");
        type(R.id.binl, "3");
        assertEquals(8.5 * Math.exp(-3), result(R.id.buttoncalc2, "Poisson(2,3)"), 1e-9);
        click(R.id.backbutton);
        type(R.id.binn, "2");
        // Here lambda is left empty, so the dialog is expected.
        assertInvalid(R.id.buttoncalc);
    }

    @Test
    public void normalAndZeroDeviation() {
        open(R.id.nordis);
        type(R.id.bink, "0");
        // bink holds the mean, binn holds x and binl holds sd, matching the title order (x, mean,
        // sd).
        enter(R.id.binn, "1.96");
        type(R.id.binl, "1");
        assertEquals(0.9750021, result(R.id.buttoncalc2, "Normal(1.96,0,1)"), 1e-6);
        click(R.id.backbutton);
        type(R.id.bink, "0");
        type(R.id.binn, "1");
        type(R.id.binl, "0");
        // No dialog may be on screen before the press, so the message read next must come from
        // this calculation.
        assertNull(dialogMessage());
        assertInvalid(R.id.buttoncalc2);
        // Without this dismissal the old dialog would still be showing, and the next check could
        // pass without any new dialog appearing.
        pressDialogButton(AlertDialog.BUTTON_POSITIVE);
        enter(R.id.binl, "");
        assertInvalid(R.id.buttoncalc2);
    }

    @Test
    public void exponentialTakesTheRate() {
        open(R.id.expdis);
        type(R.id.binn, "1");
        type(R.id.binl, "2");
        // binl holds the rate 2 and binn holds x=1, so the expected value is 1 - e^-2.
        assertEquals(1 - Math.exp(-2), result(R.id.buttoncalc2, "Exponential(1,2)"), 1e-9);
        click(R.id.backbutton);
        // After back every field is empty, and an empty field must raise the dialog.
        assertInvalid(R.id.buttoncalc2);
    }

    @Test
    public void chiSquare() {
        open(R.id.chidis);
        type(R.id.binn, "2");
        type(R.id.binl, "2");
        assertEquals(1 - Math.exp(-1), result(R.id.buttoncalc2, "Chi(2,2)"), 1e-9);
        click(R.id.backbutton);
        assertInvalid(R.id.buttoncalc2);
    }

    @Test
    public void studentT() {
        open(R.id.tdis);
        type(R.id.binn, "2");
        type(R.id.binl, "2");
        assertEquals(0.5 + 1 / Math.sqrt(6), result(R.id.buttoncalc2, "t(2,2)"), 1e-9);
        click(R.id.backbutton);
        assertInvalid(R.id.buttoncalc2);
    }

    @Test
    public void fTakesNumeratorThenDenominator() {
        open(R.id.fdis);
        type(R.id.bink, "2");
        type(R.id.binn, "1");
        type(R.id.binl, "4");
        // bink holds df1=2, binl holds df2=4 and binn holds x=1; the title lists x first.
        assertEquals(1 - 1 / 2.25, result(R.id.buttoncalc2, "F(1,2,4)"), 1e-9);
        click(R.id.backbutton);
        assertInvalid(R.id.buttoncalc2);
    }
}
