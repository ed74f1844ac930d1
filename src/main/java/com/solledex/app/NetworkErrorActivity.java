package com.solledex.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Says that the connection failed; back returns to the screen that opened it. */
public class NetworkErrorActivity extends AppCompatActivity {
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// Only sets the layout; nothing here retries the failed request.
		setContentView(R.layout.network_error);
	}
}
