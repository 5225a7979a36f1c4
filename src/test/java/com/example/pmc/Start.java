package com.example.pmc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts the app in Robolectric, its host, as Android would, and drives it as a user:
 * mvn -B test -Dtest=Start -Dsteps="btnsimple etmrp=120 btcalc". A step ID=TEXT types TEXT into
 * the view with that id, a step ID clicks it. After the start and each step the current screen is
 * printed, with the app's log lines.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private Activity screen;

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("> " + step);
            String[] idAndText = step.split("=", 2);
            int id = screen.getResources().getIdentifier(idAndText[0], "id", context.getPackageName());
            View view = id == 0 ? null : screen.findViewById(id);
            if (view == null) {
                throw new AssertionError(screen.getClass().getSimpleName() + " has no view " + idAndText[0]);
            }
            if (idAndText.length == 2) {
                ((TextView) view).setText(idAndText[1]);
            } else {
                view.performClick();
            }
            Intent started = shadowOf(screen).getNextStartedActivity();
            if (started != null) {
                start(started);
            } else {
                settle();
            }
        }
    }

    private void start(Intent intent) throws Exception {
        Class<? extends Activity> activity =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        screen = Robolectric.buildActivity(activity, intent).setup().get();
        settle();
    }

    /** Lets the main looper run, delayed work too, then prints the current screen. */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.findViewById(android.R.id.content));
    }

    private void print(View view) {
        if (view instanceof TextView) {
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            System.out.println("  " + view.getClass().getSimpleName() + " " + id + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
