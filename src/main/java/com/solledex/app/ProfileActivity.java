/*
 * Shows the signed-in user's profile and account menu. On creation it sends two POST requests
 * keyed by the stored login email: one fetches name and email, the other fetches the KYC status.
 * It shows values cached in shared preferences right away, and each response replaces those cached
 * values. Menu rows open other screens, browser links or an email chooser, or show confirmation
 * dialogs whose OK button clicks a logout or delete button; both flows blank the stored login keys
 * and leave the screen through a one-second Timer task. The language picker stores a locale code,
 * applies it through Lingver and relaunches the app.
 */
package com.solledex.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yariksoffice.lingver.Lingver;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ProfileActivity extends AppCompatActivity {
	
	/**
	 * One Timer runs the delayed task for both logout and account deletion; onDestroy cancels it,
	 * which discards any task still waiting to fire.
	 */
	private Timer _timer = new Timer();
	
	/**
	 * Holds the KYC request parameters first, then is replaced by the parsed KYC response.
	 */
	private HashMap<String, Object> data = new HashMap<>();
	private double balance = 0;
	private String userEmail = "";
	/**
	 * Reused for three things: the user-data request parameters, the parsed user-data response,
	 * and scratch entries while the language list is built.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Raw body of the user-data response, kept before parsing.
	 */
	private String result = "";
	private HashMap<String, Object> deletemap = new HashMap<>();
	/**
	 * Raw body of the KYC-status response, kept before parsing.
	 */
	private String kyc_response = "";
	/**
	 * Each entry has a "text" label for display and a "key" locale code; the language dialog
	 * rebuilds the list every time it opens.
	 */
	private ArrayList<HashMap<String, Object>> languages = new ArrayList<>();
	
	private ScrollView vscroll1;
	private LinearLayout linear5;
	private LinearLayout linear_toolbar;
	private LinearLayout profilelinear;
	private LinearLayout linearfirst;
	private LinearLayout linearsecond;
	private LinearLayout linear7;
	private ImageView imageview1;
	private TextView textview27top;
	private LinearLayout linear_language;
	private TextView languagekey;
	private ImageView imageview40;
	private CircleImageView circleimageview1;
	private LinearLayout linear8;
	private TextView email;
	private TextView name;
	private ImageView imageview41;
	private LinearLayout linearkyc;
	private LinearLayout linear9;
	private LinearLayout linear_whitepaper;
	private LinearLayout linear_faq;
	private LinearLayout linear_privacypolicy;
	private ImageView imageview26;
	private TextView textview13kyc;
	private ImageView imageview12;
	private ImageView imageview42;
	private TextView textview1;
	private ImageView imageview43;
	private ImageView imageview28;
	private TextView textview30whitepaper;
	private ImageView imageview30;
	private ImageView imageview38;
	private TextView textview36faq;
	private ImageView imageview39;
	private ImageView imageview35;
	private TextView textview33privacypolicy;
	private ImageView imageview36;
	private LinearLayout linearlang;
	private LinearLayout linearfeed;
	private LinearLayout linearpriv;
	private LinearLayout linear_email;
	private ImageView imageview21;
	private TextView textview17refer;
	private ImageView imageview14;
	private ImageView imageview22;
	private TextView textview19support;
	private ImageView imageview15;
	private ImageView imageview23;
	private TextView textview21signout;
	private ImageView imageview16;
	private ImageView imageview27;
	private TextView textview29delete;
	private ImageView imageview29;
	private Button hidden_button;
	private Button logout_button;
	
	/**
	 * Caches the "name" and "email" returned by the server so the next visit can show them before
	 * any response arrives.
	 */
	private SharedPreferences sp;
	private SharedPreferences bal;
	private AlertDialog.Builder dialog;
	/**
	 * Each RequestNetwork below is started with its own listener field, which is assigned in
	 * initialize.
	 */
	private RequestNetwork mapuser;
	private RequestNetwork.RequestListener _mapuser_request_listener;
	/**
	 * Holds "userEmail", "isloggedin" and the last known "kyc_status"; the requests, the KYC row
	 * and the badge all read from here.
	 */
	private SharedPreferences loginData;
	private RequestNetwork request_delete_user;
	private RequestNetwork.RequestListener _request_delete_user_request_listener;
	private RequestNetwork network;
	private RequestNetwork.RequestListener _network_request_listener;
	/**
	 * Holds the "language" code chosen in the picker.
	 */
	private SharedPreferences language;
	private RequestNetwork kyc;
	private RequestNetwork.RequestListener _kyc_request_listener;
	private TimerTask timer;
	/**
	 * Reused for every in-app navigation; each setClass call overwrites the previous target before
	 * startActivity.
	 */
	private Intent startIntent = new Intent();
	/**
	 * Reused for every external link; the action and data are set again before each start.
	 */
	private Intent browserIntent = new Intent();
	private Intent intent = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		// initialize must run before initializeLogic, because initializeLogic passes the listener
		// fields to startRequestNetwork and those fields are only assigned in initialize.
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.profile);

		initialize(_savedInstanceState);

		// The SDK is initialized before the request configuration is set, so the test-device list
		// applies to later ad requests; the list built here holds no ids.
		MobileAds.initialize(this);

		List<String> testDeviceIds = Arrays.asList();

		RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
				.setTestDeviceIds(testDeviceIds)
				.build();

		MobileAds.setRequestConfiguration(requestConfiguration);

		initializeLogic();
	}
	
	/**
	 * Binds every view, opens the three preference files, creates the request objects and defines
	 * all click and network listeners; no request is sent from here.
	 */
	private void initialize(Bundle _savedInstanceState) {
		vscroll1 = findViewById(R.id.vscroll1);
		linear5 = findViewById(R.id.linear5);
		linear_toolbar = findViewById(R.id.linear_toolbar);
		profilelinear = findViewById(R.id.profilelinear);
		linearfirst = findViewById(R.id.linearfirst);
		linearsecond = findViewById(R.id.linearsecond);
		linear7 = findViewById(R.id.linear7);
		imageview1 = findViewById(R.id.imageview1);
		textview27top = findViewById(R.id.textview27top);
		linear_language = findViewById(R.id.linear_language);
		languagekey = findViewById(R.id.languagekey);
		imageview40 = findViewById(R.id.imageview40);
		circleimageview1 = findViewById(R.id.circleimageview1);
		linear8 = findViewById(R.id.linear8);
		email = findViewById(R.id.email);
		name = findViewById(R.id.name);
		imageview41 = findViewById(R.id.imageview41);
		linearkyc = findViewById(R.id.linearkyc);
		linear9 = findViewById(R.id.linear9);
		linear_whitepaper = findViewById(R.id.linear_whitepaper);
		linear_faq = findViewById(R.id.linear_faq);
		linear_privacypolicy = findViewById(R.id.linear_privacypolicy);
		imageview26 = findViewById(R.id.imageview26);
		textview13kyc = findViewById(R.id.textview13kyc);
		imageview12 = findViewById(R.id.imageview12);
		imageview42 = findViewById(R.id.imageview42);
		textview1 = findViewById(R.id.textview1);
		imageview43 = findViewById(R.id.imageview43);
		imageview28 = findViewById(R.id.imageview28);
		textview30whitepaper = findViewById(R.id.textview30whitepaper);
		imageview30 = findViewById(R.id.imageview30);
		imageview38 = findViewById(R.id.imageview38);
		textview36faq = findViewById(R.id.textview36faq);
		imageview39 = findViewById(R.id.imageview39);
		imageview35 = findViewById(R.id.imageview35);
		textview33privacypolicy = findViewById(R.id.textview33privacypolicy);
		imageview36 = findViewById(R.id.imageview36);
		linearlang = findViewById(R.id.linearlang);
		linearfeed = findViewById(R.id.linearfeed);
		linearpriv = findViewById(R.id.linearpriv);
		linear_email = findViewById(R.id.linear_email);
		imageview21 = findViewById(R.id.imageview21);
		textview17refer = findViewById(R.id.textview17refer);
		imageview14 = findViewById(R.id.imageview14);
		imageview22 = findViewById(R.id.imageview22);
		textview19support = findViewById(R.id.textview19support);
		imageview15 = findViewById(R.id.imageview15);
		imageview23 = findViewById(R.id.imageview23);
		textview21signout = findViewById(R.id.textview21signout);
		imageview16 = findViewById(R.id.imageview16);
		imageview27 = findViewById(R.id.imageview27);
		textview29delete = findViewById(R.id.textview29delete);
		imageview29 = findViewById(R.id.imageview29);
		hidden_button = findViewById(R.id.hidden_button);
		logout_button = findViewById(R.id.logout_button);
		// MODE_PRIVATE limits these preference files to this app.
		sp = getSharedPreferences("sp", Activity.MODE_PRIVATE);
		bal = getSharedPreferences("balance", Activity.MODE_PRIVATE);
		dialog = new AlertDialog.Builder(this);
		mapuser = new RequestNetwork(this);
		loginData = getSharedPreferences("loginData", Activity.MODE_PRIVATE);
		request_delete_user = new RequestNetwork(this);
		network = new RequestNetwork(this);
		language = getSharedPreferences("language", Activity.MODE_PRIVATE);
		kyc = new RequestNetwork(this);
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		linear_language.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_languageDialog();
			}
		});
		
		linearkyc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Each branch tests the cached kyc_status, and the values are distinct, so at most
				// one branch runs. "rejected" and "not_submitted" open the KYC screen, while the
				// other known values only show a message. Any other value, including the empty
				// default before a status has been cached, does nothing on tap.
				if (loginData.getString("kyc_status", "").equals("approved")) {
					SketchwareUtil.showMessage(getApplicationContext(), "Your KYC verification is already completed ");
				}
				if (loginData.getString("kyc_status", "").equals("rejected")) {
					startIntent.setClass(getApplicationContext(), KycActivity.class);
					startActivity(startIntent);
				}
				if (loginData.getString("kyc_status", "").equals("banned")) {
					SketchwareUtil.showMessage(getApplicationContext(), "You have violated our community standards ");
				}
				if (loginData.getString("kyc_status", "").equals("pending")) {
					SketchwareUtil.showMessage(getApplicationContext(), "Your KYC verification is still pending ");
				}
				if (loginData.getString("kyc_status", "").equals("not_submitted")) {
					startIntent.setClass(getApplicationContext(), KycActivity.class);
					startActivity(startIntent);
				}
			}
		});
		
		linear9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				startIntent.setClass(getApplicationContext(), ClaimPageActivity.class);
				startActivity(startIntent);
			}
		});
		
		linear_whitepaper.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// ACTION_VIEW hands the link to whatever app on the device handles web URLs.
				browserIntent.setAction(Intent.ACTION_VIEW);
				browserIntent.setData(Uri.parse("https://sample-host.example/whitepaper"));
				startActivity(browserIntent);
			}
		});
		
		linear_faq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				browserIntent.setAction(Intent.ACTION_VIEW);
				browserIntent.setData(Uri.parse("https://sample-host.example/faqs"));
				startActivity(browserIntent);
			}
		});
		
		linear_privacypolicy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				browserIntent.setAction(Intent.ACTION_VIEW);
				browserIntent.setData(Uri.parse("https://sample-host.example/privacy-policy"));
				startActivity(browserIntent);
			}
		});
		
		imageview12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		linearlang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				browserIntent.setAction(Intent.ACTION_VIEW);
				browserIntent.setData(Uri.parse("https://t.me/sample_user"));
				startActivity(browserIntent);
			}
		});
		
		linearfeed.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// ACTION_SENDTO with a bare "mailto:" URI limits the chooser to email apps; the
				// recipient and subject come prefilled.
				Intent intent = new Intent(Intent.ACTION_SENDTO);
				intent.setData(Uri.parse("mailto:"));
				intent.putExtra(Intent.EXTRA_EMAIL, new String[] {"support@sample-host.example"});
				intent.putExtra(Intent.EXTRA_SUBJECT, "Hello, I need help with....");
				startActivity(Intent.createChooser(intent, "Email via..."));
			}
		});
		
		linearpriv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Opens the logout confirmation. Because it is not cancelable, only its two
				// buttons close it; the transparent window background lets the inflated layout's
				// own shape show.
				final AlertDialog dialog = new AlertDialog.Builder(ProfileActivity.this).create();
				final View inflate = getLayoutInflater().inflate(R.layout.logout_dialog, null);
				dialog.setView(inflate);
				dialog.setCancelable(false);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialog.show();
				final Button Btn_ok = inflate.findViewById(R.id.btn_ok);
				final Button Btn_cancel = inflate.findViewById(R.id.btn_cancel);
				// Sets click listeners on buttons
				Btn_cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss(); // Dismisses the dialog
					}
				});
				Btn_ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The activity's findViewById is used here, not the dialog's, because
						// logout_button belongs to the profile layout. Clicking it routes through
						// that button's listener, so logout behaviour lives in one place.
						View logoutButton = findViewById(R.id.logout_button);
						if (logoutButton != null) {
							logoutButton.performClick(); // Performs the click action of the logout button
						}
						dialog.dismiss(); // Dismisses the dialog
					}
				});
			}
		});
		
		linear_email.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Same dialog pattern for account deletion. OK clicks hidden_button, which sends
				// the delete request.
				final AlertDialog dialog = new AlertDialog.Builder(ProfileActivity.this).create();
				final View inflate = getLayoutInflater().inflate(R.layout.delete_dialog, null);
				dialog.setView(inflate);
				dialog.setCancelable(false);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialog.show();
				final Button Btn_ok = inflate.findViewById(R.id.btn_ok);
				final Button Btn_cancel = inflate.findViewById(R.id.btn_cancel);
				// Set click listeners on buttons
				Btn_cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss(); // Dismisses the dialog
					}
				});
				Btn_ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						View button = findViewById(R.id.hidden_button);
						if (button != null) {
							button.performClick(); // Performs the click action of the hidden button
						}
						dialog.dismiss(); // Dismisses the dialog
					}
				});
			}
		});
		
		imageview14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Finishing here means pressing back on the referral screen does not return to
				// this one.
				startIntent.setClass(getApplicationContext(), ReferralActivity.class);
				startActivity(startIntent);
				finish();
			}
		});
		
		hidden_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The only path to the delete request, reached from the delete dialog's OK button.
				_btn_delete();
			}
		});
		
		logout_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Reached from the logout dialog's OK button.
				_btn_logout();
			}
		});
		
		// Parses the body as a JSON object, then shows and caches the name and email. A missing
		// key makes toString throw a NullPointerException, and the empty catch swallows it. For
		// example, a body with "name" but no "email" updates the name view and leaves the email
		// view showing the cached value.
		_mapuser_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				result = _param2;
				try {
					map = new Gson().fromJson(result, new TypeToken<HashMap<String, Object>>(){}.getType());
					name.setText(map.get("name").toString());
					email.setText(map.get("email").toString());
					// Each key gets its own synchronous commit, so a failure on the email read
					// stops the name from being cached too.
					sp.edit().putString("email", map.get("email").toString()).commit();
					sp.edit().putString("name", map.get("name").toString()).commit();
				} catch (Exception e) {
					
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		// Shows the raw response as a toast. Success is a substring test on the body, not a parse.
		// On success the login keys are blanked, and one second later finishAffinity closes every
		// activity in this task.
		_request_delete_user_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				
				try {
					SketchwareUtil.showMessage(getApplicationContext(), _response);
					if (_response.contains("success")) {
						loginData.edit().putString("userEmail", "").commit();
						loginData.edit().putString("isloggedin", "").commit();
						timer = new TimerTask() {
							@Override
							public void run() {
								// Timer tasks run on the Timer's own background thread, so the
								// finish is posted to the UI thread.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										finishAffinity();
									}
								});
							}
						};
						_timer.schedule(timer, 1000);
					}
				} catch (Exception e) {
					
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};
		
		// Connectivity probe sent from onStart each time the screen becomes visible. Only an error
		// response acts, by opening the network-error screen.
		_network_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				startIntent.setClass(getApplicationContext(), NetworkErrorActivity.class);
				startActivity(startIntent);
			}
		};
		
		// "approved" shows the verified badge and caches the status. Each other recognised status
		// hides the badge and caches its value. An unrecognised status hides the badge but leaves
		// the cached value unchanged. A body without "kyc_status" throws inside the try, so the
		// badge and cache keep the state initializeLogic set.
		_kyc_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				kyc_response = _param2;
				
				try {
					data = new Gson().fromJson(kyc_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					if (data.get("kyc_status").toString().equals("approved")) {
						imageview41.setVisibility(View.VISIBLE);
						loginData.edit().putString("kyc_status", "approved").commit();
					}
					else {
						imageview41.setVisibility(View.GONE);
						if (data.get("kyc_status").toString().equals("not_submitted")) {
							loginData.edit().putString("kyc_status", "not_submitted").commit();
						}
						if (data.get("kyc_status").toString().equals("pending")) {
							loginData.edit().putString("kyc_status", "pending").commit();
						}
						if (data.get("kyc_status").toString().equals("rejected")) {
							loginData.edit().putString("kyc_status", "rejected").commit();
						}
						if (data.get("kyc_status").toString().equals("banned")) {
							loginData.edit().putString("kyc_status", "banned").commit();
						}
					}
				} catch (Exception e) {
					
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
	}
	
	/**
	 * Sends both requests first, then styles the views and fills them from the preference caches.
	 * The responses arrive later through the listeners and overwrite those cached values.
	 */
	private void initializeLogic() {
		userEmail = loginData.getString("userEmail", "");
		// Fresh maps mean each request carries only "email", which is the empty string when no
		// user email is stored.
		map = new HashMap<>();
		map.put("email", userEmail);
		mapuser.setParams(map, 0);
		mapuser.startRequestNetwork("POST", "https://sample-host.example/get_user_data.php", "", _mapuser_request_listener);
		userEmail = loginData.getString("userEmail", "");
		data = new HashMap<>();
		data.put("email", userEmail);
		kyc.setParams(data, 0);
		kyc.startRequestNetwork("POST", "https://sample-host.example/get_kyc_status.php", "", _kyc_request_listener);
		// The anonymous GradientDrawable subclass lets the radius and color be set inline.
		// setCornerRadius takes pixels, so 35 is a pixel radius whose size on screen varies with
		// display density.
		linearfirst.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(35, 0xFFE3F2FD));
		linearsecond.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(35, 0xFFE3F2FD));
		// Every createFromAsset call loads the font file from assets again, even when the same
		// file is reused.
		textview27top.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/manropeextrabold.ttf"), Typeface.BOLD);
		name.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_18ptextrabold.ttf"), Typeface.BOLD);
		email.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview13kyc.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview30whitepaper.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview36faq.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview33privacypolicy.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview17refer.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview19support.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview29delete.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview21signout.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		
		linear7.setVisibility(View.GONE);
		if (sp.contains("name")) {
			name.setText(sp.getString("name", ""));
		}
		if (sp.contains("email")) {
			email.setText(sp.getString("email", ""));
		}
		if (language.contains("language")) {
			// Shows the stored code in upper case, for example "ru" becomes "RU"; with nothing
			// stored, the label keeps its layout text.
			languagekey.setText(language.getString("language", "").toUpperCase());
		}
		// Sets the badge from the cached status, so it shows the last known result until the KYC
		// response arrives.
		if (loginData.getString("kyc_status", "").equals("approved")) {
			imageview41.setVisibility(View.VISIBLE);
		}
		else {
			imageview41.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Applies the fade animations as the screen starts.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		network.startRequestNetwork("GET", "https://www.google.com", "ss", _network_request_listener);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A task already scheduled by logout or delete is dropped if the activity is destroyed
		// first.
		_timer.cancel();
	}
	
	/**
	 * Sends the stored login email as the only parameter; the result is handled by the delete
	 * listener.
	 */
	public void _btn_delete() {
		deletemap = new HashMap<>();
		deletemap.put("email", loginData.getString("userEmail", ""));
		request_delete_user.setParams(deletemap, 0);
		request_delete_user.startRequestNetwork("POST", "https://sample-host.example/delete_user.php", "", _request_delete_user_request_listener);
	}
	
	
	/**
	 * Logout is local only: the login keys are set to empty strings, then one second later the
	 * auth screen opens and this one finishes. No request is sent.
	 */
	public void _btn_logout() {
		loginData.edit().putString("userEmail", "").commit();
		loginData.edit().putString("isloggedin", "").commit();
		timer = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						startIntent.setClass(getApplicationContext(), AuthActivity.class);
						startActivity(startIntent);
						finish();
					}
				});
			}
		};
		_timer.schedule(timer, 1000);
	}
	
	
	public void _languageDialog() {
		// Cleared first so reopening the dialog does not append duplicates. The list holds 29
		// entries; "in" and "iw" are Java's legacy codes for Indonesian and Hebrew.
		languages.clear();
		map = new HashMap<>();
		map.put("text", "English");
		map.put("key", "en");
		languages.add(map);
		map = new HashMap<>();
		map.put("text", " Русский  (Russian)");
		map.put("key", "ru");
		languages.add(map);
		map = new HashMap<>();
		map.put("text", "中文 (Chinese)");
		map.put("key", "zh");
		languages.add(map);
		map = new HashMap<>();
		map.put("text", "हिन्दी (Hindi)");
		map.put("key", "hi");
		languages.add(map);
		map = new HashMap<>();
		map.put("text", "العربية ( Arabic)");
		map.put("key", "ar");
		languages.add(map);
		map = new HashMap<>();
		map.put("text", "Español (Spanish)");
		map.put("key", "es");
		languages.add(map);
		map = new HashMap<>();
		map.put("text", "Português (Portuguese)");
		map.put("key", "pt");
		languages.add(map);
		map = new HashMap<>();
		map.put("text", "Français (French)");
		map.put("key", "fr");
		languages.add(map);
		map = new HashMap<>();
		map.put("text", "Bahasa Indonesia (Indonesian)");
		map.put("key", "in");
		languages.add(map);
		map = new HashMap<>();
		map.put("text", "Türkçe (Turkish)");
		map.put("key", "tr");
		languages.add(map);
		map = new HashMap<>();
		map.put("text", "日本語 (Japanese)");
		map.put("key", "ja");
		languages.add(map);
		map = new HashMap<>();
		map.put("text", "한국어  (Korean)");
		map.put("key", "ko");
		languages.add(map);
		map = new HashMap<>();
		map.put("text", "ไทย  (Thai)");
		map.put("key", "th");
		languages.add(map);
		map = new HashMap<>();
		map.put("text", "Tiếng Việt (Vietnamese)");
		map.put("key", "vi");
		languages.add(map);
		map = new HashMap<>();
		map.put("text", "বাংলা  (Bengali)");
		map.put("key", "bn");
		languages.add(map);
		map = new HashMap<>();
		map.put("text", "Kiswahili  (Swahili)");
		map.put("key", "sw");
		languages.add(map);
		map = new HashMap<>();
		map.put("text", "فارسی Persian (Farsi)");
		map.put("key", "fa");
		languages.add(map);
		map = new HashMap<>();
		map.put("text", "Deutsch  (German)");
		map.put("key", "de");
		languages.add(map);
		map = new HashMap<>();
		map.put("text", "Italiano  (Italian)");
		map.put("key", "it");
		languages.add(map);
		map = new HashMap<>();
		map.put("text", "Nederlands  (Dutch)");
		map.put("key", "nl");
		languages.add(map);
		map = new HashMap<>();
		map.put("text", "Polski  (Polish)");
		map.put("key", "pl");
		languages.add(map);
		map = new HashMap<>();
		map.put("text", "Română  (Romanian)");
		map.put("key", "ro");
		languages.add(map);
		map = new HashMap<>();
		map.put("text", "Українська  (Ukrainian)");
		map.put("key", "uk");
		languages.add(map);
		map = new HashMap<>();
		map.put("text", "Ελληνικά  (Greek)");
		map.put("key", "el");
		languages.add(map);
		map = new HashMap<>();
		map.put("text", "עברית  (Hebrew)");
		map.put("key", "iw");
		languages.add(map);
		map = new HashMap<>();
		map.put("text", "Bahasa Melayu  (Malay)");
		map.put("key", "ms");
		languages.add(map);
		map = new HashMap<>();
		map.put("text", "Filipino (Tagalog)");
		map.put("key", "fil");
		languages.add(map);
		map = new HashMap<>();
		map.put("text", "(Urdu) اُردو");
		map.put("key", "ur");
		languages.add(map);
		map = new HashMap<>();
		map.put("text", "မြန်မာစာ (Burmese)");
		map.put("key", "my");
		languages.add(map);
		// Defaults to "en" when nothing is stored. The loop preselects the matching entry, so a
		// stored "de" selects index 17. A code that is not in the list leaves index 0, English.
		String currentLanguage = language.getString("language", "en");
		String[] items = new String[languages.size()];
		// A one-element array, because a lambda can only capture effectively final locals but can
		// still change an array slot.
		int[] selected = {0};
		for (int i = 0; i < languages.size(); i++) {
			items[i] = String.valueOf(languages.get(i).get("text"));
			if (String.valueOf(languages.get(i).get("key")).equals(currentLanguage)) {
				selected[0] = i;
			}
		}
		// Tapping a row only records its index. The language changes only when OK is pressed, and
		// the negative button just closes the dialog.
		new MaterialAlertDialogBuilder(this)
			.setTitle(getString(R.string.set_language))
			.setSingleChoiceItems(items, selected[0], (dialog, which) -> selected[0] = which)
			.setPositiveButton(getString(R.string.ok), (dialog, which) -> _setLanguage(String.valueOf(languages.get(selected[0]) .get("key"))))
			.setNegativeButton(getString(R.string.dismiss), null)
			.show();
	}
	
	
	public void _restartApp() {
		// Gets this package's own launcher intent; this is null when the package has no launcher
		// activity, and then nothing happens.
		Intent launchIntent = getBaseContext().getPackageManager().getLaunchIntentForPackage( getBaseContext().getPackageName() );
		if (launchIntent != null) {
			// Relaunch the launcher activity in a new task, clearing the ones above it
			launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// NEW_TASK plus CLEAR_TOP start the launcher activity in a fresh stack, and
			// finishAffinity closes the activities of the current task.
			launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(launchIntent);
			finishAffinity();
		}
	}
	
	
	public void _setLanguage(final String _key) {
		// The code is saved before the locale is applied and the app restarts, so the dialog reads
		// it back on the next open.
		language.edit().putString("language", _key).commit();
		
		Lingver.getInstance().setLocale(getApplicationContext(), _key);
		// Restarting makes every screen start again under the new locale.
		_restartApp();
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		// The coordinates are relative to the window, not the whole screen.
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
		// Both bounds are inclusive: min 3 and max 5 gives nextInt(3), which returns 0 to 2, plus
		// 3. When max is less than min the bound is not positive and nextInt throws
		// IllegalArgumentException.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// The sparse array can hold false entries for unchecked positions, so only entries whose
		// value is true are copied, as doubles.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts dp to pixels using the display density; 16 at density 2.0 gives 32.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		// Reads the current display metrics from resources, so the value follows the current
		// orientation.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
}
