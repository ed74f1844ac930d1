package com.solledex.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): starts the stand-in, launches MainActivity as Robolectric hosts
 * it, lets the splash go on to the first screen and prints that screen and the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends AppTestBase {

    @Test
    public void start() {
        MainActivity main = open(MainActivity.class);
        // A one-element array lets the lambda keep the intent it found.
        Intent[] next = {null};
        // The splash posts its start to the looper, so the looper runs until that intent appears.
        waitUntil(() -> (next[0] = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()) != null);
        Activity screen = open(activityClass(next[0]), next[0]);
        System.out.println("First screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Assumes an explicit intent naming an app class; a missing class fails the run.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view) {
        // Hidden or gone views and all their children are skipped. Non-empty texts print depth
        // first.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
