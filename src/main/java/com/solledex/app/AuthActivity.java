/*
 * Presents one screen that switches between login, sign-up and password-reset forms by toggling
 * view visibility, and posts the entered fields to remote endpoints through separate
 * RequestNetwork clients, each with its own listener. Each listener checks the plain response text
 * for status tokens, writes values such as the email into the "loginData" preferences and, after a
 * short delay on the shared Timer, opens the next activity. Creation posts a maintenance check;
 * every onStart begins a GET probe that reissues itself after each success and routes a failure to
 * the network error screen. A language picker stores a locale key, applies it through Lingver and
 * relaunches this activity. The Timer is cancelled in onDestroy, which drops any task still
 * pending.
 */
package com.solledex.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class AuthActivity extends AppCompatActivity {
	
	/**
	 * Single Timer behind every delayed navigation and the loading-sheet dismissal; its tasks run
	 * on the Timer's own thread, so each one hops to the UI thread with runOnUiThread before
	 * touching views or starting activities.
	 */
	private Timer _timer = new Timer();
	
	private ScrollView vscroll1;
	private LinearLayout linear1;
	private LinearLayout linear4;
	private TextView textview1;
	private LinearLayout linear_all;
	private LinearLayout linearterms;
	private LinearLayout linear5;
	private TextView languagekey;
	private ImageView imageview1;
	private TextView textview5head;
	private LinearLayout namelinear;
	private LinearLayout emailinear;
	private LinearLayout passwordlinear;
	private LinearLayout referlinear;
	private Button login;
	private Button signup;
	private Button forgotpass;
	private LinearLayout linearlogintext;
	private LinearLayout linearsignuptext;
	private TextView forgottextview;
	private TextView textview6name;
	private LinearLayout linearname;
	private EditText edittextname;
	private TextView textview7email;
	private LinearLayout linearemail;
	private EditText edittextemail;
	private TextView textview8password;
	private LinearLayout linearpassword;
	private EditText edittextpassword;
	private ImageView imageview_password;
	private ImageView imageview4see;
	private TextView textview10refercode;
	private LinearLayout linearefercode;
	private EditText edittextrefer_code;
	private TextView logintextview;
	private TextView textview12login;
	private TextView signuptextview;
	private TextView textview11signup;
	private LinearLayout linear2;
	private LinearLayout linear3;
	private TextView textview2bysigninup;
	private TextView termsofservice;
	private TextView textview4an;
	private TextView privacypolicy;
	
	/**
	 * Scratch map reassigned by the sign-up click (request params), by the login response (parsed
	 * body) and by every row built in _languageDialog, so its contents at any moment depend on
	 * which of these ran last.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	private String referralCount = "";
	private String myref = "";
	private String refn = "";
	private double refer_code = 0;
	private HashMap<String, Object> refer_code_user = new HashMap<>();
	private HashMap<String, Object> v = new HashMap<>();
	private double ref_coin = 0;
	private boolean verified = false;
	private String password = "";
	private String confirmpassword = "";
	private double exist = 0;
	private double n = 0;
	private String id = "";
	private String loginResponse = "";
	/**
	 * Login request body, rebuilt on each click that passes validation, so values from an earlier
	 * attempt never carry over.
	 */
	private HashMap<String, Object> postmap = new HashMap<>();
	private String name = "";
	private String email = "";
	private String code = "";
	private String otp_response = "";
	private String json_body = "";
	/**
	 * Reset request body holding only the email, rebuilt on each valid forgot-password click.
	 */
	private HashMap<String, Object> reset_pass = new HashMap<>();
	private String passwordreset_response = "";
	private String maintenance_response = "";
	/**
	 * Parsed maintenance response; only its "status" and "maint_message" entries are read.
	 */
	private HashMap<String, Object> MaintenanceMap = new HashMap<>();
	private String message = "";
	
	/**
	 * Client for the login POST; its results arrive in _net_request_listener.
	 */
	private RequestNetwork net;
	private RequestNetwork.RequestListener _net_request_listener;
	private AlertDialog.Builder dialogue;
	/**
	 * Private preference store that receives "isloggedin", "userEmail", "name", "myref" and
	 * "maint_message", each written with commit so the value is on disk before the next screen
	 * opens.
	 */
	private SharedPreferences loginData;
	private RequestNetwork sign_up;
	private RequestNetwork.RequestListener _sign_up_request_listener;
	private RequestNetwork reset_password;
	private RequestNetwork.RequestListener _reset_password_request_listener;
	/**
	 * Client for the repeating connectivity probe driven by _network_request_listener.
	 */
	private RequestNetwork network;
	private RequestNetwork.RequestListener _network_request_listener;
	/**
	 * Holds only the most recently created TimerTask; each new schedule overwrites it, while
	 * earlier tasks still run because _timer keeps them queued.
	 */
	private TimerTask timer;
	private RequestNetwork maintenance;
	private RequestNetwork.RequestListener _maintenance_request_listener;
	/**
	 * Preference store whose "language" key holds the chosen locale code, read by initializeLogic
	 * and _languageDialog and written by _setLanguage.
	 */
	private SharedPreferences language;
	/**
	 * One Intent shared by every navigation from this instance; setClass changes only the target,
	 * so extras put on it, such as the "password" extra from sign-up, stay attached for any later
	 * startActivity with it.
	 */
	private Intent intent = new Intent();
	/**
	 * Reused for both policy links; each click overwrites its action and data before starting it.
	 */
	private Intent link = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.auth);
		// Must follow setContentView, because initialize looks up views in the inflated layout and
		// findViewById would return null without it.
		initialize(_savedInstanceState);
		MobileAds.initialize(this);
		// The list is empty, so the configuration registers no test devices.
		List<String> testDeviceIds = Arrays.asList();
		RequestConfiguration configuration =
			new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
		MobileAds.setRequestConfiguration(configuration);
		// Runs after initialize so the listener fields it passes to requests and the views it
		// styles already exist.
		initializeLogic();
	}
	
	/**
	 * Binds every view, opens both preference stores, creates one RequestNetwork per endpoint and
	 * attaches all click handlers and response listeners. The click handlers read the listener
	 * fields only when clicked, so assigning those fields further down still happens before any
	 * request can use them.
	 */
	private void initialize(Bundle _savedInstanceState) {
		vscroll1 = findViewById(R.id.vscroll1);
		linear1 = findViewById(R.id.linear1);
		linear4 = findViewById(R.id.linear4);
		textview1 = findViewById(R.id.textview1);
		linear_all = findViewById(R.id.linear_all);
		linearterms = findViewById(R.id.linearterms);
		linear5 = findViewById(R.id.linear5);
		languagekey = findViewById(R.id.languagekey);
		imageview1 = findViewById(R.id.imageview1);
		textview5head = findViewById(R.id.textview5head);
		namelinear = findViewById(R.id.namelinear);
		emailinear = findViewById(R.id.emailinear);
		passwordlinear = findViewById(R.id.passwordlinear);
		referlinear = findViewById(R.id.referlinear);
		login = findViewById(R.id.login);
		signup = findViewById(R.id.signup);
		forgotpass = findViewById(R.id.forgotpass);
		linearlogintext = findViewById(R.id.linearlogintext);
		linearsignuptext = findViewById(R.id.linearsignuptext);
		forgottextview = findViewById(R.id.forgottextview);
		textview6name = findViewById(R.id.textview6name);
		linearname = findViewById(R.id.linearname);
		edittextname = findViewById(R.id.edittextname);
		textview7email = findViewById(R.id.textview7email);
		linearemail = findViewById(R.id.linearemail);
		edittextemail = findViewById(R.id.edittextemail);
		textview8password = findViewById(R.id.textview8password);
		linearpassword = findViewById(R.id.linearpassword);
		edittextpassword = findViewById(R.id.edittextpassword);
		imageview_password = findViewById(R.id.imageview_password);
		imageview4see = findViewById(R.id.imageview4see);
		textview10refercode = findViewById(R.id.textview10refercode);
		linearefercode = findViewById(R.id.linearefercode);
		edittextrefer_code = findViewById(R.id.edittextrefer_code);
		logintextview = findViewById(R.id.logintextview);
		textview12login = findViewById(R.id.textview12login);
		signuptextview = findViewById(R.id.signuptextview);
		textview11signup = findViewById(R.id.textview11signup);
		linear2 = findViewById(R.id.linear2);
		linear3 = findViewById(R.id.linear3);
		textview2bysigninup = findViewById(R.id.textview2bysigninup);
		termsofservice = findViewById(R.id.termsofservice);
		textview4an = findViewById(R.id.textview4an);
		privacypolicy = findViewById(R.id.privacypolicy);
		// A separate client per endpoint keeps each request tied to its own listener, so responses
		// from different screens' actions are never mixed.
		net = new RequestNetwork(this);
		dialogue = new AlertDialog.Builder(this);
		loginData = getSharedPreferences("loginData", Activity.MODE_PRIVATE);
		sign_up = new RequestNetwork(this);
		reset_password = new RequestNetwork(this);
		network = new RequestNetwork(this);
		maintenance = new RequestNetwork(this);
		language = getSharedPreferences("language", Activity.MODE_PRIVATE);
		
		// Tapping the language row opens the picker; a confirmed choice relaunches the activity.
		linear5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_languageDialog();
			}
		});
		
		// Sends a login only when email and password are non-empty and the password is at least 5
		// characters; for example "abcd" (4) fails and shows field errors instead. In the error
		// branch the three checks run independently, and because a later setError replaces an
		// earlier one, an empty password ends up showing the length message.
		login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (!edittextemail.getText().toString().equals("") && !edittextpassword.getText().toString().equals("") && edittextpassword.getText().toString().length() >= 5) {
					// The sheet is shown before the request and closes itself after 6 seconds
					// whatever the response is.
					_loadingSheet();
					postmap = new HashMap<>();
					postmap.put("email", edittextemail.getText().toString());
					postmap.put("password", edittextpassword.getText().toString());
					net.setParams(postmap, 0);
					net.startRequestNetwork("POST", "https://auth-service.example/login.php", "", _net_request_listener);
				}
				else {
					if (edittextemail.getText().toString().equals("")) {
						edittextemail.setError("Enter your email");
					}
					if (edittextpassword.getText().toString().equals("")) {
						edittextpassword.setError("Enter your password");
					}
					if (edittextpassword.getText().toString().length() < 5) {
						edittextpassword.setError("Enter atleast 6 digit");
					}
				}
			}
		});
		
		// Name, email and password must all be non-empty before the length rule is checked, so a
		// short password with an empty name shows the empty-field errors, not the length error.
		signup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (!edittextemail.getText().toString().equals("") && !edittextname.getText().toString().equals("") && !edittextpassword.getText().toString().equals("")) {
					if (edittextpassword.getText().toString().length() < 5) {
						edittextpassword.setError("Password must be atleast 6 characters");
					}
					else {
						_loadingSheet();
						map = new HashMap<>();
						map.put("email", edittextemail.getText().toString());
						map.put("name", edittextname.getText().toString());
						map.put("password", edittextpassword.getText().toString());
						// The referral code is optional: an empty field is still sent, as an empty
						// string under "myref".
						map.put("myref", edittextrefer_code.getText().toString());
						sign_up.setParams(map, 0);
						// The response is checked for "email_sent"; on that token
						// EnterVerificationCodeActivity opens.
						sign_up.startRequestNetwork("POST", "https://auth-service.example/send_code.php", "", _sign_up_request_listener);
					}
				}
				else {
					if (edittextname.getText().toString().equals("")) {
						edittextname.setError("Enter your name");
					}
					if (edittextemail.getText().toString().equals("")) {
						edittextemail.setError("Enter your email");
					}
					if (edittextpassword.getText().toString().equals("")) {
						edittextpassword.setError("Enter your password");
					}
				}
			}
		});
		
		// The reset flow needs only the email; the password field is hidden in this mode and not
		// sent.
		forgotpass.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (edittextemail.getText().toString().equals("")) {
					edittextemail.setError("Enter your email");
				}
				else {
					_loadingSheet();
					reset_pass = new HashMap<>();
					reset_pass.put("email", edittextemail.getText().toString());
					reset_password.setParams(reset_pass, 0);
					reset_password.startRequestNetwork("POST", "https://auth-service.example/send_reset_code.php", "", _reset_password_request_listener);
				}
			}
		});
		
		// Switches to reset mode. Each of the three mode handlers sets all eleven toggled views
		// explicitly, so any mode can be reached from any other without leftovers from the
		// previous one.
		forgottextview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				edittextemail.clearFocus();
				linearterms.setVisibility(View.GONE);
				namelinear.setVisibility(View.GONE);
				emailinear.setVisibility(View.VISIBLE);
				passwordlinear.setVisibility(View.GONE);
				referlinear.setVisibility(View.GONE);
				login.setVisibility(View.GONE);
				signup.setVisibility(View.GONE);
				forgotpass.setVisibility(View.VISIBLE);
				forgottextview.setVisibility(View.GONE);
				linearsignuptext.setVisibility(View.GONE);
				linearlogintext.setVisibility(View.VISIBLE);
				textview5head.setText(getString(R.string.forget));
				linear_all.setGravity(android.view.Gravity.CENTER);
			}
		});
		
		imageview_password.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Shows the password as plain text; setSelection afterwards puts the cursor back
				// at the end of the text after the transformation change.
				edittextpassword.setTransformationMethod(android.text.method.HideReturnsTransformationMethod.getInstance());
				edittextpassword.setSelection(edittextpassword.getText().length());
				// The two eye icons are swapped so exactly one is visible and each click reverses
				// the other's action.
				imageview4see.setVisibility(View.VISIBLE);
				imageview_password.setVisibility(View.GONE);
			}
		});
		
		imageview4see.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Masks the password again and restores the original icon pair.
				edittextpassword.setTransformationMethod(android.text.method.PasswordTransformationMethod.getInstance());
				edittextpassword.setSelection(edittextpassword.getText().length());
				imageview4see.setVisibility(View.GONE);
				imageview_password.setVisibility(View.VISIBLE);
			}
		});
		
		// Returns to login mode; clearing focus first keeps a field from holding focus while the
		// layout changes around it.
		textview12login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				edittextpassword.clearFocus();
				edittextemail.clearFocus();
				linearterms.setVisibility(View.GONE);
				namelinear.setVisibility(View.GONE);
				emailinear.setVisibility(View.VISIBLE);
				passwordlinear.setVisibility(View.VISIBLE);
				referlinear.setVisibility(View.GONE);
				login.setVisibility(View.VISIBLE);
				signup.setVisibility(View.GONE);
				forgotpass.setVisibility(View.GONE);
				forgottextview.setVisibility(View.VISIBLE);
				linearsignuptext.setVisibility(View.VISIBLE);
				linearlogintext.setVisibility(View.GONE);
				textview5head.setText(getString(R.string.log_in));
				linear_all.setGravity(android.view.Gravity.CENTER);
			}
		});
		
		// Sign-up mode is the only mode that shows the name and referral fields and the terms
		// line.
		textview11signup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				edittextpassword.clearFocus();
				edittextemail.clearFocus();
				linearterms.setVisibility(View.VISIBLE);
				namelinear.setVisibility(View.VISIBLE);
				emailinear.setVisibility(View.VISIBLE);
				passwordlinear.setVisibility(View.VISIBLE);
				referlinear.setVisibility(View.VISIBLE);
				login.setVisibility(View.GONE);
				signup.setVisibility(View.VISIBLE);
				forgotpass.setVisibility(View.GONE);
				forgottextview.setVisibility(View.GONE);
				linearsignuptext.setVisibility(View.GONE);
				linearlogintext.setVisibility(View.VISIBLE);
				textview5head.setText(getString(R.string.sign_up));
				linear_all.setGravity(android.view.Gravity.CENTER);
			}
		});
		
		// Opens the terms page in whatever app handles ACTION_VIEW for the URI.
		termsofservice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				link.setAction(Intent.ACTION_VIEW);
				link.setData(Uri.parse("https://auth-service.example/terms-of-service"));
				startActivity(link);
			}
		});
		
		privacypolicy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				link.setAction(Intent.ACTION_VIEW);
				link.setData(Uri.parse("https://auth-service.example/privacy-policy"));
				startActivity(link);
			}
		});
		
		// Handles the login reply. The outcome is decided by substring tests on the raw text, not
		// by fields of the parsed map; if Gson throws while parsing, the catch shows the raw text
		// as a toast instead.
		_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _responseText = _param2;
				loginResponse = _responseText;
				try {
					map = new Gson().fromJson(loginResponse, new TypeToken<HashMap<String, Object>>(){}.getType());
					// Any body containing "login_success" counts as success. The error tokens are
					// tested independently, so a body with several tokens shows several toasts,
					// and a body with none shows nothing.
					if (loginResponse.contains("login_success")) {
						loginData.edit().putString("isloggedin", "true").commit();
						// The email is read from the field when the response arrives, not when the
						// request was sent, so edits made during the request are what gets stored.
						loginData.edit().putString("userEmail", edittextemail.getText().toString()).commit();
						timer = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										intent.setClass(getApplicationContext(), HomeActivity.class);
										startActivity(intent);
										SketchwareUtil.showMessage(getApplicationContext(), getString(R.string.login_success));
									}
								});
							}
						};
						// HomeActivity opens one second later; the success toast is shown right
						// after startActivity.
						_timer.schedule(timer, 1000);
					}
					else {
						if (loginResponse.contains("wrong_password")) {
							SketchwareUtil.showMessage(getApplicationContext(), getString(R.string.wrong_password));
						}
						if (loginResponse.contains("email_not_found")) {
							SketchwareUtil.showMessage(getApplicationContext(), getString(R.string.email_not_found));
						}
						if (loginResponse.contains("missing_fields")) {
							SketchwareUtil.showMessage(getApplicationContext(), getString(R.string.missing_fields));
						}
					}
				} catch (Exception e) {
					SketchwareUtil.showMessage(getApplicationContext(), _responseText);
				}
			}
			
			// A failed login request leads to the network error screen after a 2-second delay.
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
				_timer.schedule(timer, 2000);
			}
		};
		
		// Handles the sign-up reply with substring tests only; there is no JSON parse, so the
		// catch only covers exceptions from the tests and preference writes.
		_sign_up_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _responseText = _param2;
				otp_response = _responseText;
				try {
					if (otp_response.contains("email_sent")) {
						SketchwareUtil.showMessage(getApplicationContext(), getString(R.string.reset_code_sent));
						// Name, referral code and email are stored in preferences, but the
						// password travels only as an extra on the shared intent.
						loginData.edit().putString("name", edittextname.getText().toString()).commit();
						intent.putExtra("password", edittextpassword.getText().toString());
						loginData.edit().putString("myref", edittextrefer_code.getText().toString()).commit();
						loginData.edit().putString("userEmail", edittextemail.getText().toString()).commit();
						timer = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										intent.setClass(getApplicationContext(), EnterVerificationCodeActivity.class);
										startActivity(intent);
									}
								});
							}
						};
						// EnterVerificationCodeActivity opens one second after the toast.
						_timer.schedule(timer, 1000);
					}
					else {
						if (otp_response.contains("send_failed")) {
							SketchwareUtil.showMessage(getApplicationContext(), getString(R.string.send_failed));
						}
						// "email_already_sent" shows the email_sent string resource, not a
						// separate message.
						if (otp_response.contains("email_already_sent")) {
							SketchwareUtil.showMessage(getApplicationContext(), getString(R.string.email_sent));
						}
						if (otp_response.contains("missing_fields")) {
							SketchwareUtil.showMessage(getApplicationContext(), getString(R.string.missing_fields));
						}
						if (otp_response.contains("email_already_registered")) {
							SketchwareUtil.showMessage(getApplicationContext(), getString(R.string.email_exist));
						}
						if (otp_response.contains("invalid_referral_code")) {
							SketchwareUtil.showMessage(getApplicationContext(), getString(R.string.invalid_refer_code));
						}
					}
				} catch (Exception e) {
					SketchwareUtil.showMessage(getApplicationContext(), _responseText);
				}
			}
			
			// Any failed sign-up request opens the network error screen after one second.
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
				_timer.schedule(timer, 1000);
			}
		};
		
		// Handles the reset reply; "reset_code_sent" leads to VerifyResetPasswordActivity and the
		// other two tokens only produce toasts.
		_reset_password_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _responseText = _param2;
				passwordreset_response = _responseText;
				try {
					if (passwordreset_response.contains("reset_code_sent")) {
						SketchwareUtil.showMessage(getApplicationContext(), getString(R.string.reset_code_sent));
						timer = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// Runs inside the delayed task, so the stored email is
										// whatever the field holds one second after the response.
										loginData.edit().putString("userEmail", edittextemail.getText().toString()).commit();
										intent.setClass(getApplicationContext(), VerifyResetPasswordActivity.class);
										startActivity(intent);
									}
								});
							}
						};
						_timer.schedule(timer, 1000);
					}
					else {
						if (passwordreset_response.contains("missing_email")) {
							SketchwareUtil.showMessage(getApplicationContext(), getString(R.string.missing_email));
						}
						if (passwordreset_response.contains("email_not_found")) {
							SketchwareUtil.showMessage(getApplicationContext(), getString(R.string.email_not_found));
						}
					}
				} catch (Exception e) {
					SketchwareUtil.showMessage(getApplicationContext(), _responseText);
				}
			}
			
			// Failures of the reset request produce no message or navigation; the loading sheet
			// still closes on its own 6-second timer.
			@Override
			public void onErrorResponse(String _param1, String _param2) {
			}
		};
		
		// Keeps checking connectivity; any failure opens the network error screen.
		_network_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// onStart starts this chain; each success immediately issues the next GET with the
				// same listener, so the loop continues until a request fails.
				network.startRequestNetwork("GET", "https://www.google.com", "ss", _network_request_listener);
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// The first failed probe opens the network error screen one second later.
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
				_timer.schedule(timer, 1000);
			}
		};
		
		// Reads the maintenance reply: a "status" equal to 1 stores "maint_message" and opens
		// MaintenanceActivity. Gson yields JSON numbers as Double, so 1 becomes "1.0" via toString
		// and parseDouble gives 1.0, which equals 1. Status 0 leaves this screen in place, and a
		// missing key or unparsable body throws and is silently caught.
		_maintenance_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _responseText = _param2;
				maintenance_response = _responseText;
				try {
					MaintenanceMap = new Gson().fromJson(maintenance_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					if (Double.parseDouble(MaintenanceMap.get("status").toString()) == 1) {
						message = MaintenanceMap.get("maint_message").toString();
						loginData.edit().putString("maint_message", message).commit();
						intent.setClass(getApplicationContext(), MaintenanceActivity.class);
						startActivity(intent);
					}
				} catch (Exception e) {
				}
			}
			
			// Failures of the maintenance check are ignored, so the auth screen stays usable
			// without that answer.
			@Override
			public void onErrorResponse(String _param1, String _param2) {
			}
		};
	}
	
	/**
	 * Starts the maintenance check first, then styles the inputs and buttons, puts the screen into
	 * login mode, applies fonts and shows the stored language code.
	 */
	private void initializeLogic() {
		maintenance.startRequestNetwork("POST", "https://auth-service.example/check_maintenance.php", "", _maintenance_request_listener);
		// An anonymous GradientDrawable subclass whose getIns configures the instance and returns
		// it, so one expression both builds and applies the background: 25 px corner radius, 5 px
		// stroke, and ARGB colors with full alpha for stroke and fill.
		linearname.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				this.setCornerRadius(a);
				this.setStroke(b, c);
				this.setColor(d);
				
				return this;
			}
		}.getIns(25, 5, 0xFF2196F3, 0xFFFFFFFF));
		linearemail.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				this.setCornerRadius(a);
				this.setStroke(b, c);
				this.setColor(d);
				
				return this;
			}
		}.getIns(25, 5, 0xFF2196F3, 0xFFFFFFFF));
		linearpassword.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				this.setCornerRadius(a);
				this.setStroke(b, c);
				this.setColor(d);
				
				return this;
			}
		}.getIns(25, 5, 0xFF2196F3, 0xFFFFFFFF));
		linearefercode.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				this.setCornerRadius(a);
				this.setStroke(b, c);
				this.setColor(d);
				
				return this;
			}
		}.getIns(25, 5, 0xFF2196F3, 0xFFFFFFFF));
		// Buttons get the same 25 px radius and a solid fill but no stroke, using the two-argument
		// getIns.
		login.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(25, 0xFF2196F3));
		signup.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(25, 0xFF2196F3));
		forgotpass.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(25, 0xFF2196F3));
		// Initial login mode, matching the login handler except that the login button's visibility
		// is not set here and stays as the layout defines it.
		linearterms.setVisibility(View.GONE);
		namelinear.setVisibility(View.GONE);
		emailinear.setVisibility(View.VISIBLE);
		passwordlinear.setVisibility(View.VISIBLE);
		referlinear.setVisibility(View.GONE);
		signup.setVisibility(View.GONE);
		forgotpass.setVisibility(View.GONE);
		forgottextview.setVisibility(View.VISIBLE);
		linearsignuptext.setVisibility(View.VISIBLE);
		linearlogintext.setVisibility(View.GONE);
		textview5head.setText(getString(R.string.log_in));
		// Only the "show" icon starts visible, matching the masked password field.
		imageview4see.setVisibility(View.GONE);
		// Each call loads the asset font again. The style argument of setTypeface lets the
		// platform synthesize bold or italic when the loaded font lacks that style.
		textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/manropeextrabold.ttf"), Typeface.BOLD);
		termsofservice.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		textview4an.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		privacypolicy.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		textview2bysigninup.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview5head.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_18ptextrabold.ttf"), Typeface.BOLD);
		login.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		signup.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		forgotpass.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		forgottextview.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_18pttalic.ttf"), Typeface.ITALIC);
		textview6name.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		edittextname.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		textview7email.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		edittextemail.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		textview8password.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		edittextpassword.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		textview10refercode.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		edittextrefer_code.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		logintextview.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview12login.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		signuptextview.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview11signup.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		// Shows the saved code in upper case, for example "ru" becomes "RU"; with nothing saved,
		// the layout's own text stays.
		if (language.contains("language")) {
			languagekey.setText(language.getString("language", "").toUpperCase());
		}
	}
	
	@Override
	public void onBackPressed() {
		// Closes this activity and every activity below it in the same task instead of returning
		// to a previous screen.
		finishAffinity();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Applies a fade transition each time the activity starts.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		// Starts a new probe chain on every start, including when the user comes back to this
		// screen.
		network.startRequestNetwork("GET", "https://www.google.com", "ss", _network_request_listener);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Discards all pending delayed tasks so none starts an activity after this screen is gone;
		// a cancelled Timer cannot take new tasks, which is fine here because the activity is
		// finishing.
		_timer.cancel();
	}
	/**
	 * Sets a field error when the email text does not match Patterns.EMAIL_ADDRESS; it returns
	 * nothing, so callers cannot branch on the result.
	 */
	public void _Emailcheck() {
		if (!android.util.Patterns.EMAIL_ADDRESS.matcher(edittextemail.getText().toString()).matches()) {
			edittextemail.setError("Enter a valid email");
		}
	}
	
	
	/**
	 * Shows a non-cancelable bottom sheet built from R.layout.custom and removes it after 6
	 * seconds via the shared Timer. The dialog is a local variable captured only by that task, so
	 * no response handler can close it sooner.
	 */
	public void _loadingSheet() {
		final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
		View
		bottomSheetDialogView = getLayoutInflater().inflate(R.layout.custom, null);
		bottomSheetDialog.setContentView(bottomSheetDialogView);
		View
		bottomSheetInternal = bottomSheetDialog.getWindow().findViewById(com.google.android.material.R.id.design_bottom_sheet);
		if (bottomSheetInternal != null) {
			bottomSheetInternal.setBackgroundResource(android.R.color.transparent);
		}
		Window window = bottomSheetDialog.getWindow();
		if (window != null) {
			// Lets the sheet draw behind the system bars, and the light-appearance flags switch
			// the status and navigation bar icons to dark.
			WindowCompat.setDecorFitsSystemWindows(window, false);
			WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(window, window.getDecorView());
			windowInsetsController.setAppearanceLightStatusBars(true);
			windowInsetsController.setAppearanceLightNavigationBars(true);
		}
		// These locals shadow the activity fields with the same names and refer to views inside
		// the sheet's own layout.
		LinearLayout linear1 = bottomSheetDialogView.findViewById(R.id.linear1);
		TextView textview1 = bottomSheetDialogView.findViewById(R.id.textview1);
		linear1.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(54, 0xFFECEFF1));
		textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/anonekaffeesatzbold.ttf"), Typeface.NORMAL);
		// Back presses and outside taps do not dismiss the sheet; only the timer does.
		bottomSheetDialog.setCancelable(false);
		bottomSheetDialog.show();
		timer = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						bottomSheetDialog.cancel();
					}
				});
			}
		};
		// Overwrites the timer field, so the field no longer refers to any navigation task
		// scheduled before this call.
		_timer.schedule(timer, 6000);
	}
	
	
	/**
	 * Plays a 300 ms scale from 90% to full size, pivoting at the horizontal center and 70% of the
	 * height; setFillAfter keeps the final full-size state after the animation ends.
	 */
	public void _clickAnimation(final View _view) {
		float pivotX = 0.5f;
		float pivotY = 0.7f;
		
		android.view.animation.ScaleAnimation scaleAnimation = new android.view.animation.ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
		scaleAnimation.setDuration(300);
		scaleAnimation.setFillAfter(true);
		_view.startAnimation(scaleAnimation);
	}
	
	private ArrayList<String> list = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> map1 = new ArrayList<>();
	/**
	 * Rebuilt from scratch on each dialog open, because clear() runs first and the same 29 rows
	 * are appended again.
	 */
	private ArrayList<HashMap<String, Object>> languages = new ArrayList<>();
	
	
	/**
	 * Builds the language rows (display text plus locale key), preselects the saved language and
	 * applies a choice only when OK is pressed. The keys "in" and "iw" are the legacy Java codes
	 * for Indonesian and Hebrew, and Filipino uses the three-letter "fil".
	 */
	public void _languageDialog() {
		languages.clear();
		
		map = new HashMap<>(); map.put("text", "English"); map.put("key", "en"); languages.add(map);
		map = new HashMap<>(); map.put("text", " Русский  (Russian)"); map.put("key", "ru"); languages.add(map);
		map = new HashMap<>(); map.put("text", "中文 (Chinese)"); map.put("key", "zh"); languages.add(map);
		map = new HashMap<>(); map.put("text", "हिन्दी (Hindi)"); map.put("key", "hi"); languages.add(map);
		map = new HashMap<>(); map.put("text", "العربية ( Arabic)"); map.put("key", "ar"); languages.add(map);
		map = new HashMap<>(); map.put("text", "Español (Spanish)"); map.put("key", "es"); languages.add(map);
		map = new HashMap<>(); map.put("text", "Português (Portuguese)"); map.put("key", "pt"); languages.add(map);
		map = new HashMap<>(); map.put("text", "Français (French)"); map.put("key", "fr"); languages.add(map);
		map = new HashMap<>(); map.put("text", "Bahasa Indonesia (Indonesian)"); map.put("key", "in"); languages.add(map);
		map = new HashMap<>(); map.put("text", "Türkçe (Turkish)"); map.put("key", "tr"); languages.add(map);
		map = new HashMap<>(); map.put("text", "日本語 (Japanese)"); map.put("key", "ja"); languages.add(map);
		map = new HashMap<>(); map.put("text", "한국어  (Korean)"); map.put("key", "ko"); languages.add(map);
		map = new HashMap<>(); map.put("text", "ไทย  (Thai)"); map.put("key", "th"); languages.add(map);
		map = new HashMap<>(); map.put("text", "Tiếng Việt (Vietnamese)"); map.put("key", "vi"); languages.add(map);
		map = new HashMap<>(); map.put("text", "বাংলা  (Bengali)"); map.put("key", "bn"); languages.add(map);
		map = new HashMap<>(); map.put("text", "Kiswahili  (Swahili)"); map.put("key", "sw"); languages.add(map);
		map = new HashMap<>(); map.put("text", "فارسی Persian (Farsi)"); map.put("key", "fa"); languages.add(map);
		map = new HashMap<>(); map.put("text", "Deutsch  (German)"); map.put("key", "de"); languages.add(map);
		map = new HashMap<>(); map.put("text", "Italiano  (Italian)"); map.put("key", "it"); languages.add(map);
		map = new HashMap<>(); map.put("text", "Nederlands  (Dutch)"); map.put("key", "nl"); languages.add(map);
		map = new HashMap<>(); map.put("text", "Polski  (Polish)"); map.put("key", "pl"); languages.add(map);
		map = new HashMap<>(); map.put("text", "Română  (Romanian)"); map.put("key", "ro"); languages.add(map);
		map = new HashMap<>(); map.put("text", "Українська  (Ukrainian)"); map.put("key", "uk"); languages.add(map);
		map = new HashMap<>(); map.put("text", "Ελληνικά  (Greek)"); map.put("key", "el"); languages.add(map);
		map = new HashMap<>(); map.put("text", "עברית  (Hebrew)"); map.put("key", "iw"); languages.add(map);
		map = new HashMap<>(); map.put("text", "Bahasa Melayu  (Malay)"); map.put("key", "ms"); languages.add(map);
		map = new HashMap<>(); map.put("text", "Filipino (Tagalog)"); map.put("key", "fil"); languages.add(map);
		map = new HashMap<>(); map.put("text", "(Urdu) اُردو"); map.put("key", "ur"); languages.add(map);
		map = new HashMap<>(); map.put("text", "မြန်မာစာ (Burmese)"); map.put("key", "my"); languages.add(map);
		
		// Defaults to "en" when nothing is saved; a saved key not in the list leaves index 0,
		// English, preselected. For example, a saved "ja" selects index 10.
		String currentLang = language.getString("language", "en");
		final String[] items = new String[languages.size()];
		// A one-element array because lambdas may capture only effectively final locals, while its
		// single slot can still change.
		final int[] selected = {0};
		for (int i = 0; i < languages.size(); i++) {
			items[i] = String.valueOf(languages.get(i).get("text"));
			if (String.valueOf(languages.get(i).get("key")).equals(currentLang)) {
				selected[0] = i;
			}
		}
		
		MaterialAlertDialogBuilder
			dialog = new MaterialAlertDialogBuilder(this);
		dialog.setTitle(getString(R.string.set_language));
		// Tapping a row only records its index; nothing is saved or applied until OK.
		dialog.setSingleChoiceItems(items, selected[0], (dialogInterface, i) -> selected[0] = i);
		// OK applies the key of the last tapped row, or of the preselected row if none was tapped;
		// Dismiss does nothing.
		dialog.setPositiveButton(getString(R.string.ok), (dialogInterface, i) -> _setLanguage(String.valueOf(languages.get(selected[0]).get("key"))));
		dialog.setNegativeButton(getString(R.string.dismiss), null);
		dialog.show();
	}
	
	
	/**
	 * Starts a fresh AuthActivity with CLEAR_TOP and NEW_TASK, then finishAffinity closes the
	 * current task, so the new instance inflates its views under the new locale.
	 */
	public void _restartApp() {
		Intent intent = new Intent(getApplicationContext(), AuthActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finishAffinity();
	}
	
	
	public void _setLanguage(final String _lang) {
		// Saved before the restart so the new instance's initializeLogic can show the new code.
		language.edit().putString("language", _lang).commit();
		// Sets the app locale through Lingver before the restart, so the relaunched screen loads
		// strings for the chosen language.
		Lingver.getInstance().setLocale(getApplicationContext(), _lang);
		_restartApp();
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
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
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
