/*
 * Gives the Robolectric tests one shared way to start the calculator activity and act on it.
 * launch stores the activity that every other helper reads, so launch must run first, and a second
 * launch moves all later clicks and reads to the new instance. Digits and separators go through
 * the on-screen keypad and other text is set directly. Results are read from the result table, and
 * dialogs are read and answered through Robolectric's shadows.
 */
package an.StatisticTools;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Drives StartCalculator as a user does: start it, press its buttons, read what it shows. */
abstract class CalculatorDriver {
    /**
     * KEYS and KEY_IDS run in parallel: the character at index i is typed by the button at
     * KEY_IDS[i], so '.' at index 10 maps to bpunkt3, and the two must change together.
     */
    static final String KEYS = "0123456789.-/,";
    static final int[] KEY_IDS = {R.id.bnull3, R.id.beins3, R.id.bzwei3, R.id.bdrei3, R.id.bvier3,
            R.id.bfuenf3, R.id.bsechs3, R.id.bsieben3, R.id.bacht3, R.id.bneun3,
            R.id.bpunkt3, R.id.bminus3, R.id.bdiv, R.id.bkomma};

    StartCalculator activity;

    StartCalculator launch() {
        activity = Robolectric.buildActivity(StartCalculator.class).setup().get();
        return activity;
    }

    void click(int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    /** Focuses the field, then presses the on-screen key of each character. */
    void type(int field, String keys) {
        activity.findViewById(field).requestFocus();
        for (char key : keys.toCharArray()) {
            // A character outside KEYS gives index -1, which throws
            // ArrayIndexOutOfBoundsException.
            click(KEY_IDS[KEYS.indexOf(key)]);
        }
    }

    /** For values the keypad has no key for, as the soft keyboard would enter them. */
    void enter(int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    String resultRow(int row) {
        TableLayout table = (TableLayout) activity.findViewById(R.id.myTableLayout);
        return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(0)).getText().toString();
    }

    /** Presses a button of the dialog shown last; dialogs deliver clicks through the main looper. */
    void pressDialogButton(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the dialog on screen, or null when none shows. */
    String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The isShowing check turns a dialog that was already dismissed into null, so a dialog
        // that has been answered no longer counts.
        return dialog != null && dialog.isShowing() ? shadowOf(dialog).getMessage().toString() : null;
    }
}
