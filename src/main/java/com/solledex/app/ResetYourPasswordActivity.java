/*
 * Lets the user set a new password for the email saved in the "loginData" preferences. Submitting
 * checks that both fields are filled, that the first has at least five characters and that the two
 * match. It then shows a loading sheet that cannot be cancelled and POSTs the email with the new
 * password. The reply is matched by substring against success, failure and missing-field markers.
 * On success the user is marked logged in and HomeActivity opens one second later. One Timer runs
 * both delayed tasks and is cancelled in onDestroy. The eye icons switch each field between masked
 * and plain text.
 */
package com.solledex.app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ResetYourPasswordActivity extends AppCompatActivity {
	
	/**
	 * Shared by the sheet's auto-dismiss and the post-success navigation. Once cancelled in
	 * onDestroy, any further schedule call on it throws IllegalStateException.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout linear1;
	private ImageView imageview3;
	private ImageView imageview4;
	private TextView textview10top;
	private TextView textview11;
	private LinearLayout passwordlinear;
	private LinearLayout linear3;
	private Button button1;
	private TextView textview8;
	private LinearLayout linearpassword;
	private EditText edittextpassword;
	private ImageView imageview_password;
	private ImageView imageview4see;
	private TextView textview9;
	private LinearLayout linearconfirmpass;
	private EditText edittextpassword1;
	private ImageView imageview_confirmpas;
	private ImageView imageview2see;
	
	private HashMap<String, Object> new_password = new HashMap<>();
	private String response = "";
	private SharedPreferences loginData;
	private Intent intent = new Intent();
	/**
	 * Holds only the most recently created task, because both _loadingSheet and the success branch
	 * overwrite it.
	 */
	private TimerTask timer;
	
	private RequestNetwork set_new_password;
	
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.reset_your_password);
		initialize(_savedInstanceState);
		MobileAds.initialize(this);
		// Arrays.asList with no arguments yields an empty list, so no device is registered as a
		// test device.
		List<String> testDeviceIds = Arrays.asList();
		RequestConfiguration configuration =
		new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
		MobileAds.setRequestConfiguration(configuration);
		// Must run after initialize, because it styles the views found there.
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		imageview3 = findViewById(R.id.imageview3);
		imageview4 = findViewById(R.id.imageview4);
		textview10top = findViewById(R.id.textview10top);
		textview11 = findViewById(R.id.textview11);
		passwordlinear = findViewById(R.id.passwordlinear);
		linear3 = findViewById(R.id.linear3);
		button1 = findViewById(R.id.button1);
		textview8 = findViewById(R.id.textview8);
		linearpassword = findViewById(R.id.linearpassword);
		edittextpassword = findViewById(R.id.edittextpassword);
		imageview_password = findViewById(R.id.imageview_password);
		imageview4see = findViewById(R.id.imageview4see);
		textview9 = findViewById(R.id.textview9);
		linearconfirmpass = findViewById(R.id.linearconfirmpass);
		edittextpassword1 = findViewById(R.id.edittextpassword1);
		imageview_confirmpas = findViewById(R.id.imageview_confirmpas);
		imageview2see = findViewById(R.id.imageview2see);
		set_new_password = new RequestNetwork(this);
		loginData = getSharedPreferences("loginData", Activity.MODE_PRIVATE);
		
		imageview3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Example: "abcd" fails the length test, while "abcde" passes if the confirmation
				// is identical. The confirmation's length needs no separate check, since equality
				// implies it.
				if (!edittextpassword.getText().toString().equals("") && !edittextpassword1.getText().toString().equals("") && edittextpassword.getText().toString().length() >= 5) {
					// The comparison is exact and case-sensitive.
					if (edittextpassword1.getText().toString().equals(edittextpassword.getText().toString())) {
						// The sheet closes itself after six seconds, whether or not a reply has
						// arrived.
						_loadingSheet();
						_clickAnimation(button1);
						new_password = new HashMap<>();
						new_password.put("email", loginData.getString("userEmail", ""));
						new_password.put("new_password", edittextpassword.getText().toString());
						set_new_password.setParams(new_password, 0);
						set_new_password.startRequestNetwork("POST", "https://backend.example/reset_password.php", "", _set_new_password_request_listener);
					}
					else {
						SketchwareUtil.showMessage(getApplicationContext(), "Password must match");
					}
				}
				else {
					// Each check below runs independently. With an empty first field, both the
					// empty and length checks fire, and the later setError replaces the "Enter new
					// password" text on that field.
					if (edittextpassword.getText().toString().equals("")) {
						edittextpassword.setError("Enter new password");
					}
					if (edittextpassword1.getText().toString().equals("")) {
						edittextpassword1.setError("Confirm password");
					}
					if (edittextpassword.getText().toString().length() < 5) {
						edittextpassword.setError("Enter 6 digits password");
					}
				}
			}
		});
		
		imageview_password.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Shows the text in plain form. setSelection puts the cursor back at the end so
				// typing continues after the last character.
				edittextpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				edittextpassword.setSelection(edittextpassword.getText().length());
				// The two icons of each pair swap visibility, so only one of them is visible at a
				// time. At start, initializeLogic leaves only imageview4see and imageview2see
				// visible, so the first tap on either field's icon applies masking.
				imageview4see.setVisibility(View.VISIBLE);
				imageview_password.setVisibility(View.GONE);
			}
		});
		
		imageview4see.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				edittextpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
				edittextpassword.setSelection(edittextpassword.getText().length());
				imageview4see.setVisibility(View.GONE);
				imageview_password.setVisibility(View.VISIBLE);
			}
		});
		
		imageview_confirmpas.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				edittextpassword1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				edittextpassword1.setSelection(edittextpassword1.getText().length());
				imageview2see.setVisibility(View.VISIBLE);
				imageview_confirmpas.setVisibility(View.GONE);
			}
		});
		
		imageview2see.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				edittextpassword1.setTransformationMethod(PasswordTransformationMethod.getInstance());
				edittextpassword1.setSelection(edittextpassword1.getText().length());
				imageview2see.setVisibility(View.GONE);
				imageview_confirmpas.setVisibility(View.VISIBLE);
			}
		});
		
		_set_new_password_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				response = _response;
				try {
					// The success marker is tested first. Otherwise both failure markers are
					// tested independently, so a reply containing both shows two messages.
					if (response.contains("password_reset_success")) {
						SketchwareUtil.showMessage(getApplicationContext(), getString(R.string.password_reset_success));
						// TimerTask runs on the Timer's own thread, so the preference and activity
						// work is posted to the UI thread.
						timer = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// The login flag is stored as the string "true", not as a
										// boolean.
										loginData.edit().putString("isloggedin", "true").commit();
										loginData.edit().putString("userEmail", loginData.getString("userEmail", "")).commit();
										intent.setClass(getApplicationContext(), HomeActivity.class);
										// This activity is not finished here, so it stays on the
										// back stack behind HomeActivity.
										startActivity(intent);
									}
								});
							}
						};
						_timer.schedule(timer, 1000);
					}
					else {
						if (response.contains("reset_failed")) {
							SketchwareUtil.showMessage(getApplicationContext(), getString(R.string.reset_failed));
						}
						if (response.contains("missing_fields")) {
							SketchwareUtil.showMessage(getApplicationContext(), getString(R.string.missing_fields));
						}
					}
				}
				catch (Exception e) {
					// If handling throws, for example on a null reply, the raw reply is passed to
					// the message helper instead.
					SketchwareUtil.showMessage(getApplicationContext(), _response);
				}
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
	}
	private RequestNetwork.RequestListener _set_new_password_request_listener;
	
	private void initializeLogic() {
		// Each field gets a 5 px blue border, a 25 px corner radius and a white fill.
		linearpassword.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(25, 5, 0xFF2196F3, 0xFFFFFFFF));
		linearconfirmpass.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(25, 5, 0xFF2196F3, 0xFFFFFFFF));
		button1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(25, 0xFF2196F3));
		imageview_password.setVisibility(View.GONE);
		imageview_confirmpas.setVisibility(View.GONE);
		textview10top.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_18ptextrabold.ttf"), Typeface.BOLD);
		textview11.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		button1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview8.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		edittextpassword.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview9.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		edittextpassword1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so the fade applies each time this screen becomes visible.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling drops pending tasks, so the sheet dismissal and the navigation do not run
		// against a destroyed activity.
		_timer.cancel();
	}
	/**
	 * Shows a full-width loading sheet that the user cannot dismiss and closes it after 6000 ms
	 * through the shared Timer. Calling it after onDestroy would fail, because the Timer is
	 * cancelled.
	 */
	public void _loadingSheet() {
		final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(ResetYourPasswordActivity.this);
		View bottomSheetView = getLayoutInflater().inflate(R.layout.custom, null);
		bottomSheetDialog.setContentView(bottomSheetView);
		
		// Hide the bottom sheet background
		View bottomSheetInternal = bottomSheetDialog.getWindow().findViewById(com.google.android.material.R.id.design_bottom_sheet);
		if (bottomSheetInternal != null) {
			bottomSheetInternal.setBackgroundResource(android.R.color.transparent);
		}
		Window window = bottomSheetDialog.getWindow();
		if (window != null) {
			// Draws the sheet edge to edge. The light-bar settings request dark status and
			// navigation icons.
			WindowCompat.setDecorFitsSystemWindows(window, false);
			WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(window, window.getDecorView());
			windowInsetsController.setAppearanceLightStatusBars(true);
			windowInsetsController.setAppearanceLightNavigationBars(true);
		}
		final LinearLayout linear1 = bottomSheetView.findViewById(R.id.linear1);
		final TextView textview1 = bottomSheetView.findViewById(R.id.textview1);
		linear1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(54, 0xFFECEFF1));
		textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/anonekaffeesatzbold.ttf"), Typeface.NORMAL);
		// Blocks back presses and outside taps, so only the timed cancel below closes the sheet.
		bottomSheetDialog.setCancelable(false);
		bottomSheetDialog.show();
		timer = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// cancel must run on the UI thread, which is why it is wrapped in
						// runOnUiThread.
						bottomSheetDialog.cancel();
					}
				});
			}
		};
		_timer.schedule(timer, 6000);
	}
	
	public void _clickAnimation(final View _view) {
		// Grows the view from 90% to full size around a point at its horizontal centre and 70% of
		// its height.
		ScaleAnimation scaleAnimation = new ScaleAnimation(
		0.9f, 1.0f, // Start and end values for the X axis scaling
		0.9f, 1.0f, // Start and end values for the Y axis scaling
		Animation.RELATIVE_TO_SELF, 0.5f,
		Animation.RELATIVE_TO_SELF, 0.7f// Pivot point of Y scaling
		);
		scaleAnimation.setDuration(300); // Set duration
		scaleAnimation.setFillAfter(true); // Keep the final state of animation
		_view.startAnimation(scaleAnimation);
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		// Index 0 of getLocationInWindow is x and index 1 is y, in window pixels.
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Both bounds are inclusive. For min 1 and max 6, nextInt(6) gives 0 to 5 and adding 1
		// gives 1 to 6. nextInt throws IllegalArgumentException when max is below min.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			// The sparse array can keep entries whose value is false, so only true entries are
			// collected. Checks at positions 0 and 3 give [0.0, 3.0].
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts dp to pixels with the display density. At density 2.0, an input of 16 returns
		// 32.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
}
