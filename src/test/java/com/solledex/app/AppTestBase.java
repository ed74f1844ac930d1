package com.solledex.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.solledex.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Starts the backend stand-in for each test and points the app at it. */
public abstract class AppTestBase {

    protected StandInServer server;
    protected Context context;

    @Before
    public void startStandIn() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // StandInServer receives the installed versionName of the app.
        String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        server = new StandInServer(version);
        // start(0) lets the system choose a free port. The returned base URL makes RequestNetwork
        // redirect every request there.
        System.setProperty("backend.url", server.start(0));
    }

    @After
    public void stopStandIn() {
        server.stop();
        // Cleared so that a later test sends requests to their own hosts again.
        System.clearProperty("backend.url");
    }

    /** Runs the main looper until the condition holds, as the app's threads and timers post to it. */
    protected static void waitUntil(BooleanSupplier condition) {
        // The same 15 s as each connect and read timeout in RequestNetwork.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Runs posted work, including results that RequestNetwork threads post back, before
            // the condition is tested.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not reached in time");
            try {
                // This short sleep lets background threads progress between looper runs.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        // Only the latest toast is compared, so a matching toast that another toast has replaced
        // is missed.
        waitUntil(() -> text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the activity starts the given screen and returns that intent; other starts are skipped. */
    protected static Intent waitForStart(Activity activity, Class<?> screen) {
        Intent[] found = {null};
        waitUntil(() -> {
            Intent next;
            // Drains started intents in order. Non-matching ones are consumed, and a later wait
            // cannot find them.
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Opens the screen that the intent names, as the system would. */
    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start, resume and visible, as a launch would.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Follows the app from the activity to the next screen of the given class. */
    protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
        return open(screen, waitForStart(from, screen));
    }

    protected static String text(Activity activity, int id) {
        // The view must be a TextView; any other view type throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs work the click posted before the test goes on. Network replies still need
        // waitUntil.
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly; no key events or focus changes happen.
     */
    protected static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    protected static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected void logIn(String email) {
        // Writes what a finished login leaves in loginData, without asking the server.
        context.getSharedPreferences("loginData", Context.MODE_PRIVATE).edit()
                .putString("isloggedin", "true").putString("userEmail", email).commit();
    }

    /** Adds a user to the stand-in as a finished sign-up would. */
    protected StandInServer.User addUser(String email, String name, String password) {
        StandInServer.User user = new StandInServer.User();
        user.email = email;
        user.name = name;
        user.password = password;
        // "REF" plus the upper-cased name: "Ann" gives "REFANN", the code the sign-up test enters.
        user.referralCode = "REF" + name.toUpperCase();
        // An empty myref means this user was not referred.
        user.myref = "";
        server.users.put(email, user);
        return user;
    }
}
