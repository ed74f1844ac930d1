package com.solledex.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    @Test
    public void newUserIsSentToAuth() {
        AuthActivity auth = follow(open(MainActivity.class), AuthActivity.class);
        assertEquals("Log in", text(auth, R.id.textview5head));
    }

    @Test
    public void storedLoginIsSentToHome() {
        addUser("ann@example.com", "Ann", "secret1");
        logIn("ann@example.com");
        follow(open(MainActivity.class), HomeActivity.class);
    }

    @Test
    public void newerVersionOpensTheUpdateScreenWithItsLink() {
        server.latestVersion = "2.5";
        NewUpdateActivity update = follow(open(MainActivity.class), NewUpdateActivity.class);
        assertEquals("Version 2.5 is out", text(update, R.id.textview2));
        click(update, R.id.button1);
        Intent link = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://orbitchain.example/download", link.getDataString());
    }

    @Test
    public void unreachableServerOrAnErrorPageOpensNetworkError() {
        server.errorPages.add("/check_update.php");
        follow(open(MainActivity.class), NetworkErrorActivity.class);
        server.stop();
        follow(open(MainActivity.class), NetworkErrorActivity.class);
    }
}
