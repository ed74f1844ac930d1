package com.solledex.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest extends AppTestBase {

    private final Locale before = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(before);
    }

    /** Picks the language at this place of the dialog's list and confirms it. */
    private void choose(Activity activity, int dialogControl, int position) {
        click(activity, dialogControl);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, position, position);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void authStoresTheChoiceSetsTheLocaleAndRestarts() {
        AuthActivity auth = open(AuthActivity.class);
        choose(auth, R.id.linear5, 17);
        assertEquals("de", context.getSharedPreferences("language", 0).getString("language", ""));
        assertEquals("de", Locale.getDefault().getLanguage());
        assertEquals("de", context.getResources().getConfiguration().getLocales().get(0).getLanguage());
        AuthActivity restarted = follow(auth, AuthActivity.class);
        assertEquals("DE", text(restarted, R.id.languagekey));
    }

    @Test
    public void profileStoresTheChoiceAndRestartsFromTheLauncher() {
        addUser("ann@example.com", "Ann", "secret1");
        logIn("ann@example.com");
        ProfileActivity profile = open(ProfileActivity.class);
        choose(profile, R.id.linear_language, 1);
        assertEquals("ru", Locale.getDefault().getLanguage());
        Intent restart = waitForStart(profile, MainActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals("RU", text(open(ProfileActivity.class), R.id.languagekey));
    }
}
