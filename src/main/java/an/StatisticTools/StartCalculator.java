/*
 * A single Android activity runs a small statistics calculator by swapping whole layouts with
 * setContentView: a main menu, a distribution submenu, seven distribution input screens, a
 * descriptive-statistics screen and a frequency-table screen. Each input screen wires its
 * on-screen digit buttons to a keypad method that edits the focused text field. Its calculate
 * buttons set the shared testType field and then call the matching result method. A result method
 * parses the fields and either calls a distribution class or computes summary values itself. Only
 * once that succeeds does it replace the layout with a result table whose back button rebuilds the
 * input screen; otherwise the exception reaches the click handler, which shows an error dialog
 * over the unchanged input screen. A private file counts launches, and on a launch where reading
 * it fails, leaving the main menu first offers a store-rating dialog.
 */
package an.StatisticTools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.Hashtable;

import org.apache.commons.math.MathException;

/**
 * All screens share one set of widget fields, so every show method reassigns the buttons and
 * inputs from the layout it has just set. A field that is not reassigned keeps pointing at a view
 * of an earlier layout. Navigation state lives in onMainMenu and ratePrompted, and the
 * per-calculation choice lives in testType, so these fields must be set before the methods that
 * read them run.
 */
public class StartCalculator extends Activity {
    /**
     * Bound to the layout's buttoncalc. On the binomial and Poisson screens it calculates with
     * testType "NO"; on the stats and frequency screens it calls showStatsResult or
     * showFreqResult.
     */
    Button calcButton;
    /**
     * Bound to buttoncalc2 on each distribution screen; all seven screens wire it so that it sets
     * testType to "YES" before calculating.
     */
    Button yesCalcButton;
    /**
     * Reassigned on every result layout. Its listener calls the show method of the screen that
     * produced the result, which inflates that layout again instead of returning to the earlier
     * view objects.
     */
    Button backButton;
    /**
     * On the seven distribution screens this leads back to the distribution submenu; on the stats
     * and frequency screens it leads to the main menu.
     */
    Button exitButton;
    /**
     * Data field of the stats screen, assigned in showStatsScreen and read by showStatsResult, so
     * the screen must be shown before a calculation runs. The keypad methods declare a local
     * variable of the same name and leave this field alone.
     */
    EditText dataInput;
    EditText freqDataInput;
    /**
     * The three distribution inputs map to the layout ids bink, binn and binl. Result methods look
     * them up again before parsing, and read them once more for the result label after the layout
     * has changed; that works because these references still point at the input screen's views.
     */
    EditText trialsInput;
    EditText valueInput;
    EditText paramInput;
    /**
     * Heading view on the stats and frequency result layouts, set to "Statistic Result" each time
     * one of those layouts is shown.
     */
    TextView solutionText;
    String inputBuffer = "";
    /**
     * Holds "NO" or "YES", written by a calculate handler right before its result method runs. The
     * result methods pass false to the distribution call when it equals "NO" and true otherwise;
     * the normal distribution call takes no such flag.
     */
    String testType = "";
    String resistanceLabel = "Resistance";
    /**
     * Set by showRateDialog before the dialog appears. Once true, the main menu's exit button and
     * the back key finish the activity instead of prompting again, for the life of this instance.
     */
    Boolean ratePrompted = false;
    /**
     * True only while the main menu layout is on screen: showMainMenu sets it and each of the
     * menu's three navigation buttons clears it. onBackPressed uses it to choose between returning
     * to the menu and leaving the app.
     */
    Boolean onMainMenu = false;
    /**
     * Static, so it is shared by every instance in the process and survives activity recreation,
     * but starts again at zero when the process restarts. onCreate compares it with the current
     * time in milliseconds.
     */
    static long lastAdTime;
    /**
     * After updateLaunchCount this holds the launch number read from the count file, incremented.
     * It keeps its initial value only when reading the file failed, which is the case on the
     * launch that creates the file. showMainMenu and onBackPressed test for exactly that initial
     * value to decide whether to offer the rating dialog.
     */
    String launchCount = "";

    /**
     * Keeps a launch counter in the app-private file stattools_count. On a normal launch the first
     * line is read, increased by one and written back; for example, a stored 4 becomes "5" in both
     * the file and launchCount. When the read fails, the catch writes 1 instead and launchCount is
     * left untouched, so the increment block is skipped for that launch. A non-numeric line makes
     * parseInt throw out of this method; onCreate catches and ignores that.
     */
    public void updateLaunchCount() {

        try {
            // openFileInput throws when the file does not exist yet. That exception is what sends
            // a first launch into the creating branch below.
            FileInputStream launchCountInput = this.openFileInput("stattools_count");
            BufferedReader launchCountReader = new BufferedReader(new InputStreamReader(launchCountInput));
            // Only the first line is used. An empty file yields null here, which passes the check
            // below but makes parseInt throw before anything is written.
            launchCount = launchCountReader.readLine();
            launchCountReader.close();
        } catch (Exception e0){
            try {
                FileOutputStream launchCountFile = openFileOutput("stattools_count", MODE_WORLD_READABLE);
                OutputStreamWriter lcWriter = new OutputStreamWriter(launchCountFile);
                // Seeding with 1 means the next launch reads 1 and stores 2, so the file counts
                // launches from the first one on.
                lcWriter.write("1");
                lcWriter.flush();
                lcWriter.close();
            } catch (Exception e1){
                e0.printStackTrace();
            }
        }

        // This test is false when the read above failed, so a freshly created file is not
        // incremented on the same launch. A stored negative number also fails the test and is left
        // as it is. For example, "1" here becomes "2".
        if(launchCount != "" && Integer.parseInt(launchCount) > -1){
            launchCount = "" + (Integer.parseInt(launchCount) + 1);
            try {
                // Opening with MODE_PRIVATE overwrites the file, so it always holds the single
                // current number rather than a growing list.
                FileOutputStream launchCountFile = openFileOutput("stattools_count", MODE_PRIVATE);
                OutputStreamWriter lcWriter = new OutputStreamWriter(launchCountFile);
                lcWriter.write(launchCount);
                lcWriter.flush();
                lcWriter.close();
            } catch (Exception e0){
                e0.printStackTrace();
            }
        }
    }


    /**
     * Keypad editor for the normal screen. It edits bink by default and switches to binn or binl
     * when one of them has focus, since only one view can hold focus at a time. A key other than
     * "del" or "res" is inserted at the cursor, which then moves one step right: "12" with the
     * cursor at 1 and key "5" gives "152" with the cursor at 2. "del" removes the character before
     * the cursor, and "res" empties the field.
     */
    public void normalKeypad(String zeichen) {
        EditText dataInput = (EditText) findViewById(R.id.bink);
        if (((EditText) findViewById(R.id.bink))
                .hasFocus())
            dataInput = (EditText) findViewById(R.id.bink);
        if (((EditText) findViewById(R.id.binn))
                .hasFocus())
            dataInput = (EditText) findViewById(R.id.binn);
        if (((EditText) findViewById(R.id.binl))
                .hasFocus())
            dataInput = (EditText) findViewById(R.id.binl);
        // getSelectionStart returns -1 when the field has no selection. Falling back to the text
        // length appends the key at the end instead of passing a negative index to substring.
        int cursorPos = dataInput.getSelectionStart();
        if (cursorPos < 0)
            cursorPos = dataInput.getText().toString().length();
        if ((zeichen != "del") && (zeichen != "res")) {

            String ini = dataInput.getText().toString();
            dataInput
                    .setText(ini.substring(0, cursorPos) + zeichen +
                            ini.substring(cursorPos, ini.length()));
            // Moving the cursor by exactly one fits single-character keys, and the handlers wired
            // on this screen pass only digits. A longer string would leave the cursor inside the
            // inserted text.
            cursorPos++;
            dataInput.setSelection(cursorPos);

        } else {

            if (zeichen == "del") {

                String ini = dataInput.getText().toString();
                // Example: "123" with the cursor at 2 becomes "13" with the cursor at 1. At cursor
                // 0 the Math.max guard keeps both substrings whole, so the text is unchanged
                // rather than an index going negative.
                dataInput.setText(ini.substring(0, Math.max(cursorPos - 1, 0))
                        + ini.substring(cursorPos, ini.length()));
                dataInput.setSelection(Math.max(cursorPos - 1, 0));
            } else if (zeichen == "res")
            {
                dataInput.setText("");
            }
        }

    }

