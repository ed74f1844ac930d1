package com.solledex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solledex.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReferralTest extends AppTestBase {

    /** Opens Referral from Home's invite card, once Home has stored the referral code. */
    private ReferralActivity referral() {
        logIn("ann@example.com");
        HomeActivity home = open(HomeActivity.class);
        waitUntil(() -> !context.getSharedPreferences("loginData", 0).getString("referral_code", "").isEmpty());
        click(home, R.id.invite_frnd_linear);
        return follow(home, ReferralActivity.class);
    }

    @Test
    public void tabsShowOnePartAtATimeInviteFirst() {
        addUser("ann@example.com", "Ann", "secret1");
        ReferralActivity referral = referral();
        assertNotNull(referral.findViewById(R.id.buttonClaim));
        assertNull(referral.findViewById(R.id.recyclerview1));
        click(referral, R.id.tab_team);
        assertNotNull(referral.findViewById(R.id.recyclerview1));
        assertNull(referral.findViewById(R.id.buttonClaim));
        click(referral, R.id.tab_invite);
        assertNotNull(referral.findViewById(R.id.buttonClaim));
    }

    @Test
    public void inviteShowsTheCodeAndClaimMovesTheBonusIntoTheBalance() {
        StandInServer.User ann = addUser("ann@example.com", "Ann", "secret1");
        ann.referralBonus = 10;
        addUser("bob@example.com", "Bob", "hunter2").myref = "REFANN";
        ReferralActivity referral = referral();
        waitUntil(() -> text(referral, R.id.refer_code).equals("REFANN"));
        assertEquals("1", text(referral, R.id.totalrefer));
        assertEquals("10.0 VLX", text(referral, R.id.referralbonus));
        assertTrue(referral.findViewById(R.id.buttonClaim).isEnabled());
        click(referral, R.id.buttonClaim);
        waitForToast("Claim successful ");
        assertEquals(10, ann.balance, 0.01);
        assertEquals(0, ann.referralBonus, 0);

        click(referral, R.id.buttonClaim);
        waitForToast("No referral bonus available");
    }

    @Test
    public void teamListsTheInvitedUsersWithTheirMiningStatus() {
        addUser("ann@example.com", "Ann", "secret1");
        addUser("bob@example.com", "Bob", "hunter2").myref = "REFANN";
        StandInServer.User cy = addUser("cy@example.com", "Cy", "hunter3");
        cy.myref = "REFANN";
        cy.miningEnd = System.currentTimeMillis() + 60_000;
        addUser("dee@example.com", "Dee", "hunter4");
        ReferralActivity referral = referral();
        click(referral, R.id.tab_team);
        RecyclerView list = referral.findViewById(R.id.recyclerview1);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, ((View) list.getParent()).findViewById(R.id.textview1).getVisibility());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.append(((TextView) row.findViewById(R.id.name)).getText()).append(':')
                    .append(((TextView) row.findViewById(R.id.mining_status)).getText()).append(' ');
        }
        assertTrue(rows.toString(), rows.toString().contains("Bob:inactive") && rows.toString().contains("Cy:active"));

        // A row that scrolls out is bound again to another user and takes that user's colour.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        TextView status = holder.itemView.findViewById(R.id.mining_status);
        for (int position : new int[] {0, 1, 0, 1}) {
            list.getAdapter().bindViewHolder(holder, position);
            assertEquals(status.getText().equals("active"), status.getCurrentTextColor() == 0xFF4CAF50);
        }
    }

    @Test
    public void errorPagesAreReportedOnBothTabs() {
        addUser("ann@example.com", "Ann", "secret1");
        server.errorPages.addAll(java.util.List.of("/get_user_data.php", "/get_referrals.php"));
        logIn("ann@example.com");
        ReferralActivity referral = open(ReferralActivity.class);
        waitForToast("Failed to load referral data. Please try again.");
        click(referral, R.id.tab_team);
        View team = (View) referral.findViewById(R.id.recyclerview1).getParent();
        waitUntil(() -> team.findViewById(R.id.textview1).getVisibility() == View.VISIBLE);
    }
}
