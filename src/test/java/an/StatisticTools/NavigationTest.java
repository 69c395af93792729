/*
 * Walks the activity's screens through their exit buttons and the back key, and checks the rating
 * prompt shown on leaving. Each screen is recognised by a view that only it contains, found by
 * findViewById on the one activity. Whether the prompt appears depends on the launch count: one
 * launch is a first start and gets the prompt, while two launches in one test skip it.
 */
package an.StatisticTools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest extends CalculatorDriver {

    /**
     * The presence of the given id shows which screen is up; if it is absent, the assertion fails.
     */
    private void assertOn(int viewId) {
        assertNotNull(activity.findViewById(viewId));
    }

    @Test
    public void exitButtonsReturnToTheirMenu() {
        launch();
        click(R.id.statdis);
        // The exit button of every distribution screen must lead back to the distribution menu,
        // recognised by its bindis button.
        for (int screen : new int[] {R.id.bindis, R.id.nordis, R.id.expdis, R.id.poidis,
                R.id.chidis, R.id.tdis, R.id.fdis}) {
            click(screen);
            assertOn(R.id.buttoncalc2);
            click(R.id.exitbutton);
            assertOn(R.id.bindis);
        }
        // ende on the distribution menu returns to the main menu instead of ending the app.
        click(R.id.ende);
        assertOn(R.id.stats);
        click(R.id.stats, R.id.exitbutton);
        assertOn(R.id.stats);
        click(R.id.freq, R.id.exitbutton);
        assertOn(R.id.stats);
    }

    @Test
    public void backKeyFromDeeperScreensReturnsToMainMenu() {
        launch();
        click(R.id.statdis, R.id.tdis);
        activity.onBackPressed();
        assertOn(R.id.stats);
        click(R.id.stats);
        type(R.id.editt, "1,2");
        click(R.id.buttoncalc);
        assertOn(R.id.solutiontxt);
        activity.onBackPressed();
        assertOn(R.id.stats);
        // Back from an inner screen must not close the activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void firstStartExitPromptsOnceAndNoFinishes() {
        launch();
        click(R.id.ende);
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate this App!", shadowOf(rate).getTitle().toString());
        // Declining the prompt still ends the activity.
        pressDialogButton(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstStartBackPromptYesOpensMarket() {
        launch();
        activity.onBackPressed();
        pressDialogButton(AlertDialog.BUTTON_POSITIVE);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=an.StatisticTools", market.getDataString());
        assertFalse(activity.isFinishing());
        // After the prompt has been accepted once, the next back finishes the activity without
        // asking again.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateYesWithoutMarketShowsNoInternet() {
        // With activity checking on, Robolectric makes startActivity throw
        // ActivityNotFoundException for an intent that nothing resolves, and the app answers that
        // with this dialog.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        launch();
        click(R.id.ende);
        pressDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("You need an internet connection!", dialogMessage());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void laterStartExitFinishesAtOnce() {
        launch();
        // The second launch raises the count to 2, so this is a later start; the activity field
        // now refers to the second instance.
        launch();
        click(R.id.ende);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(activity.isFinishing());
    }
}
