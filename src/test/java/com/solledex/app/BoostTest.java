package com.solledex.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoostTest extends AppTestBase {

    @Test
    public void eachLevelOpensWalletAddressWithItsOwnValues() {
        BoostActivity boost = open(BoostActivity.class);
        click(boost, R.id.button_level10);
        Intent top = shadowOf(boost).getNextStartedActivity();
        assertEquals(WalletAddressActivity.class.getName(), top.getComponent().getClassName());
        WalletAddressActivity address = open(WalletAddressActivity.class, top);
        assertEquals("Titan Miner", text(address, R.id.minerlevel));
        assertEquals("Price: 100 USDT", text(address, R.id.amount));
        assertEquals("Speed: 126.8 VLX/hr", text(address, R.id.profitperhour));

        click(boost, R.id.button1);
        Intent first = shadowOf(boost).getNextStartedActivity();
        assertEquals("10", first.getStringExtra("amount"));
        assertEquals("Pebble", first.getStringExtra("minerlevel"));
        assertEquals("5.15", first.getStringExtra("profitperhour"));
    }
}
