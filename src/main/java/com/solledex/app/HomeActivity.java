/*
 * Drives the home screen of a mining app. On creation it binds views and listeners, styles the
 * screen, and sends POST requests for user data and mining status, both keyed by the email stored
 * in login preferences, plus a maintenance check. Response listeners parse the JSON with Gson into
 * maps, update the balance, hourly rate and referral count, and start a one-second countdown of
 * the remaining mining time. Starting mining runs from the mining button, through a dialog, to a
 * hidden button and then to _start_mining, whose response restarts the countdown. The start and
 * status listeners share the Timer, the current task and totalSeconds, and the last status is
 * cached in preferences so the next launch can set the button before the server answers.
 */
package com.solledex.app;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class HomeActivity extends AppCompatActivity {

	/**
	 * Single Timer thread that runs every countdown task. Cancelling it in onDestroy stops all of
	 * them at once, and a cancelled Timer rejects any later schedule call.
	 */
	private Timer _timer = new Timer();
	private double balance = 0;
	
	private LinearLayout linear58;
	private LinearLayout linear_bottom;
	private LinearLayout linear_toolbar;
	private ScrollView vscroll1;
	private ImageView imageview41;
	private LinearLayout linear61;
	private LinearLayout linearprofile;
	private LinearLayout linearnotification;
	private TextView name;
	private ImageView imageview33;
	private ImageView notification;
	private LinearLayout linear48;
	private LinearLayout miningbig;
	private LinearLayout linear54;
	private LinearLayout invite_frnd_linear;
	private LinearLayout linear62;
	private LinearLayout linearsecond;
	private TextView time;
	private LinearLayout linear94;
	private TextView textview39;
	private LinearLayout linear98;
	private TextView txt_balance;
	private TextView ticker;
	private LinearLayout linear74;
	private ImageView imageviewstartmining;
	private TextView textview33timeleft;
	private TextView time_;
	private LinearLayout linearprofitperhour;
	private LinearLayout lineartotalrefer;
	private LinearLayout linear89bolt;
	private LinearLayout linear99;
	private ImageView imageview39;
	private TextView textview63speed;
	private TextView profitperhour;
	private LinearLayout linear76friendlogo;
	private LinearLayout linear101;
	private ImageView imageview19;
	private TextView textview65totalrefer;
	private TextView totalrefer;
	private Button hidden_button;
	private LinearLayout linearwhitepaper;
	private TextView textview67whithpaper;
	private LinearLayout linear97;
	private LinearLayout boost;
	private ImageView imageview40;
	private LinearLayout linear105;
	private TextView textview48readour;
	private ImageView image;
	private TextView textview58shareandearn;
	private LinearLayout linear38;
	private LinearLayout linear103;
	private TextView textview30sharetitle;
	private ImageView imageview17;
	private LinearLayout linear7;
	private LinearLayout linear8;
	private LinearLayout linear10;
	private LinearLayout linear11;
	private ImageView image_home;
	private TextView textview6;
	private ImageView image_task;
	private TextView textview7;
	private ImageView image_refer;
	private TextView textview9;
	private ImageView image_wallet;
	private TextView textview10;
	
	private AlertDialog.Builder dialogue;
	private SharedPreferences sp;
	/**
	 * Preferences read for userEmail and written with referral_code, maint_message and the last
	 * mining status ("active" or "inactive").
	 */
	private SharedPreferences loginData;
	private RequestNetwork mapuser;
	private RequestNetwork.RequestListener _mapuser_request_listener;
	private RequestNetwork mapClaim;
	private RequestNetwork.RequestListener _mapClaim_request_listener;
	private RequestNetwork maintenance;
	private RequestNetwork.RequestListener _maintenance_request_listener;
	private SharedPreferences maintenancedata;
	private RequestNetwork startmine;
	private RequestNetwork.RequestListener _startmine_request_listener;
	private RequestNetwork mining_status_;
	private RequestNetwork.RequestListener _mining_status__request_listener;
	
	private HashMap<String, Object> data = new HashMap<>();
	private HashMap<String, Object> miningdata = new HashMap<>();
	private String myref = "";
	private HashMap<String, Object> map = new HashMap<>();
	private double MineBalance = 0;
	private double profit = 0;
	private double nowMillis = 0;
	private double claimMillis = 0;
	private double timePassed = 0;
	private String clipdata = "";
	private String notice = "";
	private double profit_per_hour = 0;
	private String package_name = "";
	private String app_version = "";
	private String new_version = "";
	private String htext = "";
	private String mtext = "";
	private String stext = "";
	private String timetext = "";
	/**
	 * Hour, minute and second parts of the countdown. They are computed as doubles and truncated
	 * to whole numbers only when formatted.
	 */
	private double h = 0;
	private double m = 0;
	private double s = 0;
	private double remainingtime = 0;
	private String format = "";
	
	/**
	 * Countdown task currently scheduled on _timer. Both the start-mining and mining-status
	 * listeners cancel the previous task before replacing it, so only one ticks at a time.
	 */
	private TimerTask timer;
	/**
	 * Seconds left in the current mining session. It is set from the server's remainingSeconds and
	 * lowered by one on each tick of whichever countdown task is current.
	 */
	private double totalSeconds = 0;
	private double remainingSeconds = 0;
	private String userEmail = "";
	private String result = "";
	private HashMap<String, Object> resultMap = new HashMap<>();
	private HashMap<String, Object> claimMap = new HashMap<>();
	private String claim_response = "";
	private String maintenance_response = "";
	private HashMap<String, Object> maintenanceMap = new HashMap<>();
	private String message = "";
	private double n = 0;
	private HashMap<String, Object> start = new HashMap<>();
	private String start_response = "";
	private HashMap<String, Object> mining_status = new HashMap<>();
	private String response_mining_status = "";
	
	private String AD_UNIT_ID = "";
	
	private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
	/**
	 * One Intent reused by every navigation click. Flags added by the bottom-bar handlers stay on
	 * it for all later navigations.
	 */
	private Intent intent = new Intent();
	private Calendar cal = Calendar.getInstance();
	private ObjectAnimator anim = new ObjectAnimator();
	/**
	 * Reused VIEW intent for the whitepaper URL; action and data are set again before each start.
	 */
	private Intent link = new Intent();
	
	/**
	 * Set by the load callback in _loadRewardedAd and cleared when that ad fails to load or is
	 * dismissed.
	 */
	private RewardedAd rewardedAd;
	private String _ad_unit_id;
	private InterstitialAd interstitial;
	private InterstitialAdLoadCallback _interstitial_interstitial_ad_load_callback;
	private FullScreenContentCallback _interstitial_full_screen_content_callback;
	private String _reward_ad_unit_id;
	/**
	 * Set when the rewarded ad requested with _reward_ad_unit_id in initializeLogic finishes
	 * loading.
	 */
	private RewardedAd reward;
	private RewardedAdLoadCallback _reward_rewarded_ad_load_callback;
	private FullScreenContentCallback _reward_full_screen_content_callback;
	/**
	 * On a granted reward, sends the start_mining request.
	 */
	private OnUserEarnedRewardListener _reward_on_user_earned_reward_listener;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.home);
		// Views and listeners must exist before initializeLogic runs, since it styles those views
		// and sends requests that report to those listeners.
		initialize(_savedInstanceState);
		MobileAds.initialize(this);
		// Ad unit ids for the interstitial and rewarded formats. Only the rewarded one is loaded
		// in initializeLogic.
		_ad_unit_id = "ca-app-pub-3940256099942544/1033173712";
		_reward_ad_unit_id = "ca-app-pub-3940256099942544/5224354917";
		// An empty list, so this configuration marks no device as a test device.
		final List<String> testDeviceIds = Arrays.asList(new String[0]);
		RequestConfiguration configuration = new RequestConfiguration.Builder()
				.setTestDeviceIds(testDeviceIds)
				.build();
		// Applied before initializeLogic, so the ad requests made there already use this
		// configuration.
		MobileAds.setRequestConfiguration(configuration);
		initializeLogic();
	}
	
	/**
	 * Binds every view field to the home layout, creates the preference and network helpers, and
	 * builds all click handlers and response listeners. It sends no requests itself.
	 */
	private void initialize(Bundle _savedInstanceState) {
		linear58 = findViewById(R.id.linear58);
		linear_bottom = findViewById(R.id.linear_bottom);
		linear_toolbar = findViewById(R.id.linear_toolbar);
		vscroll1 = findViewById(R.id.vscroll1);
		imageview41 = findViewById(R.id.imageview41);
		linear61 = findViewById(R.id.linear61);
		linearprofile = findViewById(R.id.linearprofile);
		linearnotification = findViewById(R.id.linearnotification);
		name = findViewById(R.id.name);
		imageview33 = findViewById(R.id.imageview33);
		notification = findViewById(R.id.notification);
		linear48 = findViewById(R.id.linear48);
		miningbig = findViewById(R.id.miningbig);
		linear54 = findViewById(R.id.linear54);
		invite_frnd_linear = findViewById(R.id.invite_frnd_linear);
		linear62 = findViewById(R.id.linear62);
		linearsecond = findViewById(R.id.linearsecond);
		time = findViewById(R.id.time);
		linear94 = findViewById(R.id.linear94);
		textview39 = findViewById(R.id.textview39);
		linear98 = findViewById(R.id.linear98);
		txt_balance = findViewById(R.id.txt_balance);
		ticker = findViewById(R.id.ticker);
		linear74 = findViewById(R.id.linear74);
		imageviewstartmining = findViewById(R.id.imageviewstartmining);
		textview33timeleft = findViewById(R.id.textview33timeleft);
		time_ = findViewById(R.id.time_);
		linearprofitperhour = findViewById(R.id.linearprofitperhour);
		lineartotalrefer = findViewById(R.id.lineartotalrefer);
		linear89bolt = findViewById(R.id.linear89bolt);
		linear99 = findViewById(R.id.linear99);
		imageview39 = findViewById(R.id.imageview39);
		textview63speed = findViewById(R.id.textview63speed);
		profitperhour = findViewById(R.id.profitperhour);
		linear76friendlogo = findViewById(R.id.linear76friendlogo);
		linear101 = findViewById(R.id.linear101);
		imageview19 = findViewById(R.id.imageview19);
		textview65totalrefer = findViewById(R.id.textview65totalrefer);
		totalrefer = findViewById(R.id.totalrefer);
		hidden_button = findViewById(R.id.hidden_button);
		linearwhitepaper = findViewById(R.id.linearwhitepaper);
		textview67whithpaper = findViewById(R.id.textview67whithpaper);
		linear97 = findViewById(R.id.linear97);
		boost = findViewById(R.id.boost);
		imageview40 = findViewById(R.id.imageview40);
		linear105 = findViewById(R.id.linear105);
		textview48readour = findViewById(R.id.textview48readour);
		image = findViewById(R.id.image);
		textview58shareandearn = findViewById(R.id.textview58shareandearn);
		linear38 = findViewById(R.id.linear38);
		linear103 = findViewById(R.id.linear103);
		textview30sharetitle = findViewById(R.id.textview30sharetitle);
		imageview17 = findViewById(R.id.imageview17);
		linear7 = findViewById(R.id.linear7);
		linear8 = findViewById(R.id.linear8);
		linear10 = findViewById(R.id.linear10);
		linear11 = findViewById(R.id.linear11);
		image_home = findViewById(R.id.image_home);
		textview6 = findViewById(R.id.textview6);
		image_task = findViewById(R.id.image_task);
		textview7 = findViewById(R.id.textview7);
		image_refer = findViewById(R.id.image_refer);
		textview9 = findViewById(R.id.textview9);
		image_wallet = findViewById(R.id.image_wallet);
		textview10 = findViewById(R.id.textview10);
		dialogue = new AlertDialog.Builder(this);
		sp = getSharedPreferences("sp", Activity.MODE_PRIVATE);
		loginData = getSharedPreferences("loginData", Activity.MODE_PRIVATE);
		// Each endpoint gets its own RequestNetwork, so params set on one never travel with
		// another request.
		mapuser = new RequestNetwork(this);
		mapClaim = new RequestNetwork(this);
		maintenance = new RequestNetwork(this);
		maintenancedata = getSharedPreferences("maintenancedata", Activity.MODE_PRIVATE);
		startmine = new RequestNetwork(this);
		mining_status_ = new RequestNetwork(this);
		
		// Profile and notifications each have two entry points, the container and its icon, and
		// both open the same screen through the shared intent.
		linearprofile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), ProfileActivity.class);
				startActivity(intent);
			}
		});
		
		linearnotification.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), NotificationActivity.class);
				startActivity(intent);
			}
		});
		
		imageview33.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), ProfileActivity.class);
				startActivity(intent);
			}
		});
		
		notification.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), NotificationActivity.class);
		startActivity(intent);
			}
		});
		
		invite_frnd_linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), ReferralActivity.class);
				startActivity(intent);
			}
		});
		
		imageviewstartmining.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The dialog is inflated from boost_dialog on every tap, so each tap binds fresh
				// button listeners.
				AlertDialog dialog = new AlertDialog.Builder(HomeActivity.this).create();
				View view = getLayoutInflater().inflate(R.layout.boost_dialog, null);
				dialog.setView(view);
				dialog.setCancelable(true);
				
				dialog.show();
				// The window is available once show has run, so the default dialog background is
				// replaced here with a transparent one and only the inflated layout is drawn.
				if (dialog.getWindow() != null) {
					dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
				}
				
				Button button = view.findViewById(R.id.btn_start_mining);
				LinearLayout boostNow = view.findViewById(R.id.btn_boost_now);
				
				// A missing button is logged rather than dereferenced, so the other button still
				// works.
				if (button != null) {
					button.setOnClickListener(v -> {
						// Starting goes through the hidden button's click handler, which calls
						// _start_mining. The button is GONE, but performClick still runs its
						// listener.
						Button hiddenBtn = findViewById(R.id.hidden_button);
						if (hiddenBtn != null) {
							hiddenBtn.performClick();
						}
						dialog.dismiss();
					});
				} else {
					Log.e("BoostDialog", "btn_start_mining not found in layout!");
				}
				
				if (boostNow != null) {
					boostNow.setOnClickListener(v -> {
						Intent intent = new Intent(HomeActivity.this, BoostActivity.class);
						startActivity(intent);
						dialog.dismiss();
					});
				} else {
					Log.e("BoostDialog", "btn_boost_now not found in layout!");
				}
			}
		});
		
		
		hidden_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_start_mining();
			}
		});
		
		// Three views open the same whitepaper URL through the shared link intent.
		linearwhitepaper.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				link.setAction(Intent.ACTION_VIEW);
				link.setData(Uri.parse("https://miningapp.example/whitepaper"));
				startActivity(link);
			}
		});
		
		linear97.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				link.setAction(Intent.ACTION_VIEW);
				link.setData(Uri.parse("https://miningapp.example/whitepaper"));
				startActivity(link);
			}
		});
		
		boost.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				link.setAction(Intent.ACTION_VIEW);
				link.setData(Uri.parse("https://miningapp.example/whitepaper"));
				startActivity(link);
			}
		});
		
		// Bottom-bar tabs open their screens without a transition animation. The flag is added to
		// the shared intent, so every later navigation through it keeps the flag.
		linear8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), EarnActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		
		linear10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), ReferralActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		
		linear11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), WalletActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		
		// Fills the balance, hourly rate and referral count from get_user_data and caches the
		// referral code. A missing key or bad JSON throws inside the try and stops the remaining
		// updates. A network failure opens the error screen instead.
		_mapuser_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				result = _response;
				try {
					map = new Gson().fromJson(result, new TypeToken<HashMap<String, Object>>(){}.getType());
					// Gson stores JSON numbers in an Object map as Double, so a numeric balance of
					// 12 shows as "12.0". A string value shows exactly as sent.
					txt_balance.setText(map.get("balance").toString());
					profitperhour.setText(map.get("profitperhour").toString().concat(" VLX/hr"));
					// Parsed and cast to long to drop the Double's fraction: a total_refer of 5
					// arrives as 5.0 and shows as "5".
					totalrefer.setText(String.valueOf((long)(Double.parseDouble(map.get("total_refer").toString()))));
					// commit writes synchronously, so the referral code is stored before this call
					// returns.
					loginData.edit().putString("referral_code", map.get("referral_code").toString()).commit();
				}
				catch (Exception e) {
					
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				intent.setClass(getApplicationContext(), NetworkErrorActivity.class);
				startActivity(intent);
			}
		};
		
		// Handles a claim response. Only a body containing "success" is parsed and used to update
		// the balance, and the raw body is shown as a message in both cases.
		_mapClaim_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				claim_response = _response;
				try {
					// A substring test on the raw text, made before any parsing.
					if (claim_response.contains("success")) {
						claimMap = new Gson().fromJson(claim_response, new TypeToken<HashMap<String, Object>>(){}.getType());
						txt_balance.setText(claimMap.get("balance").toString());
						SketchwareUtil.showMessage(getApplicationContext(), claim_response);
					}
					else {
						SketchwareUtil.showMessage(getApplicationContext(), claim_response);
					}
				}
				catch (Exception e) {
					
				}
			}
			
			// Network failures are ignored, so the balance shown stays unchanged.
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		// When status is 1, stores maint_message in login preferences and then opens
		// MaintenanceActivity. Any other status, or an unparseable body, leaves the home screen as
		// it is.
		_maintenance_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				maintenance_response = _response;
				try {
					maintenanceMap = new Gson().fromJson(maintenance_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					// Compared as a double because Gson yields 1.0 for a numeric 1. A string "1"
					// also parses to 1.
					if (Double.parseDouble(maintenanceMap.get("status").toString()) == 1) {
						message = maintenanceMap.get("maint_message").toString();
						loginData.edit().putString("maint_message", message).commit();
						intent.setClass(getApplicationContext(), MaintenanceActivity.class);
						startActivity(intent);
					}
				}
				catch (Exception e) {
					
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		// Start-mining response: shows the new balance, takes remainingSeconds as the countdown
		// start, and replaces any running countdown task.
		_startmine_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				start_response = _response;
				try {
					start = new Gson().fromJson(start_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					txt_balance.setText(start.get("balance").toString());
					// Parsed through toString because Gson hands back numbers as Double, for
					// example 3600.0.
					totalSeconds = Double.parseDouble(start.get("remainingSeconds").toString());
					{
						// Only one countdown may run at a time
						if (timer != null) {
							timer.cancel();
						}
						// Each tick runs on the Timer thread and posts its view work to the UI
						// thread, since views may only be touched there.
						timer = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// The count drops before formatting, so the first tick,
										// which fires at once, already shows one second less. For
										// 3661 seconds: 3660 are left, h = 1.016 shows "01", m =
										// (3660 % 3600) / 60 = 1 shows "01", and s = 0 shows "00",
										// giving "01:01:00".
										if (totalSeconds > 0) {
											totalSeconds -= 1;
											h = (totalSeconds) / 3600;
											m = (totalSeconds % 3600) / 60;
											s = (totalSeconds % 60);
											// Padding compares the fractional value and then
											// truncates. With 3659 seconds, m = 59 / 60 = 0.983,
											// which is below 10 and shows "00". Hours of 100 or
											// more show three digits.
											if (h < 10) {
												htext = "0".concat(String.valueOf((long)(h)));
											}
											else {
												htext = String.valueOf((long)(h));
											}
											if (m < 10) {
												mtext = "0".concat(String.valueOf((long)(m)));
											}
											else {
												mtext = String.valueOf((long)(m));
											}
											if (s < 10) {
												stext = "0".concat(String.valueOf((long)(s)));
											}
											else {
												stext = String.valueOf((long)(s));
											}
											timetext = htext.concat(":".concat(mtext.concat(":".concat(stext))));
											time_.setText(timetext);
										}
										else {
											time_.setText("00:00:00");
											time.setText("Tap to start mining 👆");
											time.setVisibility(View.VISIBLE);
											imageviewstartmining.setEnabled(true);
											imageviewstartmining.setImageResource(R.drawable.blue_4);
										}
									}
								});
							}
						};
						// A delay of 0 and a period of 1000 ms give the first tick immediately,
						// then one per second at a fixed rate.
						_timer.scheduleAtFixedRate(timer, 0, 1000);
					}
				}
				catch (Exception e) {
					// A body that fails to parse is shown raw and then handled as a failure, which
					// makes the button tappable again.
					SketchwareUtil.showMessage(getApplicationContext(), start_response);
					onErrorResponse(_param1, start_response);
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// Undoes what _start_mining set before the request: hint visible, button enabled,
				// blue_4 image.
				time.setVisibility(View.VISIBLE);
				imageviewstartmining.setEnabled(true);
				imageviewstartmining.setImageResource(R.drawable.blue_4);
				SketchwareUtil.showMessage(getApplicationContext(), "Failed to start mining. Please check internet or try again.");
			}
		};
		
		// Mining-status response. "active" resumes the countdown from the server's
		// remainingSeconds and shows the mining image; "inactive" shows the animated tap hint.
		// Both persist the status for the next launch. Any other status, or a missing key, changes
		// nothing.
		_mining_status__request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				response_mining_status = _response;
				try {
					mining_status = new Gson().fromJson(response_mining_status, new TypeToken<HashMap<String, Object>>(){}.getType());
					if (mining_status.get("status").toString().equals("active")) {
						totalSeconds = Double.parseDouble(mining_status.get("remainingSeconds").toString());
						{
							// Only one countdown may run at a time
							if (timer != null) {
								timer.cancel();
							}
							timer = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (totalSeconds > 0) {
												totalSeconds -= 1;
												h = (totalSeconds) / 3600;
												m = (totalSeconds % 3600) / 60;
												s = (totalSeconds % 60);
												if (h < 10) {
													htext = "0".concat(String.valueOf((long)(h)));
												}
												else {
													htext = String.valueOf((long)(h));
												}
												if (m < 10) {
													mtext = "0".concat(String.valueOf((long)(m)));
												}
												else {
													mtext = String.valueOf((long)(m));
												}
												if (s < 10) {
													stext = "0".concat(String.valueOf((long)(s)));
												}
												else {
													stext = String.valueOf((long)(s));
												}
												timetext = htext.concat(":".concat(mtext.concat(":".concat(stext))));
												time_.setText(timetext);
											}
											else {
												time_.setText("00:00:00");
												time.setText("Tap to start mining 👆");
												time.setVisibility(View.VISIBLE);
												imageviewstartmining.setEnabled(true);
												imageviewstartmining.setImageResource(R.drawable.blue_4);
											}
										}
									});
								}
							};
							_timer.scheduleAtFixedRate(timer, 0, 1000);
						}
						// Hides the tap hint while mining is under way.
						time.setVisibility(View.GONE);
						imageviewstartmining.setImageResource(R.drawable.blue_3);
						loginData.edit().putString("status", "active").commit();
					}
					if (mining_status.get("status").toString().equals("inactive")) {
						// Given a single float, the animator runs translationX from its current
						// value to -29 px and back, repeating forever, which nudges the hint
						// sideways.
						ObjectAnimator tapHintAnim = new ObjectAnimator(); tapHintAnim.setTarget(time); tapHintAnim.setPropertyName("translationX"); tapHintAnim.setDuration(500); tapHintAnim.setFloatValues( -29); tapHintAnim.setRepeatMode(ValueAnimator.REVERSE); tapHintAnim.setRepeatCount(Animation.INFINITE); tapHintAnim.start();
						time.setText("Tap to start mining 👆");
						time.setVisibility(View.VISIBLE);
						imageviewstartmining.setImageResource(R.drawable.blue_4);
						loginData.edit().putString("status", "inactive").commit();
					}
				}
				catch (Exception e) {
					
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		// Keeps the loaded ad in reward. A load failure shows the SDK's error message as a toast.
		_reward_rewarded_ad_load_callback = new RewardedAdLoadCallback() {
			@Override
			public void onAdLoaded(RewardedAd ad) {
				reward = ad;
				reward.setFullScreenContentCallback(_reward_full_screen_content_callback);
				
			}
			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				String errorMessage = loadAdError.getMessage();
				try {
					SketchwareUtil.showMessage(getApplicationContext(), errorMessage);
				}
				catch (Exception e) {
					
				}
			}
		};
		
		// On a granted reward, disables the mining button and sends the same start_mining request
		// as _start_mining. Unlike that method, it leaves the hint text as it is.
		_reward_on_user_earned_reward_listener = new OnUserEarnedRewardListener() {
			@Override
			public void onUserEarnedReward(RewardItem rewardItem) {
				try {
					imageviewstartmining.setEnabled(false);
					imageviewstartmining.setImageResource(R.drawable.blue_3);
					start = new HashMap<>();
					start.put("email", loginData.getString("userEmail", ""));
					startmine.setParams(start, 0);
					startmine.startRequestNetwork("POST", "https://miningapp.example/start_mining.php", "", _startmine_request_listener);
				}
				catch (Exception e) {
					SketchwareUtil.showMessage(getApplicationContext(), "Failed to load ads");
				}
			}
		};
		
		_interstitial_interstitial_ad_load_callback = new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(InterstitialAd ad) {
				
				
			}
			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
			}
		};
		
		_interstitial_full_screen_content_callback = new FullScreenContentCallback() {
			@Override
			public void onAdShowedFullScreenContent() {
				
			}
			@Override
			public void onAdDismissedFullScreenContent() {
				
			}
			@Override
			public void onAdFailedToShowFullScreenContent(AdError adError) {
			}
		};
	}
	
	/**
	 * Styles the screen, sends the user-data, mining-status and maintenance requests, sets the
	 * mining button from the cached status, and requests rewarded ads.
	 */
	private void initializeLogic() {
		
		// ---------------- Status bar ----------------
		Window w = getWindow();
		// setStatusBarColor only takes effect with translucent status cleared and system bar
		// backgrounds enabled.
		w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		w.setStatusBarColor(0xFF2196F3);
		// -------------------------------------------
		
		hidden_button.setVisibility(View.GONE);
		
		int[] colors = { 0xFF2196F3, 0xFF2196F3 };
		GradientDrawable miningBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
		// Eight values form four corner pairs (top-left, top-right, bottom-right, bottom-left).
		// The top corners stay square and the bottom corners get a 100 px radius.
		float[] corner_radii = { 0.0f, 0.0f, 0.0f, 0.0f, 100.0f, 100.0f, 100.0f, 100.0f };
		miningBackground.setCornerRadii(corner_radii);
		miningBackground.setStroke(0, 0xFF000000);
		miningbig.setElevation(16f);
		miningbig.setBackground(miningBackground);
		
		// An absent email becomes an empty string, and the request is still sent.
		userEmail = loginData.getString("userEmail", "");
		map = new HashMap<>();
		map.put("email", userEmail);
		mapuser.setParams(map, 0);
		// The requests run independently, so their listeners can finish in any order.
		mapuser.startRequestNetwork("POST", "https://miningapp.example/get_user_data.php", "", _mapuser_request_listener);
		userEmail = loginData.getString("userEmail", "");
		mining_status = new HashMap<>();
		mining_status.put("email", userEmail);
		mining_status_.setParams(mining_status, 0);
		mining_status_.startRequestNetwork("POST", "https://miningapp.example/get_mining_status.php", "", _mining_status__request_listener);
		// This anonymous GradientDrawable subclass exposes getIns, so corner radius in px and ARGB
		// fill color are set and the drawable returned in one expression.
		linearprofile.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(35, 0xFFE3F2FD));
		linearnotification.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(35, 0xFFE3F2FD));
		invite_frnd_linear.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(50, 0xFFFFFFFF));
		linearwhitepaper.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(50, 0xFFFFFFFF));
		linearsecond.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(50, 0xFF42A5F5));
		// Sent with no params set on this helper, unlike the two requests above.
		maintenance.startRequestNetwork("POST", "https://miningapp.example/check_maintenance.php", "", _maintenance_request_listener);
		linear74.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(50, 0xFF42A5F5));
		linear103.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(25, 0xFF2196F3));
		linear105.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(25, 0xFF2196F3));
		invite_frnd_linear.setElevation(10f);
		linearsecond.setElevation(10f);
		linearwhitepaper.setElevation(10f);
		linearprofitperhour.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(25, 0xFFFFFFFF));
		lineartotalrefer.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(25, 0xFFFFFFFF));
		linear89bolt.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(15, 0xFF2196F3));
		linear76friendlogo.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(15, 0xFF2196F3));
		// The three-argument variant draws a 2 px blue stroke around a white fill.
		linear_bottom.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c) { this.setStroke(a, b); this.setColor(c); return this; } }.getIns(2, 0xFF2196F3, 0xFFFFFFFF));
		// Each call loads its font from assets again, creating a separate Typeface for each view.
		txt_balance.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_18ptbold.ttf"), Typeface.BOLD);
		name.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/manropeextrabold.ttf"), Typeface.BOLD);
		textview39.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		profitperhour.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		textview33timeleft.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		time.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		time_.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		textview67whithpaper.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		textview48readour.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview30sharetitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview65totalrefer.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		ticker.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_18ptbold.ttf"), Typeface.NORMAL);
		totalrefer.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		textview63speed.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview58shareandearn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		// Uses the status cached by the last status response, so the button looks right before the
		// new response arrives. With no cached status, neither branch runs and the layout's
		// defaults remain.
		if (loginData.getString("status", "").equals("inactive")) {
			time.setVisibility(View.VISIBLE);
			time.setText("Tap to start mining 👆");
			ObjectAnimator tapHintAnim = new ObjectAnimator(); tapHintAnim.setTarget(time); tapHintAnim.setPropertyName("translationX"); tapHintAnim.setDuration(500); tapHintAnim.setFloatValues( -29); tapHintAnim.setRepeatMode(ValueAnimator.REVERSE); tapHintAnim.setRepeatCount(Animation.INFINITE); tapHintAnim.start();
			imageviewstartmining.setImageResource(R.drawable.blue_4);
		}
		else {
			if (loginData.getString("status", "").equals("active")) {
				time.setVisibility(View.GONE);
				imageviewstartmining.setImageResource(R.drawable.blue_3);
			}
		}
		MobileAds.initialize(HomeActivity.this, new com.google.android.gms.ads.initialization.OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus _param1) {
				
			}
		});
		
		// Two rewarded ads are requested: one into rewardedAd with its own callbacks, and one into
		// reward through the callback built in initialize.
		_loadRewardedAd();
		try {
			// Exceptions thrown while starting the load are swallowed. Load errors arrive through
			// the callback instead.
			RewardedAd.load(this, _reward_ad_unit_id, new AdRequest.Builder().build(), _reward_rewarded_ad_load_callback);
		}
		catch (Exception e) {
			
		}
		
	}
	
	@Override
	public void onBackPressed() {
		// Finishes this activity and every activity below it with the same affinity, so back
		// leaves the app instead of returning to an earlier screen in the task.
		finishAffinity();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Applies a fade to the transition into this screen.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	@Override
	public void onResume() {
		super.onResume();
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown thread so no task posts to the views of a destroyed activity.
		_timer.cancel();
	}
	
	/**
	 * Copies the first clipboard item's text into the given view and into clipdata. With no clip,
	 * it shows a message instead.
	 */
	public void _getClipboardData(final TextView _textView) {
		android.content.ClipboardManager clipboard =
				(android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		android.content.ClipData clip = clipboard.getPrimaryClip();
		if (clip != null) {
			String code = clip.getItemAt(0).getText().toString();
			_textView.setText(clipdata = code);
		} else {
			SketchwareUtil.showMessage(getApplicationContext(), "Clipboard is empty!");
		}
	}
	
	
	/**
	 * Plays a 300 ms grow from 90% to full size, pivoting at the horizontal center and at 70% of
	 * the height. fillAfter keeps the final scale after the animation ends.
	 */
	public void _clickAnimation(final View _view) {
		ScaleAnimation scaleAnimation = new ScaleAnimation(
				0.9f, 1.0f, // scale from small to normal
				0.9f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.7f
		);
		scaleAnimation.setDuration(300);
		scaleAnimation.setFillAfter(true);
		_view.startAnimation(scaleAnimation);
	}
	
	
	/**
	 * Requests a rewarded ad into rewardedAd. The field is cleared on a failed load or when the
	 * shown ad is dismissed, so it is non-null only between a load and its dismissal.
	 */
	public void _loadRewardedAd() {
		RewardedAd.load(
				this,
				"ca-app-pub-0000000000000000/0000000000",
				new AdRequest.Builder().build(),
				new RewardedAdLoadCallback() {
					@Override
					public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
						rewardedAd = null;
					}
					
					@Override
					public void onAdLoaded(@NonNull RewardedAd ad) {
						rewardedAd = ad;
						rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
							@Override
							public void onAdShowedFullScreenContent() {
								
							}
							@Override
							public void onAdDismissedFullScreenContent() {
								rewardedAd = null;
							}
							@Override
							public void onAdFailedToShowFullScreenContent(AdError adError) {
								
							}
						});
					}
				}
		);
	}
	/**
	 * Sets the mining UI before the response arrives: hint hidden, button disabled against repeat
	 * taps, blue_3 image. The start listener's failure path restores all three.
	 */
	public void _start_mining() {
		time.setVisibility(View.GONE);
		imageviewstartmining.setEnabled(false);
		imageviewstartmining.setImageResource(R.drawable.blue_3);
		start = new HashMap<>();
		start.put("email", loginData.getString("userEmail", ""));
		startmine.setParams(start, 0);
		startmine.startRequestNetwork("POST", "https://miningapp.example/start_mining.php", "", _startmine_request_listener);
	}
	
	
	/**
	 * Opens the boost screen through the shared intent, carrying along any flags already added to
	 * it.
	 */
	public void _boost_mining() {
		intent.setClass(getApplicationContext(), BoostActivity.class);
		startActivity(intent);
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// The position is relative to the window, not the screen.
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
		// Both bounds are inclusive: min 1 and max 6 give nextInt(6) + 1, a value from 1 to 6.
		// _max must be at least _min, or nextInt receives a non-positive bound and throws.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// The sparse array can keep false entries for rows that were unchecked, so only true
		// values are collected. Positions come back as doubles.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to px using the display density: 16 at density 2.0 gives 32.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
}