    /**
     * Shows the top-level menu, sets onMainMenu and wires its four buttons. Three of them lead to
     * the stats, distribution and frequency screens; the fourth leaves the app, after offering the
     * rating dialog when this launch could not read the count file and the dialog has not yet been
     * shown.
     */
    public void showMainMenu() {
        setContentView(R.layout.menu);
        onMainMenu = true;
        ((Button) findViewById(R.id.stats)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                onMainMenu = false;
                showStatsScreen();
            }
        });
        ((Button) findViewById(R.id.statdis)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                onMainMenu = false;
                showStatsDistributionMenu();
            }
        });
        ((Button) findViewById(R.id.freq)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                onMainMenu = false;
                showFreqScreen();
            }
        });
        ((Button) findViewById(R.id.ende)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Same test as in onBackPressed. On later launches, or once the dialog has been
                // shown during this instance, the exit button simply finishes the activity.
                if (launchCount == "" && !ratePrompted) {
                    showRateDialog();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Keypad editor for the binomial screen, with the same insertion and deletion rules as
     * normalKeypad over the fields bink, binn and binl, defaulting to bink. Example: pressing
     * "del" in "25" with the cursor at the end (2) leaves "2" with the cursor at 1.
     */
    public void binomialKeypad(String zeichen) {
        EditText dataInput = (EditText) findViewById(R.id.bink);
        if (((EditText) findViewById(R.id.bink))
                .hasFocus())
            dataInput = (EditText) findViewById(R.id.bink);
        if (((EditText) findViewById(R.id.binn))
                .hasFocus())
            dataInput = (EditText) findViewById(R.id.binn);
        if (((EditText) findViewById(R.id.binl))
                .hasFocus())
            dataInput = (EditText) findViewById(R.id.binl);
        // A field without a selection reports -1, so the key goes to the end of the existing text.
        int cursorPos = dataInput.getSelectionStart();
        if (cursorPos < 0)
            cursorPos = dataInput.getText().toString().length();
        if ((zeichen != "del") && (zeichen != "res")) {

            // The field text is rebuilt around the cursor, keeping the text on both sides.
            // Inserting "0" at the start of "5" gives "05", which still parses as 5.
            String ini = dataInput.getText().toString();
            dataInput
                    .setText(ini.substring(0, cursorPos) + zeichen +
                            ini.substring(cursorPos, ini.length()));
            cursorPos++;
            dataInput.setSelection(cursorPos);

        } else {

            if (zeichen == "del") {

                String ini = dataInput.getText().toString();
                dataInput.setText(ini.substring(0, Math.max(cursorPos - 1, 0))
                        + ini.substring(cursorPos, ini.length()));
                dataInput.setSelection(Math.max(cursorPos - 1, 0));
            } else if (zeichen == "res")
            {
                dataInput.setText("");
            }
        }

    }

    /**
     * Shows the distribution submenu and wires one button per distribution screen plus ende.
     * onMainMenu stays false here because the menu button that opened this screen cleared it. As a
     * result, the back key goes straight to the main menu, just as ende does.
     */
    public void showStatsDistributionMenu() {
        setContentView(R.layout.menu_statdis);
        ((Button) findViewById(R.id.bindis)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showBinomialScreen();
            }
        });
        ((Button) findViewById(R.id.nordis)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showNormalScreen();
            }
        });
        ((Button) findViewById(R.id.expdis)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showExponentialScreen();
            }
        });
        ((Button) findViewById(R.id.poidis)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showPoissonScreen();
            }
        });
        ((Button) findViewById(R.id.chidis)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showChiScreen();
            }
        });
        ((Button) findViewById(R.id.tdis)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showTScreen();
            }
        });
        ((Button) findViewById(R.id.fdis)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showFScreen();
            }
        });
        ((Button) findViewById(R.id.ende)).setOnClickListener(new OnClickListener() {
            // The layout's ende button shares its id with the main menu's exit button. Because
            // each layout's button is wired separately, here it returns to the main menu instead
            // of finishing.
            public void onClick(View v) {
                showMainMenu();
            }
        });
    }

    /**
     * Keypad editor for the exponential screen. It edits binn unless binl has focus, because this
     * screen's method checks only those two fields. Example: typing "1" then "5" into an empty
     * binn gives "15" with the cursor at 2.
     */
    public void exponentialKeypad(String zeichen) {
        EditText dataInput = (EditText) findViewById(R.id.binn);

        if (((EditText) findViewById(R.id.binn))
                .hasFocus())
            dataInput = (EditText) findViewById(R.id.binn);
        if (((EditText) findViewById(R.id.binl))
                .hasFocus())
            dataInput = (EditText) findViewById(R.id.binl);
        // When the field has no selection the key is appended at the end of its text.
        int cursorPos = dataInput.getSelectionStart();
        if (cursorPos < 0)
            cursorPos = dataInput.getText().toString().length();
        if ((zeichen != "del") && (zeichen != "res")) {
            String ini = dataInput.getText().toString();
            dataInput
                    .setText(ini.substring(0, cursorPos) + zeichen +
                            ini.substring(cursorPos, ini.length()));
            cursorPos++;
            dataInput.setSelection(cursorPos);

        } else {

            if (zeichen == "del") {

                String ini = dataInput.getText().toString();
                // Removes one character before the cursor. With the cursor at 0 the Math.max guard
                // leaves the text as it was.
                dataInput.setText(ini.substring(0, Math.max(cursorPos - 1, 0))
                        + ini.substring(cursorPos, ini.length()));
                dataInput.setSelection(Math.max(cursorPos - 1, 0));
            } else if (zeichen == "res") {
                dataInput.setText("");
            }
        }
    }

    /**
     * Inflates the binomial input screen and wires two calculate buttons that differ only in the
     * testType they set. The digit buttons and the delete button go to binomialKeypad, and exit
     * returns to the submenu. All three fields are rebound here, so the result method and the
     * label read the views of this fresh layout.
     */
    public void showBinomialScreen() {
        setContentView(R.layout.binomial);
        calcButton = (Button) findViewById(R.id.buttoncalc);
        yesCalcButton = (Button) findViewById(R.id.buttoncalc2);
        exitButton = (Button) findViewById(R.id.exitbutton);
        exitButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showStatsDistributionMenu();
            }
        });
        trialsInput = (EditText) findViewById(R.id.bink);
        valueInput = (EditText) findViewById(R.id.binn);
        paramInput = (EditText) findViewById(R.id.binl);
        // This input type gives a numeric soft keyboard that also allows a minus sign and a
        // decimal point. The on-screen keypad supplies only digits and delete, so those two
        // characters can come only from the soft keyboard.
        trialsInput.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_SIGNED
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        valueInput.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_SIGNED
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        paramInput.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_SIGNED
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        calcButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // testType must be set before the call, because showBinomialResult reads it to
                // choose the boolean argument: "NO" gives false.
                testType = "NO";
                try {
                    showBinomialResult();
                } catch (Exception e) {
                    showInvalidValueDialog();
                }
            }
        });
        yesCalcButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // "YES" makes showBinomialResult pass true as the last argument of the same
                // distribution call.
                testType = "YES";
                try {
                    showBinomialResult();
                } catch (Exception e) {
                    showInvalidValueDialog();
                }
            }
        });
        ((Button) findViewById(R.id.beins3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                binomialKeypad("1");
            }
        });
        ((Button) findViewById(R.id.bzwei3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                binomialKeypad("2");
            }
        });
        ((Button) findViewById(R.id.bdrei3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                binomialKeypad("3");
            }
        });
        ((Button) findViewById(R.id.bvier3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                binomialKeypad("4");
            }
        });
        ((Button) findViewById(R.id.bfuenf3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                binomialKeypad("5");
            }
        });
        ((Button) findViewById(R.id.bsechs3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                binomialKeypad("6");
            }
        });
        ((Button) findViewById(R.id.bsieben3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                binomialKeypad("7");
            }
        });
        ((Button) findViewById(R.id.bacht3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                binomialKeypad("8");
            }
        });
        ((Button) findViewById(R.id.bneun3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                binomialKeypad("9");
            }
        });
        ((Button) findViewById(R.id.bnull3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                binomialKeypad("0");
            }
        });
        ((Button) findViewById(R.id.bdel)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                binomialKeypad("del");
            }
        });
    }

    /**
     * Inflates the exponential input screen with the fields binn and binl. Only buttoncalc2 is
     * wired here, so a calculation started from this screen always runs with testType "YES". The
     * digit and delete buttons feed exponentialKeypad.
     */
    public void showExponentialScreen() {
        setContentView(R.layout.exponential);
        yesCalcButton = (Button) findViewById(R.id.buttoncalc2);
        exitButton = (Button) findViewById(R.id.exitbutton);
        exitButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showStatsDistributionMenu();
            }
        });
        valueInput = (EditText) findViewById(R.id.binn);
        paramInput = (EditText) findViewById(R.id.binl);
        // Sign and decimal input come from the soft keyboard; both fields are later parsed with
        // Double.parseDouble, so "0.5" and "-2" are accepted there.
        valueInput.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_SIGNED
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        paramInput.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_SIGNED
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        yesCalcButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                testType = "YES";
                try {
                    showExponentialResult();
                } catch (Exception e) {
                    showInvalidValueDialog();
                }
            }
        });
        ((Button) findViewById(R.id.beins3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                exponentialKeypad("1");
            }
        });
        ((Button) findViewById(R.id.bzwei3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                exponentialKeypad("2");
            }
        });
        ((Button) findViewById(R.id.bdrei3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                exponentialKeypad("3");
            }
        });
        ((Button) findViewById(R.id.bvier3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                exponentialKeypad("4");
            }
        });
        ((Button) findViewById(R.id.bfuenf3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                exponentialKeypad("5");
            }
        });
        ((Button) findViewById(R.id.bsechs3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                exponentialKeypad("6");
            }
        });
        ((Button) findViewById(R.id.bsieben3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                exponentialKeypad("7");
            }
        });
        ((Button) findViewById(R.id.bacht3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                exponentialKeypad("8");
            }
        });
        ((Button) findViewById(R.id.bneun3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                exponentialKeypad("9");
            }
        });
        ((Button) findViewById(R.id.bnull3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                exponentialKeypad("0");
            }
        });
        ((Button) findViewById(R.id.bdel)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                exponentialKeypad("del");
            }
        });
    }

    /**
     * Keypad editor for the Poisson screen, limited to binn and binl with binn as the default.
     * Example: "3" with the cursor at 0 and key "1" gives "13" with the cursor at 1.
     */
    public void poissonKeypad(String zeichen) {
        EditText dataInput = (EditText) findViewById(R.id.binn);
        if (((EditText) findViewById(R.id.binn))
                .hasFocus())
            dataInput = (EditText) findViewById(R.id.binn);
        if (((EditText) findViewById(R.id.binl))
                .hasFocus())
            dataInput = (EditText) findViewById(R.id.binl);
        // Without a selection the cursor is taken as the end of the text, so the key is appended.
        int cursorPos = dataInput.getSelectionStart();
        if (cursorPos < 0)
            cursorPos = dataInput.getText().toString().length();
        if ((zeichen != "del") && (zeichen != "res")) {

            String ini = dataInput.getText().toString();
            dataInput
                    .setText(ini.substring(0, cursorPos) + zeichen +
                            ini.substring(cursorPos, ini.length()));
            cursorPos++;
            dataInput.setSelection(cursorPos);

        } else {

            if (zeichen == "del") {

                String ini = dataInput.getText().toString();
                dataInput.setText(ini.substring(0, Math.max(cursorPos - 1, 0))
                        + ini.substring(cursorPos, ini.length()));
                dataInput.setSelection(Math.max(cursorPos - 1, 0));
            } else if (zeichen == "res")
            {
                dataInput.setText("");
            }
        }

    }

    /**
     * Inflates the Poisson input screen with two fields and both calculate buttons; calcButton
     * sets "NO" and yesCalcButton sets "YES" before showPoissonResult runs. The digit and delete
     * keys feed poissonKeypad.
     */
    public void showPoissonScreen() {
        setContentView(R.layout.poisson);
        calcButton = (Button) findViewById(R.id.buttoncalc);
        yesCalcButton = (Button) findViewById(R.id.buttoncalc2);
        exitButton = (Button) findViewById(R.id.exitbutton);

        exitButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showStatsDistributionMenu();
            }
        });
        valueInput = (EditText) findViewById(R.id.binn);
        paramInput = (EditText) findViewById(R.id.binl);
        valueInput.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_SIGNED
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        paramInput.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_SIGNED
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // Sets testType "NO", which makes the Poisson call receive false as its last argument.
        calcButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                testType = "NO";
                try {
                    showPoissonResult();
                } catch (Exception e) {
                    showInvalidValueDialog();
                }
            }
        });
        // Sets testType "YES", which makes the Poisson call receive true.
        yesCalcButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                testType = "YES";
                try {
                    showPoissonResult();
                } catch (Exception e) {
                    showInvalidValueDialog();
                }
            }
        });
        ((Button) findViewById(R.id.beins3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                poissonKeypad("1");
            }
        });
        ((Button) findViewById(R.id.bzwei3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                poissonKeypad("2");
            }
        });
        ((Button) findViewById(R.id.bdrei3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                poissonKeypad("3");
            }
        });
        ((Button) findViewById(R.id.bvier3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                poissonKeypad("4");
            }
        });
        ((Button) findViewById(R.id.bfuenf3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                poissonKeypad("5");
            }
        });
        ((Button) findViewById(R.id.bsechs3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                poissonKeypad("6");
            }
        });
        ((Button) findViewById(R.id.bsieben3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                poissonKeypad("7");
            }
        });
        ((Button) findViewById(R.id.bacht3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                poissonKeypad("8");
            }
        });
        ((Button) findViewById(R.id.bneun3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                poissonKeypad("9");
            }
        });
        ((Button) findViewById(R.id.bnull3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                poissonKeypad("0");
            }
        });
        ((Button) findViewById(R.id.bdel)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                poissonKeypad("del");
            }
        });
    }

    /**
     * Inflates the normal input screen with three fields and only buttoncalc2. The digit and
     * delete keys feed normalKeypad, which defaults to bink. showNormalResult parses all three
     * fields as doubles.
     */
    public void showNormalScreen() {
        setContentView(R.layout.normal);
        yesCalcButton = (Button) findViewById(R.id.buttoncalc2);
        exitButton = (Button) findViewById(R.id.exitbutton);
        exitButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showStatsDistributionMenu();
            }
        });
        trialsInput = (EditText) findViewById(R.id.bink);
        valueInput = (EditText) findViewById(R.id.binn);
        paramInput = (EditText) findViewById(R.id.binl);
        trialsInput.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_SIGNED
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        valueInput.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_SIGNED
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        paramInput.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_SIGNED
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Sets testType to "YES", though the normal calculation itself takes no flag from it.
        yesCalcButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                testType = "YES";
                try {
                    showNormalResult();
                } catch (Exception e) {
                    showInvalidValueDialog();
                }
            }
        });
        ((Button) findViewById(R.id.beins3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                normalKeypad("1");
            }
        });
        ((Button) findViewById(R.id.bzwei3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                normalKeypad("2");
            }
        });
        ((Button) findViewById(R.id.bdrei3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                normalKeypad("3");
            }
        });
        ((Button) findViewById(R.id.bvier3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                normalKeypad("4");
            }
        });
        ((Button) findViewById(R.id.bfuenf3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                normalKeypad("5");
            }
        });
        ((Button) findViewById(R.id.bsechs3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                normalKeypad("6");
            }
        });
        ((Button) findViewById(R.id.bsieben3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                normalKeypad("7");
            }
        });
        ((Button) findViewById(R.id.bacht3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                normalKeypad("8");
            }
        });
        ((Button) findViewById(R.id.bneun3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                normalKeypad("9");
            }
        });
        ((Button) findViewById(R.id.bnull3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                normalKeypad("0");
            }
        });
        ((Button) findViewById(R.id.bdel)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                normalKeypad("del");
            }
        });
    }

    /**
     * Keypad editor for the chi-square screen over binn and binl, defaulting to binn. Example:
     * "del" in "10" with the cursor at 1 removes the "1", leaving "0" with the cursor at 0.
     */
    public void chiKeypad(String zeichen) {
        EditText dataInput = (EditText) findViewById(R.id.binn);
        if (((EditText) findViewById(R.id.binn))
                .hasFocus())
            dataInput = (EditText) findViewById(R.id.binn);
        if (((EditText) findViewById(R.id.binl))
                .hasFocus())
            dataInput = (EditText) findViewById(R.id.binl);
        // Without a selection the cursor position falls back to the end of the text.
        int cursorPos = dataInput.getSelectionStart();
        if (cursorPos < 0)
            cursorPos = dataInput.getText().toString().length();
        if ((zeichen != "del") && (zeichen != "res")) {

            String ini = dataInput.getText().toString();
            dataInput
                    .setText(ini.substring(0, cursorPos) + zeichen +
                            ini.substring(cursorPos, ini.length()));
            cursorPos++;
            dataInput.setSelection(cursorPos);

        } else {

            if (zeichen == "del") {

                String ini = dataInput.getText().toString();
                dataInput.setText(ini.substring(0, Math.max(cursorPos - 1, 0))
                        + ini.substring(cursorPos, ini.length()));
                dataInput.setSelection(Math.max(cursorPos - 1, 0));
            } else if (zeichen == "res")
            {
                dataInput.setText("");
            }
        }

    }

    /**
     * Parses value (binn) and param (binl) as doubles and trials (bink) as an int. It then calls
     * BinomialDistribution.probability with these arguments and a flag that is false for testType
     * "NO" and true otherwise. Parsing and calculation finish before setContentView, so on failure
     * the exception leaves with the input screen still showing. On success the input screen is
     * replaced by a two-row table with the label and the result.
     */
    public void showBinomialResult() throws MathException {
        double result = 0;

        // The fields are looked up again in the current layout, which is the binomial screen,
        // because only that screen's buttons call this method.
        trialsInput = (EditText) findViewById(R.id.bink);
        valueInput = (EditText) findViewById(R.id.binn);
        paramInput = (EditText) findViewById(R.id.binl);
        if (testType.equals("NO")) {
            // Parse errors and MathException are passed on to the click handler's catch, which
            // shows the invalid-value dialog. The trials field goes through Integer.parseInt, so a
            // decimal such as "3.5" also raises the dialog.
            try {
                result = BinomialDistribution.probability(
                        Double.parseDouble(valueInput.getText().toString()),
                        Integer.parseInt(trialsInput.getText().toString()),
                        Double.parseDouble(paramInput.getText().toString()),
                        false);
            } catch (NumberFormatException e) {
                throw e;
            } catch (MathException e) {
                throw e;
            }

        } else {
            try {
                result = BinomialDistribution.probability(
                        Double.parseDouble(valueInput.getText().toString()),
                        Integer.parseInt(trialsInput.getText().toString()),
                        Double.parseDouble(paramInput.getText().toString()),
                        true);
            } catch (NumberFormatException e) {
                throw e;
            } catch (MathException e) {
                throw e;
            }

        }
        // From here on the input layout is gone. The label below reads the old field references,
        // which still hold the entered text.
        setContentView(R.layout.ergebnis);
        backButton = (Button) findViewById(R.id.backbutton);
        backButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showBinomialScreen();
            }
        });

        // The result table gets two rows: a label row styled with the row2 drawable, then a value
        // row styled with row1.
        TableLayout tl = (TableLayout) findViewById(R.id.myTableLayout);
        TableRow tr = new TableRow(this);

        TextView tv = new TextView(this);
        if (testType.equals("NO")) {
            // The label lists value, trials and param in the order of the call arguments. Example:
            // value 3, trials 10 and param 0.5 produce "Binomial(3,10,0.5)".
            tv.setText("Binomial(" + valueInput.getText().toString()
                    + "," + trialsInput.getText().toString() + ","
                    + paramInput.getText().toString() + ")");
        } else {
            tv.setText("Binomial(" + valueInput.getText().toString()
                    + "," + trialsInput.getText().toString() + ","
                    + paramInput.getText().toString() + ")");
        }
        tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.row2));
        tv.setTextColor(Color.rgb(40, 40, 40));
        tv.setMinWidth(100);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        tr.addView(tv);
        tl.addView(tr, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.FILL_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));
        TableRow tr2 = new TableRow(this);
        TextView tv1 = new TextView(this);
        // String.valueOf prints the double at full precision, so results here are not rounded the
        // way the stats screen rounds its values.
        tv1.setText(String.valueOf(result));
        tv1.setBackgroundDrawable(getResources().getDrawable(R.drawable.row1));
        tv1.setTextColor(Color.rgb(40, 40, 40));
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        tr2.addView(tv1);
        tl.addView(tr2, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.FILL_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Keypad editor for the t screen over binn and binl, defaulting to binn. Example: "4" then "2"
     * typed into an empty binl that has focus gives "42".
     */
    public void tKeypad(String zeichen) {
        EditText dataInput = (EditText) findViewById(R.id.binn);
        if (((EditText) findViewById(R.id.binn))
                .hasFocus())
            dataInput = (EditText) findViewById(R.id.binn);
        if (((EditText) findViewById(R.id.binl))
                .hasFocus())
            dataInput = (EditText) findViewById(R.id.binl);
        // A field without a selection reports -1; the key then goes to the end of the text.
        int cursorPos = dataInput.getSelectionStart();
        if (cursorPos < 0)
            cursorPos = dataInput.getText().toString().length();
        if ((zeichen != "del") && (zeichen != "res")) {

            String ini = dataInput.getText().toString();
            dataInput
                    .setText(ini.substring(0, cursorPos) + zeichen +
                            ini.substring(cursorPos, ini.length()));
            cursorPos++;
            dataInput.setSelection(cursorPos);

        } else {

            if (zeichen == "del") {

                String ini = dataInput.getText().toString();
                dataInput.setText(ini.substring(0, Math.max(cursorPos - 1, 0))
                        + ini.substring(cursorPos, ini.length()));
                dataInput.setSelection(Math.max(cursorPos - 1, 0));
            } else if (zeichen == "res")
            {
                dataInput.setText("");
            }
        }

    }

    /**
     * Parses three doubles and calls NormalDistribution.probability(value from binn, bink, binl).
     * testType is not passed to this call. As in the other result methods, the layout changes only
     * after the call returns, so a parse error or MathException reaches the click handler with the
     * input screen still in place.
     */
    public void showNormalResult() throws MathException {
        double result = 0;
        trialsInput = (EditText) findViewById(R.id.bink);
        valueInput = (EditText) findViewById(R.id.binn);
        paramInput = (EditText) findViewById(R.id.binl);

        trialsInput.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_SIGNED
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        valueInput.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_SIGNED
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        paramInput.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_SIGNED
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        try {
            // Unlike the binomial trials, the bink field is parsed as a double here, so an entry
            // such as "2.5" is accepted.
            result = NormalDistribution.probability(
                    Double.parseDouble(valueInput.getText().toString()),
                    Double.parseDouble(trialsInput.getText().toString()),
                    Double.parseDouble(paramInput.getText().toString()));
        } catch (NumberFormatException e) {
            throw e;
        } catch (MathException e) {
            throw e;
        }

        // Replacing the layout leaves valueInput, trialsInput and paramInput pointing at the
        // detached input views, which the label below reads.
        setContentView(R.layout.ergebnis);
        backButton = (Button) findViewById(R.id.backbutton);
        backButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showNormalScreen();
            }
        });

        TableLayout tl = (TableLayout) findViewById(R.id.myTableLayout);
        TableRow tr = new TableRow(this);
        TextView tv = new TextView(this);
        if (testType.equals("NO")) {
            // Example label: value 1, bink 0 and binl 1 produce "Normal(1,0,1)"; the result row
            // follows it.
            tv.setText("Normal(" + valueInput.getText().toString()
                    + "," + trialsInput.getText().toString() + ","
                    + paramInput.getText().toString() + ")");
        } else {
            tv.setText("Normal(" + valueInput.getText().toString()
                    + "," + trialsInput.getText().toString() + ","
                    + paramInput.getText().toString() + ")");
        }
        tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.row2));
        tv.setTextColor(Color.rgb(40, 40, 40));
        tv.setMinWidth(100);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        tr.addView(tv);
        tl.addView(tr, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.FILL_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));
        TableRow tr2 = new TableRow(this);
        TextView tv1 = new TextView(this);
        tv1.setText(String.valueOf(result));
        tv1.setBackgroundDrawable(getResources().getDrawable(R.drawable.row1));
        tv1.setTextColor(Color.rgb(40, 40, 40));
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        tr2.addView(tv1);
        tl.addView(tr2, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.FILL_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Keypad editor for the F screen. It checks binn, then bink, then binl for focus and defaults
     * to binn when none of them has it. Insertion and deletion follow the same cursor rules as the
     * other keypads: "7" typed at the end of "1" gives "17" with the cursor at 2.
     */
    public void fKeypad(String zeichen) {
        EditText dataInput = (EditText) findViewById(R.id.binn);
        if (((EditText) findViewById(R.id.binn))
                .hasFocus())
            dataInput = (EditText) findViewById(R.id.binn);
        if (((EditText) findViewById(R.id.bink))
                .hasFocus())
            dataInput = (EditText) findViewById(R.id.bink);
        if (((EditText) findViewById(R.id.binl))
                .hasFocus())
            dataInput = (EditText) findViewById(R.id.binl);
        // A negative selection start, which means no selection, puts the cursor at the end of the
        // text.
        int cursorPos = dataInput.getSelectionStart();
        if (cursorPos < 0)
            cursorPos = dataInput.getText().toString().length();
        if ((zeichen != "del") && (zeichen != "res")) {

            String ini = dataInput.getText().toString();
            dataInput
                    .setText(ini.substring(0, cursorPos) + zeichen +
                            ini.substring(cursorPos, ini.length()));
            cursorPos++;
            dataInput.setSelection(cursorPos);

        } else {

            if (zeichen == "del") {

                String ini = dataInput.getText().toString();
                dataInput.setText(ini.substring(0, Math.max(cursorPos - 1, 0))
                        + ini.substring(cursorPos, ini.length()));
                dataInput.setSelection(Math.max(cursorPos - 1, 0));
            } else if (zeichen == "res")
            {
                dataInput.setText("");
            }
        }

    }

    /**
     * Parses value (binn) and param (binl) as doubles and calls
     * ExponentialDistribution.probability with false for "NO" and true otherwise. Reached from the
     * exponential screen, testType is always "YES". The result layout appears only after the call
     * succeeds.
     */
    public void showExponentialResult() throws MathException {
        double result = 0;
        valueInput = (EditText) findViewById(R.id.binn);
        paramInput = (EditText) findViewById(R.id.binl);
        valueInput.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_SIGNED
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        paramInput.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_SIGNED
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        if (testType.equals("NO")) {
            try {
                // Value comes first, then param; failures raise the dialog.
                result = ExponentialDistribution.probability(
                        Double.parseDouble(valueInput.getText().toString()),
                        Double.parseDouble(paramInput.getText().toString()),
                        false);
            } catch (NumberFormatException e) {
                throw e;
            } catch (MathException e) {
                throw e;
            }

        } else {
            try {
                result = ExponentialDistribution.probability(
                        Double.parseDouble(valueInput.getText().toString()),
                        Double.parseDouble(paramInput.getText().toString()),
                        true);
            } catch (NumberFormatException e) {
                throw e;
            } catch (MathException e) {
                throw e;
            }

        }
        // The back button built here returns to a freshly inflated exponential screen.
        setContentView(R.layout.ergebnis);
        backButton = (Button) findViewById(R.id.backbutton);
        backButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showExponentialScreen();
            }
        });

        TableLayout tl = (TableLayout) findViewById(R.id.myTableLayout);
        TableRow tr = new TableRow(this);

        TextView tv = new TextView(this);
        if (testType.equals("NO")) {
            // Example label: value 2 and param 0.5 produce "Exponential(2,0.5)".
            tv.setText("Exponential(" + valueInput.getText().toString()
                    + "," + paramInput.getText().toString() + ")");
        } else {
            tv.setText("Exponential(" + valueInput.getText().toString()
                    + "," + paramInput.getText().toString() + ")");
        }
        tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.row2));
        tv.setTextColor(Color.rgb(40, 40, 40));
        tv.setMinWidth(100);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        tr.addView(tv);
        tl.addView(tr, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.FILL_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));
        TableRow tr2 = new TableRow(this);
        TextView tv1 = new TextView(this);
        tv1.setText(String.valueOf(result));
        tv1.setBackgroundDrawable(getResources().getDrawable(R.drawable.row1));
        tv1.setTextColor(Color.rgb(40, 40, 40));
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        tr2.addView(tv1);
        tl.addView(tr2, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.FILL_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Keypad editor for the stats screen. It always edits editt, because that screen has a single
     * data field. Besides digits it receives ".", "-", "/" and "," from the other buttons, plus
     * "res" from bnew, which empties the field. Example: "1,2" with the cursor at the end and key
     * "," gives "1,2," with the cursor at 4.
     */
    public void statsKeypad(String zeichen) {
        EditText dataInput = (EditText) findViewById(R.id.editt);
        // If there is no selection, typing goes to the end of the data list.
        int cursorPos = dataInput.getSelectionStart();
        if (cursorPos < 0)
            cursorPos = dataInput.getText().toString().length();
        if ((zeichen != "del") && (zeichen != "res")) {

            String ini = dataInput.getText().toString();
            dataInput
                    .setText(ini.substring(0, cursorPos) + zeichen +
                            ini.substring(cursorPos, ini.length()));
            cursorPos++;
            dataInput.setSelection(cursorPos);

        } else {

            if (zeichen == "del") {

                String ini = dataInput.getText().toString();
                dataInput.setText(ini.substring(0, Math.max(cursorPos - 1, 0))
                        + ini.substring(cursorPos, ini.length()));
                dataInput.setSelection(Math.max(cursorPos - 1, 0));
            } else if (zeichen == "res")
            {
                // bnew sends "res", so this clears the whole data list in one press.
                dataInput.setText("");
            }
        }

    }

    /**
     * Turns one entry into a number, treating a single slash as a fraction: "3/4" gives 0.75 and
     * "5" gives 5.0. Only the first two slash parts are used, so "1/2/4" gives 0.5. "1/0" gives
     * Infinity, because double division does not throw. "3/" leaves one part after split drops the
     * trailing empty string, so valArray[1] throws, and the calling handler then shows the
     * invalid-value dialog.
     */
    public Double parseValue(String val) {
        Double doubleVal = 0.0;
        if (val.contains("/")) {
            // The character class makes the slash literal for String.split, which takes a regular
            // expression.
            String[] valArray = val.split("[/]");
            // Double.parseDouble ignores leading and trailing whitespace in each part, so " 1 / 2
            // " still parses as 0.5.
            doubleVal = Double.parseDouble(valArray[0])
                    / Double.parseDouble(valArray[1]);
        } else {
            doubleVal = Double.parseDouble(val);
        }
        return doubleVal;
    }

    /**
     * Parses value (binn) and param (binl) as doubles and calls PoissonDistribution.probability
     * with false for testType "NO" and true otherwise; both calculate buttons of the Poisson
     * screen can reach this. The result table is built only after the call returns.
     */
    public void showPoissonResult() throws MathException {
        double result = 0;
        valueInput = (EditText) findViewById(R.id.binn);
        paramInput = (EditText) findViewById(R.id.binl);
        valueInput.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_SIGNED
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        paramInput.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_SIGNED
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        if (testType.equals("NO")) {
            try {
                // A parse failure or MathException is passed on and raises the dialog.
                result = PoissonDistribution.probability(
                        Double.parseDouble(valueInput.getText().toString()),
                        Double.parseDouble(paramInput.getText().toString()),
                        false);
            } catch (NumberFormatException e) {
                throw e;
            } catch (MathException e) {
                throw e;
            }

        } else {
            try {
                result = PoissonDistribution.probability(
                        Double.parseDouble(valueInput.getText().toString()),
                        Double.parseDouble(paramInput.getText().toString()),
                        true);
            } catch (NumberFormatException e) {
                throw e;
            } catch (MathException e) {
                throw e;
            }

        }

        // The back button leads to a newly inflated Poisson screen.
        setContentView(R.layout.ergebnis);
        backButton = (Button) findViewById(R.id.backbutton);
        backButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showPoissonScreen();
            }
        });
        TableLayout tl = (TableLayout) findViewById(R.id.myTableLayout);
        TableRow tr = new TableRow(this);

        TextView tv = new TextView(this);
        if (testType.equals("NO")) {
            // Example label: value 2 and param 3 produce "Poisson(2,3)".
            tv.setText("Poisson(" + valueInput.getText().toString()
                    + "," + paramInput.getText().toString() + ")");
        } else {
            tv.setText("Poisson(" + valueInput.getText().toString()
                    + "," + paramInput.getText().toString() + ")");
        }
        tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.row2));
        tv.setTextColor(Color.rgb(40, 40, 40));
        tv.setMinWidth(100);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        tr.addView(tv);
        tl.addView(tr, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.FILL_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));
        TableRow tr2 = new TableRow(this);
        TextView tv1 = new TextView(this);
        tv1.setText(String.valueOf(result));
        tv1.setBackgroundDrawable(getResources().getDrawable(R.drawable.row1));
        tv1.setTextColor(Color.rgb(40, 40, 40));
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        tr2.addView(tv1);
        tl.addView(tr2, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.FILL_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Keypad editor for the frequency screen, always on editt. It has no "res" branch, so every
     * key except "del" is inserted as text. bnew sends a newline, which lands in the data as a
     * character. Because parseValue trims surrounding whitespace, "1,\n2" still reads as the
     * values 1 and 2.
     */
    public void freqKeypad(String zeichen) {
        EditText dataInput = (EditText) findViewById(R.id.editt);
        // Without a selection the key is appended at the end of the data.
        int cursorPos = dataInput.getSelectionStart();
        if (cursorPos < 0)
            cursorPos = dataInput.getText().toString().length();
        if (zeichen != "del") {

            String ini = dataInput.getText().toString();
            dataInput
                    .setText(ini.substring(0, cursorPos) + zeichen +
                            ini.substring(cursorPos, ini.length()));
            cursorPos++;
            dataInput.setSelection(cursorPos);

        } else {

            String ini = dataInput.getText().toString();
            // Example: "1,2" with the cursor at 3 becomes "1," with the cursor at 2; at cursor 0
            // nothing is removed.
            dataInput.setText(ini.substring(0, Math.max(cursorPos - 1, 0))
                    + ini.substring(cursorPos, ini.length()));
            dataInput.setSelection(Math.max(cursorPos - 1, 0));

        }

    }

    /**
     * Inflates the chi-square input screen with binn and binl and only buttoncalc2, so
     * showChiResult runs with testType "YES". The digit and delete keys feed chiKeypad.
     */
    public void showChiScreen() {
        setContentView(R.layout.chi);
        yesCalcButton = (Button) findViewById(R.id.buttoncalc2);
        exitButton = (Button) findViewById(R.id.exitbutton);
        exitButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showStatsDistributionMenu();
            }
        });
        valueInput = (EditText) findViewById(R.id.binn);
        paramInput = (EditText) findViewById(R.id.binl);
        // Both fields accept sign and decimal from the soft keyboard and are parsed as doubles in
        // showChiResult.
        valueInput.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_SIGNED
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        paramInput.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_SIGNED
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        yesCalcButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                testType = "YES";
                try {
                    showChiResult();
                } catch (Exception e) {
                    showInvalidValueDialog();
                }
            }
        });

        ((Button) findViewById(R.id.beins3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                chiKeypad("1");
            }
        });
        ((Button) findViewById(R.id.bzwei3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                chiKeypad("2");
            }
        });
        ((Button) findViewById(R.id.bdrei3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                chiKeypad("3");
            }
        });
        ((Button) findViewById(R.id.bvier3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                chiKeypad("4");
            }
        });
        ((Button) findViewById(R.id.bfuenf3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                chiKeypad("5");
            }
        });
        ((Button) findViewById(R.id.bsechs3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                chiKeypad("6");
            }
        });
        ((Button) findViewById(R.id.bsieben3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                chiKeypad("7");
            }
        });
        ((Button) findViewById(R.id.bacht3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                chiKeypad("8");
            }
        });
        ((Button) findViewById(R.id.bneun3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                chiKeypad("9");
            }
        });
        ((Button) findViewById(R.id.bnull3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                chiKeypad("0");
            }
        });
        ((Button) findViewById(R.id.bdel)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                chiKeypad("del");
            }
        });
    }

    /**
     * Inflates the t input screen with binn and binl and only buttoncalc2, so the calculation runs
     * with testType "YES". The digit and delete keys feed tKeypad.
     */
    public void showTScreen() {
        setContentView(R.layout.t);
        yesCalcButton = (Button) findViewById(R.id.buttoncalc2);
        exitButton = (Button) findViewById(R.id.exitbutton);
        exitButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showStatsDistributionMenu();
            }
        });
        valueInput = (EditText) findViewById(R.id.binn);
        paramInput = (EditText) findViewById(R.id.binl);
        // Sign and decimal input are possible only through the soft keyboard; the on-screen keypad
        // offers digits and delete.
        valueInput.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_SIGNED
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        paramInput.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_SIGNED
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        yesCalcButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                testType = "YES";
                try {
                    showTResult();
                } catch (Exception e) {
                    showInvalidValueDialog();
                }
            }
        });

        ((Button) findViewById(R.id.beins3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                tKeypad("1");
            }
        });
        ((Button) findViewById(R.id.bzwei3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                tKeypad("2");
            }
        });
        ((Button) findViewById(R.id.bdrei3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                tKeypad("3");
            }
        });
        ((Button) findViewById(R.id.bvier3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                tKeypad("4");
            }
        });
        ((Button) findViewById(R.id.bfuenf3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                tKeypad("5");
            }
        });
        ((Button) findViewById(R.id.bsechs3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                tKeypad("6");
            }
        });
        ((Button) findViewById(R.id.bsieben3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                tKeypad("7");
            }
        });
        ((Button) findViewById(R.id.bacht3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                tKeypad("8");
            }
        });
        ((Button) findViewById(R.id.bneun3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                tKeypad("9");
            }
        });
        ((Button) findViewById(R.id.bnull3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                tKeypad("0");
            }
        });
        ((Button) findViewById(R.id.bdel)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                tKeypad("del");
            }
        });
    }

    /**
     * Inflates the F input screen with three fields and only buttoncalc2. The digit and delete
     * keys feed fKeypad, which also looks at bink because this screen uses it.
     */
    public void showFScreen() {
        setContentView(R.layout.f);
        yesCalcButton = (Button) findViewById(R.id.buttoncalc2);
        exitButton = (Button) findViewById(R.id.exitbutton);
        exitButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showStatsDistributionMenu();
            }
        });
        // All three fields are rebound from this layout before showFResult reads them, so they
        // refer to the current screen's views.
        trialsInput = (EditText) findViewById(R.id.bink);
        valueInput = (EditText) findViewById(R.id.binn);
        paramInput = (EditText) findViewById(R.id.binl);
        trialsInput.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_SIGNED
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        valueInput.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_SIGNED
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        paramInput.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_SIGNED
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        yesCalcButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                testType = "YES";
                try {
                    showFResult();
                } catch (Exception e) {
                    showInvalidValueDialog();
                }
            }
        });

        ((Button) findViewById(R.id.beins3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                fKeypad("1");
            }
        });
        ((Button) findViewById(R.id.bzwei3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                fKeypad("2");
            }
        });
        ((Button) findViewById(R.id.bdrei3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                fKeypad("3");
            }
        });
        ((Button) findViewById(R.id.bvier3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                fKeypad("4");
            }
        });
        ((Button) findViewById(R.id.bfuenf3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                fKeypad("5");
            }
        });
        ((Button) findViewById(R.id.bsechs3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                fKeypad("6");
            }
        });
        ((Button) findViewById(R.id.bsieben3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                fKeypad("7");
            }
        });
        ((Button) findViewById(R.id.bacht3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                fKeypad("8");
            }
        });
        ((Button) findViewById(R.id.bneun3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                fKeypad("9");
            }
        });
        ((Button) findViewById(R.id.bnull3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                fKeypad("0");
            }
        });
        ((Button) findViewById(R.id.bdel)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                fKeypad("del");
            }
        });
    }

    /**
     * Parses value (binn) and param (binl) as doubles and calls ChiSquareDistribution.probability
     * with false for "NO" and true otherwise. Any failure happens before setContentView, leaving
     * the chi screen showing for the error dialog.
     */
    public void showChiResult() throws MathException {
        double result = 0;

        valueInput = (EditText) findViewById(R.id.binn);
        paramInput = (EditText) findViewById(R.id.binl);
        valueInput.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_SIGNED
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        paramInput.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_SIGNED
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        if (testType.equals("NO")) {
            try {
                // Value comes first, then param; failures raise the dialog.
                result = ChiSquareDistribution.probability(
                        Double.parseDouble(valueInput.getText().toString()),
                        Double.parseDouble(paramInput.getText().toString()),
                        false);
            } catch (NumberFormatException e) {
                throw e;
            } catch (MathException e) {
                throw e;
            }

        } else {
            try {
                result = ChiSquareDistribution.probability(
                        Double.parseDouble(valueInput.getText().toString()),
                        Double.parseDouble(paramInput.getText().toString()),
                        true);
            } catch (NumberFormatException e) {
                throw e;
            } catch (MathException e) {
                throw e;
            }

        }
        // The back button returns to a fresh chi-square input screen.
        setContentView(R.layout.ergebnis);
        backButton = (Button) findViewById(R.id.backbutton);
        backButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showChiScreen();
            }
        });

        TableLayout tl = (TableLayout) findViewById(R.id.myTableLayout);
        TableRow tr = new TableRow(this);
        TextView tv = new TextView(this);
        if (testType.equals("NO")) {
            // Example label: value 3.84 and param 1 produce "Chi(3.84,1)".
            tv.setText("Chi(" + valueInput.getText().toString()
                    + "," + paramInput.getText().toString() + ")");
        } else {
            tv.setText("Chi(" + valueInput.getText().toString()
                    + "," + paramInput.getText().toString() + ")");
        }
        tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.row2));
        tv.setTextColor(Color.rgb(40, 40, 40));
        tv.setMinWidth(100);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        tr.addView(tv);
        tl.addView(tr, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.FILL_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));
        TableRow tr2 = new TableRow(this);
        TextView tv1 = new TextView(this);
        tv1.setText(String.valueOf(result));
        tv1.setBackgroundDrawable(getResources().getDrawable(R.drawable.row1));
        tv1.setTextColor(Color.rgb(40, 40, 40));
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        tr2.addView(tv1);
        tl.addView(tr2, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.FILL_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Handles the back key. On the main menu, during a launch that could not read the count file,
     * and before the rating dialog has appeared, it shows the dialog instead of leaving. On any
     * other screen it returns straight to the main menu, skipping the submenu. In every remaining
     * case, meaning the main menu on a later launch or after the dialog has been shown, it
     * finishes the activity.
     */
    public void onBackPressed() {
        // When launchCount holds a number but the menu is not showing, this test fails and the
        // else branch below still returns to the menu.
        if (launchCount == "" && onMainMenu) {
            if (!ratePrompted) {
                showRateDialog();
                return;
            }
        }
        else if (!onMainMenu) {
            showMainMenu();
            return;
        }
        // Reached either from the main menu once prompting is no longer needed, or when the inner
        // test found the dialog already shown.
        finish();
    }

    /**
     * Sets up the activity in a fixed order: timestamp, launch counter, then the main menu. The
     * counter runs before the menu appears, so the exit button and the back key already see this
     * launch's value.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // refresh the timestamp once more than 60 seconds have passed since the last one
        Log.i("TRANSAPP", "AD TIME DIFF"+(System.currentTimeMillis() - StartCalculator.lastAdTime));
        // Example: on the first creation in a process lastAdTime is 0, so the difference is the
        // whole current epoch time and the timestamp is set. A recreation 30 seconds later leaves
        // it unchanged.
        if(System.currentTimeMillis() - StartCalculator.lastAdTime > 60000  ){
            StartCalculator.lastAdTime = System.currentTimeMillis();
        }

        // Any exception from the counter, such as parseInt on a malformed file, is swallowed here
        // so the main menu still appears.
        try {
            updateLaunchCount();
        } catch (Exception e0){
        }

        showMainMenu();
    }

    /**
     * Parses value (binn) and param (binl) as doubles and calls StudentTDistribution.probability
     * with the boolean chosen from testType. The result layout replaces the t screen only after
     * the call succeeds.
     */
    public void showTResult() throws MathException {

        double result = 0;

        valueInput = (EditText) findViewById(R.id.binn);
        paramInput = (EditText) findViewById(R.id.binl);
        valueInput.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_SIGNED
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        paramInput.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_SIGNED
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        if (testType.equals("NO")) {
            try {
                // Value comes first, then param; failures raise the dialog.
                result = StudentTDistribution.probability(
                        Double.parseDouble(valueInput.getText().toString()),
                        Double.parseDouble(paramInput.getText().toString()),
                        false);
            } catch (NumberFormatException e) {
                throw e;
            } catch (MathException e) {
                throw e;
            }

        } else {
            try {
                result = StudentTDistribution.probability(
                        Double.parseDouble(valueInput.getText().toString()),
                        Double.parseDouble(paramInput.getText().toString()),
                        true);
            } catch (NumberFormatException e) {
                throw e;
            } catch (MathException e) {
                throw e;
            }

        }
        // The back button reinflates the t input screen.
        setContentView(R.layout.ergebnis);
        backButton = (Button) findViewById(R.id.backbutton);
        backButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showTScreen();
            }
        });

        TableLayout tl = (TableLayout) findViewById(R.id.myTableLayout);
        TableRow tr = new TableRow(this);
        TextView tv = new TextView(this);
        if (testType.equals("NO")) {
            // Example label: value 2 and param 10 produce "t(2,10)".
            tv.setText("t(" + valueInput.getText().toString()
                    + "," + paramInput.getText().toString() + ")");
        } else {
            tv.setText("t(" + valueInput.getText().toString()
                    + "," + paramInput.getText().toString() + ")");
        }
        tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.row2));
        tv.setTextColor(Color.rgb(40, 40, 40));
        tv.setMinWidth(100);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        tr.addView(tv);
        tl.addView(tr, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.FILL_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));
        TableRow tr2 = new TableRow(this);
        TextView tv1 = new TextView(this);
        tv1.setText(String.valueOf(result));
        tv1.setBackgroundDrawable(getResources().getDrawable(R.drawable.row1));
        tv1.setTextColor(Color.rgb(40, 40, 40));
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        tr2.addView(tv1);
        tl.addView(tr2, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.FILL_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Parses binn, bink and binl as doubles and calls FDistribution.probability in that order,
     * with false for testType "NO" and true otherwise. All three fields are looked up again from
     * the F screen before parsing. On success the two-row result table replaces the screen.
     */
    public void showFResult() throws MathException {

        double result = 0;

        valueInput = (EditText) findViewById(R.id.binn);
        trialsInput = (EditText) findViewById(R.id.bink);
        paramInput = (EditText) findViewById(R.id.binl);
        valueInput.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_SIGNED
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        trialsInput.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_SIGNED
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        paramInput.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_SIGNED
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        if (testType.equals("NO")) {
            try {
                result = FDistribution.probability(
                        Double.parseDouble(valueInput.getText().toString()),
                        Double.parseDouble(trialsInput.getText().toString()),
                        Double.parseDouble(paramInput.getText().toString()),
                        false);
            } catch (NumberFormatException e) {
                throw e;
            } catch (MathException e) {
                throw e;
            }

        } else {
            try {
                result = FDistribution.probability(
                        Double.parseDouble(valueInput.getText().toString()),
                        Double.parseDouble(trialsInput.getText().toString()),
                        Double.parseDouble(paramInput.getText().toString()),
                        true);
            } catch (NumberFormatException e) {
                throw e;
            } catch (MathException e) {
                throw e;
            }

        }
        // The back button leads to a freshly inflated F screen.
        setContentView(R.layout.ergebnis);
        backButton = (Button) findViewById(R.id.backbutton);
        backButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showFScreen();
            }
        });

        TableLayout tl = (TableLayout) findViewById(R.id.myTableLayout);
        TableRow tr = new TableRow(this);
        TextView tv = new TextView(this);
        if (testType.equals("NO")) {
            // Example label: value 2, bink 5 and binl 10 produce "F(2,5,10)", matching the
            // argument order of the call.
            tv.setText("F(" + valueInput.getText().toString()
                    + "," + trialsInput.getText().toString() + ","
                    + paramInput.getText().toString() + ")");
        } else {
            tv.setText("F(" + valueInput.getText().toString()
                    + "," + trialsInput.getText().toString() + ","
                    + paramInput.getText().toString() + ")");
        }
        tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.row2));
        tv.setTextColor(Color.rgb(40, 40, 40));
        tv.setMinWidth(100);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        tr.addView(tv);
        tl.addView(tr, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.FILL_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));
        TableRow tr2 = new TableRow(this);
        TextView tv1 = new TextView(this);
        tv1.setText(String.valueOf(result));
        tv1.setBackgroundDrawable(getResources().getDrawable(R.drawable.row1));
        tv1.setTextColor(Color.rgb(40, 40, 40));
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        tr2.addView(tv1);
        tl.addView(tr2, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.FILL_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Inflates the descriptive-statistics screen and binds dataInput, which showStatsResult reads.
     * It wires the full keypad: digits, point, minus, slash, comma, delete, and bnew, which clears
     * the field. Exit returns to the main menu.
     */
    public void showStatsScreen() {
        setContentView(R.layout.main_stats);
        calcButton = (Button) findViewById(R.id.buttoncalc);
        exitButton = (Button) findViewById(R.id.exitbutton);
        exitButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showMainMenu();
            }
        });
        dataInput = (EditText) findViewById(R.id.editt);
        calcButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                try {
                    showStatsResult();
                } catch (Exception e) {
                    // Logs the exception message under a fixed tag before showing the dialog; the
                    // data entry stays on screen.
                    Log.i("STATS ERROR: ", e.getMessage());
                    showInvalidValueDialog();
                }
            }
        });
        ((Button) findViewById(R.id.beins3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                statsKeypad("1");
            }
        });
        ((Button) findViewById(R.id.bzwei3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                statsKeypad("2");
            }
        });
        ((Button) findViewById(R.id.bdrei3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                statsKeypad("3");
            }
        });
        ((Button) findViewById(R.id.bvier3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                statsKeypad("4");
            }
        });
        ((Button) findViewById(R.id.bfuenf3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                statsKeypad("5");
            }
        });
        ((Button) findViewById(R.id.bsechs3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                statsKeypad("6");
            }
        });
        ((Button) findViewById(R.id.bsieben3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                statsKeypad("7");
            }
        });
        ((Button) findViewById(R.id.bacht3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                statsKeypad("8");
            }
        });
        ((Button) findViewById(R.id.bneun3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                statsKeypad("9");
            }
        });
        ((Button) findViewById(R.id.bnull3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                statsKeypad("0");
            }
        });
        ((Button) findViewById(R.id.bpunkt3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                statsKeypad(".");
            }
        });
        ((Button) findViewById(R.id.bminus3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                statsKeypad("-");
            }
        });
        ((Button) findViewById(R.id.bdiv)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                statsKeypad("/");
            }
        });
        ((Button) findViewById(R.id.bkomma)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                statsKeypad(",");
            }
        });
        ((Button) findViewById(R.id.bdel)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                statsKeypad("del");
            }
        });
        ((Button) findViewById(R.id.bnew)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                statsKeypad("res");
            }
        });

    }

    /**
     * Computes maximum, minimum, mean, median and sample variance of the comma-separated entries
     * in dataInput, then shows them as one text block. Example: "3,1/2,2" parses to 3, 0.5 and 2.
     * That gives maximum 3.0 and minimum 0.5; the sum is 5.5, so the mean is 1.8333, shown as
     * 1.833. The median is 2.0, the middle of 0.5, 2 and 3. All values are computed before the
     * layout changes, so a parse failure leaves the entry on screen.
     */
    public void showStatsResult() {
        String valueText = dataInput.getText().toString();
        // An empty field is treated as the single value 0, so every statistic then shows 0.0
        // instead of an error.
        if (valueText.equals("")) {
            valueText = "0";
        }
        // String.split drops trailing empty strings, so "1,2," yields two values. An empty entry
        // in the middle, as in "1,,2", reaches parseDouble as an empty string, which throws and
        // raises the dialog.
        String[] valArray = valueText.split(",");
        // count always equals the array length, so the mean and the variance divisor cover every
        // parsed entry.
        int count = valArray.length;
        double[] dvalArray = new double[valArray.length];
        for (int i = 0; i < dvalArray.length; i++) {
            dvalArray[i] = parseValue(valArray[i]);
        }

        // Maximum and minimum start from the first element and are printed unrounded.
        double max = dvalArray[0];
        for (int i = 0; i < dvalArray.length; i++) {
            if (dvalArray[i] > max)
                max = dvalArray[i];
        }

        double min = dvalArray[0];
        for (int i = 0; i < dvalArray.length; i++) {
            if (dvalArray[i] < min)
                min = dvalArray[i];
        }

        double summ = 0;
        for (int i = 0; i < dvalArray.length; i++) {
            summ += dvalArray[i];
        }

        // The mean is rounded to three decimals here and that rounded value feeds the variance.
        // Example: 1,2,2 gives 5/3 = 1.6667, which becomes 1667 and then 1.667.
        double mean = Math.round((summ / count) * 1000);
        mean /= 1000;
        double varianceSumm = 0;
        for (int i = 0; i < dvalArray.length; i++) {
            varianceSumm += Math.pow(dvalArray[i] - mean, 2);
        }
        // Sample variance, dividing by count - 1. Example: 1,2,3,4 with mean 2.5 give squared
        // deviations 2.25+0.25+0.25+2.25 = 5, and 5/3 = 1.6667 is shown as 1.667. With a single
        // value the divisor is one, so its tiny distance from the rounded mean rounds to 0.
        double variance = Math.round((varianceSumm / Math.max(count - 1, 1)) * 1000);
        variance /= 1000;
        double median = 0;

        // The median is the middle of a sorted copy, or the mean of the two middle values for an
        // even count. Example: 1,2,2,3 gives (2+2)/2 = 2; 3,1,2 gives 2.
        double[] sortedArray = dvalArray.clone();
        Arrays.sort(sortedArray);
        int middle = sortedArray.length / 2;
        if ((dvalArray.length % 2) == 1) {
            median = sortedArray[middle];
        } else {
            median = (sortedArray[middle - 1] + sortedArray[middle]) / 2;
        }

        // The median is also rounded to three decimals, and the division back happens inside the
        // text line below. Example: values 0 and 1/3 give a raw median of 0.16667, shown as 0.167.
        median *= 1000;
        median = Math.round(median);
        String resultText = "Maximum: " + max;
        resultText += "\nMinimum: " + min;
        resultText += "\nMean: " + mean;
        resultText += "\nMedian: " + median / 1000;
        resultText += "\nVariance: " + variance;

        // The stats result uses its own layout with a heading and a single table row holding the
        // multi-line text.
        setContentView(R.layout.ergebnis_stats);
        backButton = (Button) findViewById(R.id.backbutton);
        backButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showStatsScreen();
            }
        });
        solutionText = (TextView) findViewById(R.id.solutiontxt);
        solutionText.setText("Statistic Result");

        TableLayout tl = (TableLayout) findViewById(R.id.myTableLayout);
        TableRow tr = new TableRow(this);
        TextView tv = new TextView(this);
        tv.setText(resultText);

        tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.row2));
        tv.setTextColor(Color.rgb(40, 40, 40));
        tv.setMinWidth(100);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        tr.addView(tv);
        tl.addView(tr, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.FILL_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));
        tv.getWidth();
    }

    //Frequency Distribution
    public void showFreqScreen() {
        // Inflates the frequency screen. It has the same keypad as the stats screen, except that
        // bnew inserts a newline instead of clearing the field. Calculate runs showFreqResult and
        // exit returns to the main menu.
        setContentView(R.layout.main_freq);
        calcButton = (Button) findViewById(R.id.buttoncalc);
        exitButton = (Button) findViewById(R.id.exitbutton);
        freqDataInput = (EditText) findViewById(R.id.editt);
        exitButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showMainMenu();
            }
        });
        // Any exception from parsing shows the invalid-value dialog and keeps the entered data.
        calcButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                try {
                    showFreqResult();
                } catch (Exception e) {
                    showInvalidValueDialog();
                }
            }
        });
        ((Button) findViewById(R.id.beins3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                freqKeypad("1");
            }
        });
        ((Button) findViewById(R.id.bzwei3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                freqKeypad("2");
            }
        });
        ((Button) findViewById(R.id.bdrei3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                freqKeypad("3");
            }
        });
        ((Button) findViewById(R.id.bvier3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                freqKeypad("4");
            }
        });
        ((Button) findViewById(R.id.bfuenf3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                freqKeypad("5");
            }
        });
        ((Button) findViewById(R.id.bsechs3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                freqKeypad("6");
            }
        });
        ((Button) findViewById(R.id.bsieben3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                freqKeypad("7");
            }
        });
        ((Button) findViewById(R.id.bacht3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                freqKeypad("8");
            }
        });
        ((Button) findViewById(R.id.bneun3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                freqKeypad("9");
            }
        });
        ((Button) findViewById(R.id.bnull3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                freqKeypad("0");
            }
        });
        ((Button) findViewById(R.id.bpunkt3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                freqKeypad(".");
            }
        });
        ((Button) findViewById(R.id.bminus3)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                freqKeypad("-");
            }
        });
        ((Button) findViewById(R.id.bdiv)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                freqKeypad("/");
            }
        });
        ((Button) findViewById(R.id.bkomma)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                freqKeypad(",");
            }
        });
        ((Button) findViewById(R.id.bdel)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                freqKeypad("del");
            }
        });
        ((Button) findViewById(R.id.bnew)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The newline only breaks the display; values are still separated by commas, and
                // the whitespace around an entry is ignored when it is parsed.
                freqKeypad("\n");
            }
        });
    }

    //Frequency Distribution
    public void showFreqResult() {
        // Counts how often each distinct value occurs in the comma-separated entries and lists
        // each value with its count and percentage, followed by the total. The data is read from
        // editt in the current layout rather than from a field. Unlike the stats screen, empty
        // input is not replaced by zero: splitting an empty string gives one empty entry, which
        // fails to parse and raises the dialog.
        EditText editText = (EditText) findViewById(R.id.editt);
        String valueText = editText.getText().toString();
        String[] valArray = valueText.split(",");
        double[] dvalArray = new double[valArray.length];
        for (int i = 0; i < dvalArray.length; i++) {
            dvalArray[i] = parseValue(valArray[i]);
        }

        // Keys are Double objects compared with equals, so "2", "2.0" and "4/2" all count as the
        // same value and print as "2.0".
        Hashtable<Double,Integer> freqs = new Hashtable<Double,Integer>();
        for (int i = 0; i < dvalArray.length; i++) {
            // When a value is already present its count is replaced by count plus one; otherwise
            // it starts at 1.
            if (freqs.containsKey(dvalArray[i])) {
                Integer freq = freqs.get(dvalArray[i]);
                freqs.put(dvalArray[i], freq + 1);
            } else {
                freqs.put(dvalArray[i], 1);
            }
        }

        String resultText = "";
        Object []keys;
        // Hashtable iteration order is neither sorted nor insertion order, so the listing order of
        // values is not fixed by this code.
        keys = freqs.keySet().toArray();
        for (int i = 0; i < keys.length; i++) {
            String valString = String.valueOf(keys[i]);
            String freqString = String.valueOf(freqs.get(keys[i]));
            // The percentage keeps two decimals by scaling by 10000, rounding, and dividing by 100
            // when printing. Example: in 1,1,2 the value 1 gives 2*10000/3 = 6666.67, rounded to
            // 6667 and shown as 66.67%; the value 2 gives 33.33%.
            double percentFreq = freqs.get(keys[i]) * 10000.0 / dvalArray.length;
            percentFreq = Math.round(percentFreq);
            resultText += "Value: " + valString + "\tFreq: " + freqString
                    + "\t (" + percentFreq/100 + "%)\n";
        }
        // The total is the number of parsed entries, duplicates included, so in the example above
        // it reads 3.
        resultText += "Total: " + dvalArray.length;

        // The layout is replaced only after counting succeeds; the back button returns to a
        // freshly inflated frequency screen.
        setContentView(R.layout.ergebnis_freq);
        backButton = (Button) findViewById(R.id.backbutton);
        backButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showFreqScreen();
            }
        });
        solutionText = (TextView) findViewById(R.id.solutiontxt);
        solutionText.setText("Statistic Result");

        TableLayout tl = (TableLayout) findViewById(R.id.myTableLayout);
        TableRow tr = new TableRow(this);
        TextView tv = new TextView(this);
        tv.setText(resultText);

        tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.row2));
        tv.setTextColor(Color.rgb(40, 40, 40));
        tv.setMinWidth(100);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        tr.addView(tv);
        tl.addView(tr, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.FILL_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));
        tv.getWidth();
    }


    /**
     * Error dialog shown when the store intent in showRateDialog cannot be started. Its OK button
     * has an empty listener, and the dialog closes when the button is pressed.
     */
    public void showNoInternetDialog(){
        AlertDialog adb = new AlertDialog.Builder(this).create();
        adb.setTitle("Error");
        adb.setMessage("You need an internet connection!");
        adb.setButton("OK",new AlertDialog.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        adb.setIcon(R.drawable.icon3);
        adb.show();

    }

    /**
     * Asks once for a store rating. YES opens the app's store details page through an ACTION_VIEW
     * intent, and NO finishes the activity. Dismissing the dialog without choosing leaves the
     * current screen in place.
     */
    public void showRateDialog(){
        // The flag is set before the dialog appears, so the next exit or back press finishes the
        // activity even if this dialog was dismissed without a choice.
        ratePrompted = true;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Rate this App!");
        alertDialogBuilder
                .setMessage("Please Rate this App.")
                .setPositiveButton("YES",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        // startActivity throws when no installed app handles the store URI. The
                        // catch turns that into the no-internet dialog, and the activity stays
                        // open.
                        try {
                            Intent rateApp = new Intent(Intent.ACTION_VIEW);
                            // The store URI is built from the fixed package name of this app, not
                            // from anything the user entered.
                            rateApp.setData(Uri.parse("market://details?id=an." + "StatisticTools"));
                            startActivity(rateApp);
                        } catch (Exception e){
                            showNoInternetDialog();
                        }
                    }
                })
                .setNegativeButton("NO",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        // Choosing NO ends the activity directly instead of returning to the menu.
                        finish();
                    }
                });

        alertDialogBuilder.setIcon(R.drawable.icon3);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Error dialog shared by every calculate handler on all screens. It is shown on any exception
     * from parsing or calculation, and its OK button only closes it, so the user can correct the
     * entries and press calculate again.
     */
    public void showInvalidValueDialog(){
        AlertDialog adb = new AlertDialog.Builder(this).create();
        adb.setTitle("Error");
        adb.setMessage("The value is not correct!");
        adb.setButton("OK",new AlertDialog.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        adb.setIcon(R.drawable.icon3);
        adb.show();
    }

}
