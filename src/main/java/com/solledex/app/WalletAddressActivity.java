/*
 * Reads three string extras, minerlevel, amount and profitperhour, and shows each through its own
 * format string in the wallet_address layout. The top image calls finish(). Nothing is fetched or
 * stored, so the values shown are exactly what the launching intent carried.
 */
package com.solledex.app;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** Shows the miner level that BoostActivity sends: its name, amount and profit per hour. */
public class WalletAddressActivity extends AppCompatActivity {
	
	private ImageView imageview1;
	private TextView minerlevel;
	private TextView amount;
	private TextView profitperhour;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.wallet_address);
		imageview1 = findViewById(R.id.imageview1);
		minerlevel = findViewById(R.id.minerlevel);
		amount = findViewById(R.id.amount);
		profitperhour = findViewById(R.id.profitperhour);
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		minerlevel.setText(getString(R.string.miner_level, getIntent().getStringExtra("minerlevel")));
		amount.setText(getString(R.string.miner_amount, getIntent().getStringExtra("amount")));
		profitperhour.setText(getString(R.string.miner_speed, getIntent().getStringExtra("profitperhour")));
	}
}
