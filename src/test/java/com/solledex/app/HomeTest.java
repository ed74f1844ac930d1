package com.solledex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {

    private HomeActivity home() {
        logIn("ann@example.com");
        return open(HomeActivity.class);
    }

    private static int drawable(HomeActivity home) {
        return shadowOf(((ImageView) home.findViewById(R.id.imageviewstartmining)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsUserDataAndInactiveMining() {
        com.solledex.standin.StandInServer.User ann = addUser("ann@example.com", "Ann", "secret1");
        ann.balance = 12.5;
        ann.profitPerHour = 5.15;
        addUser("bob@example.com", "Bob", "hunter2").myref = "REFANN";
        HomeActivity home = home();
        waitUntil(() -> text(home, R.id.txt_balance).equals("12.5"));
        assertEquals("5.15 VLX/hr", text(home, R.id.profitperhour));
        assertEquals("1", text(home, R.id.totalrefer));
        waitUntil(() -> shown(home, R.id.time));
        assertEquals("Tap to start mining 👆", text(home, R.id.time));
        assertEquals(R.drawable.blue_4, drawable(home));
        assertEquals("REFANN", context.getSharedPreferences("loginData", 0).getString("referral_code", ""));
    }

    @Test
    public void activeMiningCountsDown() {
        addUser("ann@example.com", "Ann", "secret1").miningEnd = System.currentTimeMillis() + 3600_000;
        HomeActivity home = home();
        waitUntil(() -> text(home, R.id.time_).startsWith("00:59:"));
        assertFalse(shown(home, R.id.time));
        assertEquals(R.drawable.blue_3, drawable(home));
    }

    @Test
    public void startMiningFromTheDialogStartsASessionAndBoostNowOpensBoost() {
        addUser("ann@example.com", "Ann", "secret1");
        HomeActivity home = home();
        waitUntil(() -> shown(home, R.id.time));
        click(home, R.id.imageviewstartmining);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_start_mining).performClick();
        waitUntil(() -> text(home, R.id.time_).startsWith("23:59:"));
        assertTrue(server.users.get("ann@example.com").miningEnd > System.currentTimeMillis());
        assertEquals(R.drawable.blue_3, drawable(home));
        assertFalse(dialog.isShowing());

        click(home, R.id.imageviewstartmining);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_boost_now).performClick();
        assertEquals(BoostActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void errorPagesLeaveHomeUsableAndAFailedStartCanBeRetried() {
        addUser("ann@example.com", "Ann", "secret1");
        server.errorPages.addAll(java.util.List.of("/get_user_data.php", "/get_mining_status.php", "/check_maintenance.php", "/start_mining.php"));
        HomeActivity home = home();
        click(home, R.id.imageviewstartmining);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_start_mining).performClick();
        waitForToast("Failed to start mining. Please check internet or try again.");
        assertTrue(home.findViewById(R.id.imageviewstartmining).isEnabled() && shown(home, R.id.time));
        assertEquals(R.drawable.blue_4, drawable(home));
    }

    @Test
    public void navigationOpensEachScreen() {
        addUser("ann@example.com", "Ann", "secret1");
        HomeActivity home = home();
        int[] controls = {R.id.linearprofile, R.id.linearnotification, R.id.invite_frnd_linear, R.id.linear8, R.id.linear10, R.id.linear11};
        Class<?>[] screens = {ProfileActivity.class, NotificationActivity.class, ReferralActivity.class, EarnActivity.class, ReferralActivity.class, WalletActivity.class};
        for (int i = 0; i < controls.length; i++) {
            click(home, controls[i]);
            assertEquals(screens[i], started(home));
        }
        click(home, R.id.linearwhitepaper);
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals("https://miningapp.example/whitepaper", link.getDataString());
        NotificationActivity notification = open(NotificationActivity.class);
        assertEquals("Notifications", text(notification, R.id.textview1));
        click(notification, R.id.imageview1);
        assertTrue(notification.isFinishing());
    }

    private static Class<?> started(HomeActivity home) {
        Intent next;
        while ((next = shadowOf(home).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && !next.getComponent().getClassName().equals(NetworkErrorActivity.class.getName())) {
                try {
                    return Class.forName(next.getComponent().getClassName());
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }
        }
        return null;
    }

    @Test
    public void maintenanceOpensTheMaintenanceScreenWithItsMessage() {
        addUser("ann@example.com", "Ann", "secret1");
        server.maintenanceStatus = 1;
        server.maintenanceMessage = "Back at noon";
        MaintenanceActivity fromHome = follow(home(), MaintenanceActivity.class);
        assertEquals("Back at noon", text(fromHome, R.id.textview2));
        context.getSharedPreferences("loginData", 0).edit().clear().commit();
        server.maintenanceMessage = "Back at one";
        MaintenanceActivity fromAuth = follow(open(AuthActivity.class), MaintenanceActivity.class);
        assertEquals("Back at one", text(fromAuth, R.id.textview2));
    }
}
