/*
 * Fills the one text view once, in onCreate, from the maint_message key of the loginData
 * preferences. An absent key leaves the view empty, and a message saved later appears only when
 * the screen is created again.
 */
package com.solledex.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** Shows the maintenance message that Auth and Home save in `loginData`. */
public class MaintenanceActivity extends AppCompatActivity {
	
	private TextView textview2;
	private SharedPreferences loginData;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.maintenance);
		textview2 = findViewById(R.id.textview2);
		loginData = getSharedPreferences("loginData", Activity.MODE_PRIVATE);
		textview2.setText(loginData.getString("maint_message", ""));
	}
}
