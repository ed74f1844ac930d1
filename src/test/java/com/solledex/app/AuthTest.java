/*
 * Drives AuthActivity and the two code screens under Robolectric against the test server that
 * AppTestBase starts for each test. The tests type into fields, click, and follow each screen the
 * app starts. They check mode switching, the password eye and the policy links, then the normal
 * path and the error toasts of log-in, sign-up and password reset. Assertions cover both the
 * loginData preferences and the users map held by the server.
 */
package com.solledex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.solledex.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AuthTest extends AppTestBase {

    /**
     * The same preferences file the app screens use, so assertions see what they stored.
     */
    private SharedPreferences loginData() {
        return context.getSharedPreferences("loginData", Context.MODE_PRIVATE);
    }

    /**
     * click idles the main looper, so each visibility and text check sees the mode change already
     * applied.
     */
    @Test
    public void modesSwitchTheFormAndTheEyeShowsAndHidesThePassword() {
        AuthActivity auth = open(AuthActivity.class);
        click(auth, R.id.textview11signup);
        assertEquals("Sign up", text(auth, R.id.textview5head));
        assertTrue(shown(auth, R.id.namelinear) && shown(auth, R.id.referlinear) && shown(auth, R.id.signup));
        assertFalse(shown(auth, R.id.login));
        click(auth, R.id.textview12login);
        click(auth, R.id.forgottextview);
        assertEquals("Forgot password", text(auth, R.id.textview5head));
        assertTrue(shown(auth, R.id.forgotpass));
        // Forgot-password mode must hide both the password row and the login button.
        assertFalse(shown(auth, R.id.passwordlinear) || shown(auth, R.id.login));
        click(auth, R.id.textview12login);
        assertEquals("Log in", text(auth, R.id.textview5head));
        assertTrue(shown(auth, R.id.login) && shown(auth, R.id.passwordlinear));

        EditText password = auth.findViewById(R.id.edittextpassword);
        // The field starts masked. The first eye icon unmasks it, and the imageview4see icon,
        // which must be visible by then, masks it again.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(auth, R.id.imageview_password);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertTrue(shown(auth, R.id.imageview4see));
        click(auth, R.id.imageview4see);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        click(auth, R.id.termsofservice);
        assertEquals("https://auth-service.example/terms-of-service", waitForLink(auth));
        click(auth, R.id.privacypolicy);
        assertEquals("https://auth-service.example/privacy-policy", waitForLink(auth));
    }

    /**
     * Does not wait: it drains only intents already started, discards the non-view ones, and
     * returns null when none is a view intent.
     */
    private static String waitForLink(AuthActivity auth) {
        android.content.Intent next;
        while ((next = shadowOf(auth).getNextStartedActivity()) != null) {
            if (android.content.Intent.ACTION_VIEW.equals(next.getAction())) return next.getDataString();
        }
        return null;
    }

    /**
     * With the server stopped, a request sent while the screen opens cannot connect, and the test
     * waits for NetworkErrorActivity.
     */
    @Test
    public void unreachableServerOpensNetworkError() {
        server.stop();
        waitForStart(open(AuthActivity.class), NetworkErrorActivity.class);
    }

    @Test
    public void logInStoresTheLoginAndOpensHome() {
        addUser("ann@example.com", "Ann", "secret1");
        AuthActivity auth = open(AuthActivity.class);
        type(auth, R.id.edittextemail, "ann@example.com");
        type(auth, R.id.edittextpassword, "secret1");
        click(auth, R.id.login);
        // follow waits until HomeActivity is started and opens it; only then are the stored flag
        // and email checked.
        follow(auth, HomeActivity.class);
        assertEquals("true", loginData().getString("isloggedin", ""));
        assertEquals("ann@example.com", loginData().getString("userEmail", ""));
    }

    @Test
    public void logInErrors() {
        addUser("ann@example.com", "Ann", "secret1");
        // check_maintenance.php answers with the server's error page for the rest of this test.
        server.errorPages.add("/check_maintenance.php");
        AuthActivity auth = open(AuthActivity.class);
        // Both fields are empty, so both must get errors.
        click(auth, R.id.login);
        assertEquals("Enter your email", ((EditText) auth.findViewById(R.id.edittextemail)).getError().toString());
        assertNotNull(((EditText) auth.findViewById(R.id.edittextpassword)).getError());

        type(auth, R.id.edittextemail, "ann@example.com");
        type(auth, R.id.edittextpassword, "wrong-one");
        click(auth, R.id.login);
        // A known email with a wrong password must give the wrong_password toast, and an unknown
        // email below gives email_not_found.
        waitForToast(auth.getString(R.string.wrong_password));

        type(auth, R.id.edittextemail, "bob@example.com");
        click(auth, R.id.login);
        waitForToast(auth.getString(R.string.email_not_found));
        // Once login.php also answers with the error page, that page's text is expected as the
        // toast, and no attempt may set isloggedin.
        server.errorPages.add("/login.php");
        click(auth, R.id.login);
        waitForToast(StandInServer.ERROR_PAGE);
        assertNull(loginData().getString("isloggedin", null));
    }

    /**
     * The referral code typed is the one addUser gives the existing user, REF followed by the
     * upper-cased name.
     */
    @Test
    public void signUpWithTheEmailedCodeOpensHome() {
        addUser("ann@example.com", "Ann", "secret1");
        AuthActivity auth = open(AuthActivity.class);
        click(auth, R.id.textview11signup);
        type(auth, R.id.edittextname, "Bob");
        type(auth, R.id.edittextemail, "bob@example.com");
        type(auth, R.id.edittextpassword, "hunter2");
        type(auth, R.id.edittextrefer_code, "REFANN");
        click(auth, R.id.signup);
        EnterVerificationCodeActivity verify = follow(auth, EnterVerificationCodeActivity.class);
        // The typed password must not be stored in preferences, yet the account on the server ends
        // up with it, as checked below.
        assertFalse(loginData().contains("password"));
        type(verify, R.id.edittext1, server.signUpCode("bob@example.com"));
        click(verify, R.id.button1);
        follow(verify, HomeActivity.class);
        assertEquals("true", loginData().getString("isloggedin", ""));
        assertEquals("hunter2", server.users.get("bob@example.com").password);
        assertEquals("REFANN", server.users.get("bob@example.com").myref);
        // Completing a sign-up with a referral code must credit the referrer 10; the third
        // argument is the double tolerance, here 0.
        assertEquals(10, server.users.get("ann@example.com").referralBonus, 0);
    }

    /**
     * One screen is checked in order: missing name, an email already taken, an unknown referral
     * code, then an empty and a wrong verification code.
     */
    @Test
    public void signUpErrors() {
        addUser("ann@example.com", "Ann", "secret1");
        AuthActivity auth = open(AuthActivity.class);
        click(auth, R.id.textview11signup);
        click(auth, R.id.signup);
        assertEquals("Enter your name", ((EditText) auth.findViewById(R.id.edittextname)).getError().toString());

        type(auth, R.id.edittextname, "Bob");
        type(auth, R.id.edittextemail, "ann@example.com");
        type(auth, R.id.edittextpassword, "hunter2");
        click(auth, R.id.signup);
        waitForToast(auth.getString(R.string.email_exist));

        type(auth, R.id.edittextemail, "bob@example.com");
        type(auth, R.id.edittextrefer_code, "NOSUCHCODE");
        click(auth, R.id.signup);
        waitForToast(auth.getString(R.string.invalid_refer_code));

        // With the referral field cleared, sign-up goes on to the code screen.
        type(auth, R.id.edittextrefer_code, "");
        click(auth, R.id.signup);
        EnterVerificationCodeActivity verify = follow(auth, EnterVerificationCodeActivity.class);
        click(verify, R.id.button1);
        assertNotNull(((EditText) verify.findViewById(R.id.edittext1)).getError());
        type(verify, R.id.edittext1, "not-the-code");
        click(verify, R.id.button1);
        waitForToast(verify.getString(R.string.invalid_code));
        // A wrong code must not create the account on the server.
        assertFalse(server.users.containsKey("bob@example.com"));
    }

    @Test
    public void forgotPasswordThroughBothCodeScreensOpensHome() {
        addUser("ann@example.com", "Ann", "secret1");
        AuthActivity auth = open(AuthActivity.class);
        click(auth, R.id.forgottextview);
        type(auth, R.id.edittextemail, "ann@example.com");
        click(auth, R.id.forgotpass);
        VerifyResetPasswordActivity verify = follow(auth, VerifyResetPasswordActivity.class);
        type(verify, R.id.edittext1, server.resetCode("ann@example.com"));
        click(verify, R.id.button1);
        ResetYourPasswordActivity reset = follow(verify, ResetYourPasswordActivity.class);
        type(reset, R.id.edittextpassword, "newpass1");
        type(reset, R.id.edittextpassword1, "newpass1");
        click(reset, R.id.button1);
        // A completed reset must also store the logged-in flag and open HomeActivity.
        follow(reset, HomeActivity.class);
        assertEquals("newpass1", server.users.get("ann@example.com").password);
        assertEquals("true", loginData().getString("isloggedin", ""));
    }

    @Test
    public void resetErrors() {
        addUser("ann@example.com", "Ann", "secret1");
        AuthActivity auth = open(AuthActivity.class);
        click(auth, R.id.forgottextview);
        type(auth, R.id.edittextemail, "bob@example.com");
        click(auth, R.id.forgotpass);
        waitForToast(auth.getString(R.string.email_not_found));

        type(auth, R.id.edittextemail, "ann@example.com");
        click(auth, R.id.forgotpass);
        VerifyResetPasswordActivity verify = follow(auth, VerifyResetPasswordActivity.class);
        type(verify, R.id.edittext1, "not-the-code");
        click(verify, R.id.button1);
        waitForToast(verify.getString(R.string.invalid_code));

        // Opened directly after a wrong code, so no reset was verified; the final valid, matching
        // pair must still end in reset_failed and leave the old password.
        ResetYourPasswordActivity reset = open(ResetYourPasswordActivity.class);
        type(reset, R.id.edittextpassword, "abc");
        type(reset, R.id.edittextpassword1, "abc");
        click(reset, R.id.button1);
        assertNotNull(((EditText) reset.findViewById(R.id.edittextpassword)).getError());
        type(reset, R.id.edittextpassword, "newpass1");
        type(reset, R.id.edittextpassword1, "other-pass");
        click(reset, R.id.button1);
        // Checked right after the click with no wait, so the mismatch toast must come from the
        // screen itself and not from a server reply.
        assertEquals("Password must match", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.edittextpassword1, "newpass1");
        click(reset, R.id.button1);
        waitForToast(reset.getString(R.string.reset_failed));
        assertEquals("secret1", server.users.get("ann@example.com").password);
    }
}
