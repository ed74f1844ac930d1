/*
 * Reads the updateData preferences in two places. initializeLogic puts the message key into the
 * text view. Each button click builds an ACTION_VIEW intent from download_url and starts it, so
 * the system picks the app that handles that link. initialize must run before initializeLogic,
 * because it finds the views and opens the preferences.
 */
package com.solledex.app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** Tells of a newer version (saved by MainActivity in `updateData`) and opens its download. */
public class NewUpdateActivity extends AppCompatActivity {
	
	private TextView textview2;
	private Button button1;
	
	private SharedPreferences updateData;
	private Intent link = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.new_update);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		textview2 = findViewById(R.id.textview2);
		button1 = findViewById(R.id.button1);
		updateData = getSharedPreferences("updateData", Activity.MODE_PRIVATE);
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				link.setAction(Intent.ACTION_VIEW);
				// Read at click time, so a value saved after onCreate is still used; an absent key
				// parses to an empty Uri.
				link.setData(Uri.parse(updateData.getString("download_url", "")));
				startActivity(link);
			}
		});
	}
	
	private void initializeLogic() {
		textview2.setText(updateData.getString("message", ""));
	}
}
