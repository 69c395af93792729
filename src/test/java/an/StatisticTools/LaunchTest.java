/*
 * Resolves the launcher intent from the manifest and starts the activity twice with it. After each
 * start it reads the counter file that the activity keeps in app-private storage, so it checks
 * that each start adds one and that the main menu buttons exist.
 */
package an.StatisticTools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app the way Android's launcher does and checks the main menu and launch counter. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherStartsMainMenuAndCountsLaunches() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails if the manifest's launcher entry points to any other activity.
        assertEquals(StartCalculator.class.getName(), launch.getComponent().getClassName());

        StartCalculator first = Robolectric.buildActivity(StartCalculator.class, launch).setup().get();
        for (int id : new int[] {R.id.stats, R.id.statdis, R.id.freq, R.id.ende}) {
            assertNotNull(first.findViewById(id));
        }
        assertEquals("1", readCount(first));

        // The second instance updates the same file, so reading through the first instance's
        // context sees the new count.
        Robolectric.buildActivity(StartCalculator.class, launch).setup();
        assertEquals("2", readCount(first));
    }

    /**
     * Returns only the first line of the file; a missing file makes openFileInput throw
     * FileNotFoundException, which fails the test.
     */
    private static String readCount(Context context) throws Exception {
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.openFileInput("stattools_count")))) {
            return reader.readLine();
        }
    }
}
