/*
 * Reads four string extras from the launching intent and writes them into the crypto_profile
 * layout. The ticker is shown as it stands, while price, balance and value each go through their
 * own format string. The top image calls finish() and does nothing else. Nothing is fetched or
 * stored here.
 */
package com.solledex.app;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** Shows the coin that WalletActivity sends: ticker, price, balance and value. */
public class CryptoProfileActivity extends AppCompatActivity {
	
	private ImageView imageview1;
	private TextView ticker;
	private TextView price;
	private TextView balance;
	private TextView value;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.crypto_profile);
		imageview1 = findViewById(R.id.imageview1);
		ticker = findViewById(R.id.ticker);
		price = findViewById(R.id.price);
		balance = findViewById(R.id.balance);
		value = findViewById(R.id.value);
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		// Each extra is read from getIntent() and shown exactly as sent, with no parsing or
		// rounding.
		ticker.setText(getIntent().getStringExtra("ticker"));
		price.setText(getString(R.string.crypto_price, getIntent().getStringExtra("price")));
		balance.setText(getString(R.string.crypto_balance, getIntent().getStringExtra("balance")));
		value.setText(getString(R.string.crypto_value, getIntent().getStringExtra("value")));
	}
}
