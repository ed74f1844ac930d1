/*
 * Decides which screen to open at startup by checking for an app update. onCreate binds the views,
 * builds the update listener, sets up mobile ads with an empty test-device list, then reads the
 * installed version name and posts the update check. The listener compares the server's version
 * with the installed one. A newer server version saves its message and download URL into
 * updateData and opens NewUpdateActivity; otherwise the isloggedin flag in loginData picks
 * HomeActivity or AuthActivity. Any failure, parse errors included, opens NetworkErrorActivity
 * after a longer delay.
 */
package com.solledex.app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {
	
	private Timer _timer = new Timer();
	
	private String app_version = "";
	private String new_version = "";
	
	private LinearLayout linear1;
	private LinearLayout linearlogo;
	private ImageView imageview1;
	
	private RequestNetwork app_update;
	private RequestNetwork.RequestListener _app_update_request_listener;
	private SharedPreferences updateData;
	private SharedPreferences loginData;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		initialize(_savedInstanceState);
		// Ads setup runs after initialize and before the update request starts; the empty list
		// marks no device as a test device.
		MobileAds.initialize(this);
		List<String> testDeviceIds = Arrays.asList();
		RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
		MobileAds.setRequestConfiguration(configuration);
		
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		linearlogo = findViewById(R.id.linearlogo);
		imageview1 = findViewById(R.id.imageview1);
		app_update = new RequestNetwork(this);
		updateData = getSharedPreferences("updateData", Activity.MODE_PRIVATE);
		loginData = getSharedPreferences("loginData", Activity.MODE_PRIVATE);
		
		_app_update_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				response = _param2;
				try {
					// Gson parses the numeric version as Double, so toString gives, for example,
					// 1.2 for the parse below.
					map = new Gson().fromJson(response, new TypeToken<HashMap< String, Object >>(){}.getType());
					// Versions are compared as decimals: server 1.2 against installed 1.1 opens
					// the update screen. A name such as 1.0.3 cannot be parsed and goes to the
					// catch below.
					if (Double.parseDouble(map.get("version").toString()) > Double.parseDouble(app_version)) {
						update_message = map.get("message").toString();
						update_url = map.get("download_url").toString();
						// The message and link are saved to updateData before the update screen
						// opens.
						updateData.edit().putString("message", update_message).commit();
						updateData.edit().putString("download_url", update_url).commit();
						// Every branch follows one pattern. A one-shot TimerTask on _timer
						// switches to the UI thread with runOnUiThread, because Timer runs tasks
						// on its own background thread, and then starts the chosen activity with
						// the shared intent.
						timer = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// The shared intent field is reused; setClass only changes
										// its target.
										intent.setClass(getApplicationContext(), NewUpdateActivity.class);
										startActivity(intent);
									}
								});
							}
						};
						_timer.schedule(timer, 1000);
					}
					else {
						// Only the exact string true counts as logged in; a missing key reads as
						// empty and leads to AuthActivity.
						if (loginData.getString("isloggedin", "").equals("true")) {
							timer = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											intent.setClass(getApplicationContext(), HomeActivity.class);
											startActivity(intent);
										}
									});
								}
							};
							_timer.schedule(timer, 1000);
						}
						else {
							timer = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											intent.setClass(getApplicationContext(), AuthActivity.class);
											startActivity(intent);
										}
									});
								}
							};
							_timer.schedule(timer, 1000);
						}
					}
				}catch (Exception e) {
					// Parse and missing-key failures reuse the error path, passing the exception
					// text as the message.
					onErrorResponse(_param1, e.toString());
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				timer = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								intent.setClass(getApplicationContext(), NetworkErrorActivity.class);
								startActivity(intent);
							}
						});
					}
				};
				// The error route waits two seconds, twice the delay of the other routes.
				_timer.schedule(timer, 2000);
			}
		};
	}
	
	private void initializeLogic() {
		package_name = getApplicationContext().getPackageName();
		try {
			//get current version name from build
			app_version = getPackageManager().getPackageInfo(package_name, PackageManager.GET_ACTIVITIES).versionName;
		}catch (Exception e) {
			// If the lookup fails, app_version stays empty, so the later parseDouble throws and
			// the listener falls through to the network error screen.
			showMessage(e.toString());
		}
		// The check sends no parameters; everything after this happens in the listener.
		app_update.startRequestNetwork("POST", "https://orbitchain.example/check_update.php", "", _app_update_request_listener);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Timer.cancel discards any pending navigation task if the activity is destroyed before
		// its delay runs out.
		_timer.cancel();
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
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
		// The range includes both ends: min 1 and max 6 gives nextInt(6) + 1, which yields 1 to 6.
		// A max below min makes nextInt throw.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions() ;
		// Walks only the stored entries and keeps positions whose value is still true, since
		// unchecked items can remain in the array with false.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts dp to pixels using the current display density; for example, 10 dp at density
		// 2.0 gives 20 px.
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
	
	private String package_name = "";
	private String response = "";
	private String update_message = "";
	private String update_url = "";
	private String current_date = "";
	private HashMap<String, Object> map = new HashMap<>();
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private Intent intent = new Intent();
	private TimerTask timer;
	private Intent i_update = new Intent();
	private Intent i = new Intent();
}
