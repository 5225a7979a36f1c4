/*
 * Robolectric tests that drive the app's screens as a user would: the launcher's Home, the two
 * input screens, MainActivity and Calculation, and the Result and ResultCompond screens they open.
 * The helpers build an activity, type values into its fields in order, click calculate, then start
 * whichever activity that click asked for. Results are checked as exact display strings, so any
 * change to labels, units or number formatting fails these tests. The last two tests check that
 * each screen places one banner and that an interstitial that failed to load is logged, not shown.
 */
package com.example.pmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Field ids in the same order as the values passed to fillAndCalculate: five for the simple
     * screen, seven for the compound one.
     */
    private static final int[] SIMPLE_FIELDS = {R.id.etmrp, R.id.etrate, R.id.etgst, R.id.etdis, R.id.etada};
    private static final int[] COMPOUND_FIELDS =
            {R.id.etmrp, R.id.etrate, R.id.etqty, R.id.etfqty, R.id.etgst, R.id.etdisp, R.id.etada};

    /**
     * The intent must name a component, or getComponent() returns null and this throws. setup()
     * takes the activity through create, start and resume, so its views and listeners exist on
     * return.
     */
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the screen that the last click on activity asked for, as Android would. */
    private static Activity next(Activity activity) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each click must be followed by
        // exactly one call here to read that click's intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return start(intent);
    }

    /**
     * Values pair with fields by index; fewer values than fields throws
     * ArrayIndexOutOfBoundsException.
     */
    private static Activity fillAndCalculate(Class<? extends Activity> screen, int[] fields, String... values) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        for (int i = 0; i < fields.length; i++) {
            ((TextView) activity.findViewById(fields[i])).setText(values[i]);
        }
        activity.findViewById(R.id.btcalc).performClick();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherOpensHomeWhoseButtonsOpenBothInputScreens() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent resolves through the manifest's launcher entry, so this also checks
        // which activity the manifest marks as the entry point.
        Activity home = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        assertTrue(home instanceof Home);

        home.findViewById(R.id.btnsimple).performClick();
        assertTrue(next(home) instanceof MainActivity);
        home.findViewById(R.id.btncompond).performClick();
        assertTrue(next(home) instanceof Calculation);
    }

    @Test
    public void simpleInputShowsMarginOnResult() throws Exception {
        Activity result = next(fillAndCalculate(MainActivity.class, SIMPLE_FIELDS, "120", "100", "12", "10", "5"));

        assertEquals("MRP:120", text(result, R.id.txtmrp));
        assertEquals("GST AMT:10.2RS", text(result, R.id.txtgstamt));
        assertEquals("DIS AMT:10RS", text(result, R.id.txtdispam));
        assertEquals("Margin%:20.67", text(result, R.id.txtmargp));
        assertEquals("Margin Amount:24.8", text(result, R.id.txtmargin));
    }

    @Test
    public void blankFieldIsSetToZeroAndTheClickGoesNoFurther() throws Exception {
        // Two blank fields are given, but only the first is expected to become "0". The second
        // stays empty, and no screen starts.
        Activity main = fillAndCalculate(MainActivity.class, SIMPLE_FIELDS, "120", "100", "", "", "5");
        assertEquals("0", text(main, R.id.etgst));
        assertEquals("", text(main, R.id.etdis));
        assertNull(shadowOf(main).getNextStartedActivity());

        // Here rate and quantity are blank: rate becomes "0" and quantity stays empty, as on the
        // simple screen.
        Activity calculation = fillAndCalculate(Calculation.class, COMPOUND_FIELDS, "10", "", "", "2", "12", "5", "2");
        assertEquals("0", text(calculation, R.id.etrate));
        assertEquals("", text(calculation, R.id.etqty));
        assertNull(shadowOf(calculation).getNextStartedActivity());
    }

    @Test
    public void compoundInputShowsBatchMarginOnResultCompond() throws Exception {
        Activity result = next(fillAndCalculate(Calculation.class, COMPOUND_FIELDS, "10", "8", "10", "2", "12", "5", "2"));

        assertEquals("MRP:120", text(result, R.id.txtmrp));
        assertEquals("RATE:80", text(result, R.id.txtrate));
        assertEquals("DIS AMT:4RS", text(result, R.id.txtdispam));
        assertEquals("Margin Amount:37.12", text(result, R.id.txtmargin));
        assertEquals("Margin%:30.93", text(result, R.id.txtmargp));
        // ResultCompond writes quantity and GST back into its own fields with one decimal place,
        // so "10" comes back as "10.0".
        assertEquals("10.0", text(result, R.id.etqty));
        assertEquals("12.0", text(result, R.id.etgst));
    }

    @Test
    public void resultWorksTheMarginOutAgainFromEditedFields() throws Exception {
        Activity result = next(fillAndCalculate(MainActivity.class, SIMPLE_FIELDS, "120", "100", "12", "10", "5"));
        ((TextView) result.findViewById(R.id.etmrp)).setText("150");
        result.findViewById(R.id.btcalc).performClick();

        assertEquals("Margin%:36.53", text(result, R.id.txtmargp));
        assertEquals("Margin Amount:54.8", text(result, R.id.txtmargin));

        ((TextView) result.findViewById(R.id.etmrp)).setText("");
        result.findViewById(R.id.btcalc).performClick();
        assertEquals("Margin Amount:54.8", text(result, R.id.txtmargin));
    }

    @Test
    public void resultCompondWorksTheMarginOutAgainFromAllSevenFields() throws Exception {
        Activity result = next(fillAndCalculate(Calculation.class, COMPOUND_FIELDS, "10", "8", "10", "2", "12", "5", "2"));
        ((TextView) result.findViewById(R.id.etada)).setText("4");
        result.findViewById(R.id.btcalc).performClick();

        assertEquals("Margin Amount:39.36", text(result, R.id.txtmargin));
        assertEquals("Margin%:32.8", text(result, R.id.txtmargp));
    }

    @Test
    public void everyScreenPutsOneBannerInItsContainer() {
        // A raw Class array, so each element is only checked as an Activity subclass at runtime by
        // buildActivity.
        for (Class<? extends Activity> screen : new Class[] {
                Home.class, MainActivity.class, Calculation.class, Result.class, ResultCompond.class}) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // Runs work posted to the main looper so banners added after setup() are in the
            // container before it is counted.
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup container = activity.findViewById(R.id.ad_view_container);
            assertEquals(screen.getSimpleName(), 1, container.getChildCount());
            assertTrue(container.getChildAt(0) instanceof AdView);
        }
    }

    @Test
    public void interstitialThatDidNotLoadIsNotShown() {
        for (Class<? extends Activity> screen : new Class[] {Calculation.class, Result.class, ResultCompond.class}) {
            // Clears the captured log so each screen's counts start from zero.
            ShadowLog.clear();
            Robolectric.buildActivity(screen).setup();
            // InterstitialAd.load posts onAdFailedToLoad to the main looper, so the looper must
            // run before that callback, and any delayed show attempt due within four seconds, can
            // be logged.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertEquals(screen.getSimpleName(), 1, ShadowLog.getLogsForTag("FadeMove").size());
            // Only the first "TAG" entry is read, so extra later entries under that tag would not
            // fail the test.
            assertEquals("The interstitial ad wasn't ready yet.", ShadowLog.getLogsForTag("TAG").get(0).msg);
        }
    }
}
