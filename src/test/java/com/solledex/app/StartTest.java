package com.solledex.app;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    @Test
    public void newUserIsSentToAuth() {
        MainActivity main = open(MainActivity.class);
        AuthActivity auth = follow(main, AuthActivity.class);
        assertEquals("Log in", text(auth, R.id.textview5head));
    }
}
