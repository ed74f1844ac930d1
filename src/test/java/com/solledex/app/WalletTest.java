package com.solledex.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends AppTestBase {

    private WalletActivity wallet() {
        addUser("ann@example.com", "Ann", "secret1").balance = 200;
        logIn("ann@example.com");
        return open(WalletActivity.class);
    }

    @Test
    public void showsBalancesAndPricesAndACoinTileOpensItsProfile() {
        WalletActivity wallet = wallet();
        waitUntil(() -> text(wallet, R.id.total_balance).equals("$10.0"));
        assertEquals("200.0", text(wallet, R.id.textviewVLX_balbold));
        assertEquals("$10.0", text(wallet, R.id.textviewVLX_value));
        assertEquals("$0.05", text(wallet, R.id.textviewvlxprice));
        assertEquals("$0.0", text(wallet, R.id.textview_tether_value));
        waitUntil(() -> text(wallet, R.id.text_bitcoinprice).equals("$65000.0"));
        assertEquals("$0.15", text(wallet, R.id.text_dogeprice));
        assertEquals("$0.5", text(wallet, R.id.text_piprice));

        click(wallet, R.id.Bitcoin_linear);
        Intent tile = waitForStart(wallet, CryptoProfileActivity.class);
        assertEquals("BTC", tile.getStringExtra("ticker"));
        assertEquals("$65000.0", tile.getStringExtra("price"));
        CryptoProfileActivity coin = open(CryptoProfileActivity.class, tile);
        assertEquals("BTC", text(coin, R.id.ticker));
        assertEquals("Price: $65000.0", text(coin, R.id.price));
        assertEquals("Balance: 0", text(coin, R.id.balance));

        click(wallet, R.id.linear_vlx);
        tile = waitForStart(wallet, CryptoProfileActivity.class);
        assertEquals("VLX", tile.getStringExtra("ticker"));
        assertEquals("200.0", tile.getStringExtra("balance"));
        assertEquals("$10.0", tile.getStringExtra("value"));
    }

    @Test
    public void anErrorPageForTheBalancesIsReported() {
        server.errorPages.add("/get_user_data.php");
        wallet();
        waitForToast("Failed to load balances. Please try again.");
    }

    @Test
    public void actionsAndBottomBarOpenTheirScreens() {
        WalletActivity wallet = wallet();
        int[] controls = {R.id.linear_withdraw, R.id.linear_swap, R.id.linear_history, R.id.linear7, R.id.linear8, R.id.linear10};
        Class<?>[] screens = {WithdrawAmoutActivity.class, ConvertActivity.class, HistoryActivity.class, HomeActivity.class, EarnActivity.class, ReferralActivity.class};
        for (int i = 0; i < controls.length; i++) {
            click(wallet, controls[i]);
            assertEquals(screens[i].getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
