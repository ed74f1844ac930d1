/*
 * Subclasses pass a string resource id to the constructor. onCreate then inflates the shared
 * screen layout, sets that string as the title and makes the top image call finish(). So every
 * subclass differs from the others only in its title.
 */
package com.solledex.app;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** A screen that shows only its title and a back control. */
public abstract class SimpleScreenActivity extends AppCompatActivity {
	
	/**
	 * A string resource id, resolved with getString only in onCreate.
	 */
	private final int title;
	private ImageView imageview1;
	private TextView textview1;
	
	protected SimpleScreenActivity(int _title) {
		title = _title;
	}
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.screen);
		imageview1 = findViewById(R.id.imageview1);
		textview1 = findViewById(R.id.textview1);
		textview1.setText(getString(title));
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
	}
}
