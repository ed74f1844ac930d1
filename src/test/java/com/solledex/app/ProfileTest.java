package com.solledex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;

import com.solledex.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTestBase {

    private SharedPreferences loginData() {
        return context.getSharedPreferences("loginData", 0);
    }

    private ProfileActivity profile() {
        logIn("ann@example.com");
        return open(ProfileActivity.class);
    }

    @Test
    public void showsTheUserAndTheKycRowFollowsTheStatus() {
        addUser("ann@example.com", "Ann", "secret1");
        ProfileActivity profile = profile();
        waitUntil(() -> text(profile, R.id.name).equals("Ann"));
        assertEquals("ann@example.com", text(profile, R.id.email));
        assertEquals("Ann", context.getSharedPreferences("sp", 0).getString("name", ""));
        waitUntil(() -> loginData().getString("kyc_status", "").equals("not_submitted"));
        assertFalse(shown(profile, R.id.imageview41));
        click(profile, R.id.linearkyc);
        waitForStart(profile, KycActivity.class);

        server.users.get("ann@example.com").kycStatus = "pending";
        ProfileActivity again = open(ProfileActivity.class);
        waitUntil(() -> loginData().getString("kyc_status", "").equals("pending"));
        click(again, R.id.linearkyc);
        assertEquals("Your KYC verification is still pending ", ShadowToast.getTextOfLatestToast());
        click(again, R.id.linear9);
        waitForStart(again, ClaimPageActivity.class);
        click(again, R.id.imageview14);
        waitForStart(again, ReferralActivity.class);
    }

    @Test
    public void logOutFromTheDialogReturnsToAuth() {
        addUser("ann@example.com", "Ann", "secret1");
        ProfileActivity profile = profile();
        click(profile, R.id.linearpriv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_ok).performClick();
        follow(profile, AuthActivity.class);
        assertEquals("", loginData().getString("isloggedin", null));
        assertEquals("", loginData().getString("userEmail", null));
    }

    @Test
    public void deleteAccountFromTheDialogRemovesTheUser() {
        addUser("ann@example.com", "Ann", "secret1");
        ProfileActivity profile = profile();
        server.errorPages.add("/delete_user.php");
        click(profile, R.id.linear_email);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitForToast(StandInServer.ERROR_PAGE);
        assertEquals("true", loginData().getString("isloggedin", null));
        assertFalse(profile.isFinishing());

        server.errorPages.clear();
        click(profile, R.id.linear_email);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitUntil(() -> !server.users.containsKey("ann@example.com") && profile.isFinishing());
        assertEquals("", loginData().getString("isloggedin", null));
    }

    @Test
    public void unreachableServerOpensNetworkError() {
        addUser("ann@example.com", "Ann", "secret1");
        server.stop();
        waitForStart(profile(), NetworkErrorActivity.class);
    }
}
