/*
 * Shows a wallet screen that fills in a user's balances and coin prices from two network requests
 * and links to the other screens of the app. onCreate calls initialize, which binds every view and
 * builds the click handlers and both response listeners. It then calls initializeLogic, which
 * reads the saved email, posts it to the account endpoint, styles the views and requests market
 * prices. The listeners must exist before initializeLogic passes them to startRequestNetwork. The
 * activity shares state across these steps: map holds the request parameters and then the parsed
 * reply, sp caches the total balance, and two Intent objects are reused for navigation.
 */
package com.solledex.app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity behind the wallet layout; the view fields mirror that layout's ids one for one, and
 * most serve only for styling or as click targets.
 */
public class WalletActivity extends AppCompatActivity {

	/**
	 * Cancelled in onDestroy; no task is scheduled on it in this class, so the cancel only
	 * releases its background thread.
	 */
	private Timer _timer = new Timer();

	private LinearLayout linear_toolbar;
	private LinearLayout linear43;
	private LinearLayout linear_bottom;
	private TextView textview1top;
	private LinearLayout linear3;
	private LinearLayout linear42;
	private ScrollView vscroll1;
	private TextView textview2totalbal;
	private LinearLayout linear45;
	private LinearLayout linear9;
	private TextView total_balance;
	private LinearLayout receive;
	private LinearLayout send;
	private LinearLayout linear46;
	private LinearLayout linear47;
	private LinearLayout linear_deposit;
	private TextView textview27receive;
	private ImageView imageview10;
	private LinearLayout linear_withdraw;
	private TextView textview26send;
	private ImageView imageview15;
	private LinearLayout linear_swap;
	private TextView textview11swap;
	private ImageView imageview16;
	private LinearLayout linear_history;
	private TextView textview12history;
	private ImageView imageview17;
	private LinearLayout linear44;
	private TextView textview47bold;
	private LinearLayout Bitcoin_linear;
	private LinearLayout linear_usdt;
	private LinearLayout linear_vlx;
	private LinearLayout linear_pi;
	private LinearLayout linear_doge;
	private ImageView imageview18;
	private LinearLayout linear24;
	private LinearLayout lineer;
	private LinearLayout linear33;
	private LinearLayout linear31;
	private TextView textview18bolt;
	private TextView textview48;
	private TextView text_bitcoinprice;
	private LinearLayout linear40;
	private LinearLayout linear37;
	private TextView bitcoin_balancebold;
	private TextView bitcoin_value;
	private ImageView imageview19;
	private LinearLayout linear53;
	private LinearLayout linear54;
	private LinearLayout linear55;
	private LinearLayout linear56;
	private TextView textview31bold;
	private TextView textviewusdtprice;
	private LinearLayout linear57;
	private LinearLayout linear58;
	private TextView textview_tether_usdtbold;
	private TextView textview_tether_value;
	private ImageView imageview20;
	private LinearLayout linear60;
	private LinearLayout linear61;
	private LinearLayout linear62;
	private LinearLayout linear63;
	private TextView textview35bold;
	private TextView textview49;
	private TextView textviewvlxprice;
	private LinearLayout linear64;
	private LinearLayout linear65;
	private TextView textviewVLX_balbold;
	private TextView textviewVLX_value;
	private ImageView imageview21;
	private LinearLayout linear67;
	private LinearLayout linear68;
	private LinearLayout linear69;
	private LinearLayout linear70;
	private TextView textview39bold;
	private TextView textview51;
	private TextView text_piprice;
	private LinearLayout linear71;
	private LinearLayout linear72;
	private TextView textviewpibalancebold;
	private TextView textviewpivalue;
	private ImageView imageview22;
	private LinearLayout linear74;
	private LinearLayout linear75;
	private LinearLayout linear76;
	private LinearLayout linear77;
	private TextView textview43bold;
	private TextView textview50;
	private TextView text_dogeprice;
	private LinearLayout linear78;
	private LinearLayout linear79;
	private TextView textviewdogebalancebold;
	private TextView textviewdogevalue;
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

	/**
	 * Posts the saved email and feeds the account reply to _mapuser_request_listener.
	 */
	private RequestNetwork mapuser;
	/**
	 * Preference file that holds the login email read in initializeLogic; sp below is a separate
	 * file used here only to cache the total balance.
	 */
	private SharedPreferences loginData;
	/**
	 * First holds the outgoing request parameters (email), then is replaced by the parsed account
	 * reply, so its contents depend on which step last ran.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	private double exist = 0;
	private double balance = 0;
	private HashMap<String, Object> data = new HashMap<>();
	private double Tether_usdt = 0;
	private SharedPreferences sp;
	private TimerTask timer;
	private String userEmail = "";
	private String result = "";
	private RequestNetwork crypto_prices;
	private String prices_response = "";
	private String id = "";
	private String price = "";
	private String pi = "";
	private String doge = "";
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> newmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> pimap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> dogemap = new ArrayList<>();

	/**
	 * Reused by every action button and coin tile. Each coin tile overwrites the same four extras
	 * (ticker, price, balance, value), so the previous tile's values for those keys do not carry
	 * over.
	 */
	private Intent i_wallet = new Intent();
	/**
	 * Reused by the bottom navigation; addFlags is called again on each tap, which leaves the same
	 * flag set.
	 */
	private Intent intent = new Intent();
	private RequestNetwork.RequestListener _mapuser_request_listener;
	private RequestNetwork.RequestListener _crypto_prices_request_listener;

	/**
	 * initialize must run before initializeLogic, because the second one dereferences the bound
	 * views and hands the listener fields to the network calls. With the order reversed both would
	 * be null.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.wallet);
		initialize(_savedInstanceState);
		com.google.android.gms.ads.MobileAds.initialize(this);
		
		 // An empty list registers no test devices, so this configuration leaves ad requests in
		 // normal mode.
		 List<String> testDeviceIds = Arrays.asList();
		RequestConfiguration configuration =
			    new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
		com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);
		initializeLogic();
	}

	/**
	 * Binds all views, opens both preference files, creates the two RequestNetwork instances, and
	 * builds every click handler and response listener. It starts no request itself.
	 */
	private void initialize(Bundle _savedInstanceState) {
		linear_toolbar = findViewById(R.id.linear_toolbar);
		linear43 = findViewById(R.id.linear43);
		linear_bottom = findViewById(R.id.linear_bottom);
		textview1top = findViewById(R.id.textview1top);
		linear3 = findViewById(R.id.linear3);
		linear42 = findViewById(R.id.linear42);
		vscroll1 = findViewById(R.id.vscroll1);
		textview2totalbal = findViewById(R.id.textview2totalbal);
		linear45 = findViewById(R.id.linear45);
		linear9 = findViewById(R.id.linear9);
		total_balance = findViewById(R.id.total_balance);
		receive = findViewById(R.id.receive);
		send = findViewById(R.id.send);
		linear46 = findViewById(R.id.linear46);
		linear47 = findViewById(R.id.linear47);
		linear_deposit = findViewById(R.id.linear_deposit);
		textview27receive = findViewById(R.id.textview27receive);
		imageview10 = findViewById(R.id.imageview10);
		linear_withdraw = findViewById(R.id.linear_withdraw);
		textview26send = findViewById(R.id.textview26send);
		imageview15 = findViewById(R.id.imageview15);
		linear_swap = findViewById(R.id.linear_swap);
		textview11swap = findViewById(R.id.textview11swap);
		imageview16 = findViewById(R.id.imageview16);
		linear_history = findViewById(R.id.linear_history);
		textview12history = findViewById(R.id.textview12history);
		imageview17 = findViewById(R.id.imageview17);
		linear44 = findViewById(R.id.linear44);
		textview47bold = findViewById(R.id.textview47bold);
		Bitcoin_linear = findViewById(R.id.Bitcoin_linear);
		linear_usdt = findViewById(R.id.linear_usdt);
		linear_vlx = findViewById(R.id.linear_vlx);
		linear_pi = findViewById(R.id.linear_pi);
		linear_doge = findViewById(R.id.linear_doge);
		imageview18 = findViewById(R.id.imageview18);
		linear24 = findViewById(R.id.linear24);
		lineer = findViewById(R.id.lineer);
		linear33 = findViewById(R.id.linear33);
		linear31 = findViewById(R.id.linear31);
		textview18bolt = findViewById(R.id.textview18bolt);
		textview48 = findViewById(R.id.textview48);
		text_bitcoinprice = findViewById(R.id.text_bitcoinprice);
		linear40 = findViewById(R.id.linear40);
		linear37 = findViewById(R.id.linear37);
		bitcoin_balancebold = findViewById(R.id.bitcoin_balancebold);
		bitcoin_value = findViewById(R.id.bitcoin_value);
		imageview19 = findViewById(R.id.imageview19);
		linear53 = findViewById(R.id.linear53);
		linear54 = findViewById(R.id.linear54);
		linear55 = findViewById(R.id.linear55);
		linear56 = findViewById(R.id.linear56);
		textview31bold = findViewById(R.id.textview31bold);
		textviewusdtprice = findViewById(R.id.textviewusdtprice);
		linear57 = findViewById(R.id.linear57);
		linear58 = findViewById(R.id.linear58);
		textview_tether_usdtbold = findViewById(R.id.textview_tether_usdtbold);
		textview_tether_value = findViewById(R.id.textview_tether_value);
		imageview20 = findViewById(R.id.imageview20);
		linear60 = findViewById(R.id.linear60);
		linear61 = findViewById(R.id.linear61);
		linear62 = findViewById(R.id.linear62);
		linear63 = findViewById(R.id.linear63);
		textview35bold = findViewById(R.id.textview35bold);
		textview49 = findViewById(R.id.textview49);
		textviewvlxprice = findViewById(R.id.textviewvlxprice);
		linear64 = findViewById(R.id.linear64);
		linear65 = findViewById(R.id.linear65);
		textviewVLX_balbold = findViewById(R.id.textviewVLX_balbold);
		textviewVLX_value = findViewById(R.id.textviewVLX_value);
		imageview21 = findViewById(R.id.imageview21);
		linear67 = findViewById(R.id.linear67);
		linear68 = findViewById(R.id.linear68);
		linear69 = findViewById(R.id.linear69);
		linear70 = findViewById(R.id.linear70);
		textview39bold = findViewById(R.id.textview39bold);
		textview51 = findViewById(R.id.textview51);
		text_piprice = findViewById(R.id.text_piprice);
		linear71 = findViewById(R.id.linear71);
		linear72 = findViewById(R.id.linear72);
		textviewpibalancebold = findViewById(R.id.textviewpibalancebold);
		textviewpivalue = findViewById(R.id.textviewpivalue);
		imageview22 = findViewById(R.id.imageview22);
		linear74 = findViewById(R.id.linear74);
		linear75 = findViewById(R.id.linear75);
		linear76 = findViewById(R.id.linear76);
		linear77 = findViewById(R.id.linear77);
		textview43bold = findViewById(R.id.textview43bold);
		textview50 = findViewById(R.id.textview50);
		text_dogeprice = findViewById(R.id.text_dogeprice);
		linear78 = findViewById(R.id.linear78);
		linear79 = findViewById(R.id.linear79);
		textviewdogebalancebold = findViewById(R.id.textviewdogebalancebold);
		textviewdogevalue = findViewById(R.id.textviewdogevalue);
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
		mapuser = new RequestNetwork(this);
		loginData = getSharedPreferences("loginData", Activity.MODE_PRIVATE);
		sp = getSharedPreferences("sp", Activity.MODE_PRIVATE);
		crypto_prices = new RequestNetwork(this);
		
		receive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		linear_withdraw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Opens the withdraw screen. This button and the two below navigate without
				// extras, but any extras a coin tile left on i_wallet still ride along.
				i_wallet.setClass(getApplicationContext(), WithdrawAmoutActivity.class);
				startActivity(i_wallet);
			}
		});
		
		linear_swap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i_wallet.setClass(getApplicationContext(), ConvertActivity.class);
				startActivity(i_wallet);
			}
		});
		
		linear_history.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i_wallet.setClass(getApplicationContext(), HistoryActivity.class);
				startActivity(i_wallet);
			}
		});
		
		Bitcoin_linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The detail screen receives the displayed strings exactly as shown, including the
				// "$" prefix on price and value, so it must parse or show them as text. Before a
				// reply arrives these are whatever the layout holds.
				i_wallet.setClass(getApplicationContext(), CryptoProfileActivity.class);
				i_wallet.putExtra("ticker", "BTC");
				i_wallet.putExtra("price", text_bitcoinprice.getText().toString());
				
				i_wallet.putExtra("balance", bitcoin_balancebold.getText().toString());
				i_wallet.putExtra("value", bitcoin_value.getText().toString());
				startActivity(i_wallet);
			}
		});
		
		linear_usdt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The price sent for USDT comes from textviewusdtprice, which neither listener
				// updates, so it always carries the layout's text.
				i_wallet.setClass(getApplicationContext(), CryptoProfileActivity.class);
				i_wallet.putExtra("ticker", "USDT");
				i_wallet.putExtra("price", textviewusdtprice.getText().toString());
				
				i_wallet.putExtra("balance", textview_tether_usdtbold.getText().toString());
				i_wallet.putExtra("value", textview_tether_value.getText().toString());
				startActivity(i_wallet);
			}
		});
		
		linear_vlx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Balance and value for VLX come from the account reply, and the price from its
				// vlx_price key, not from the market price request.
				i_wallet.setClass(getApplicationContext(), CryptoProfileActivity.class);
				i_wallet.putExtra("ticker", "VLX");
				i_wallet.putExtra("price", textviewvlxprice.getText().toString());
				
				// Ambil nilai balance dari VLX
				i_wallet.putExtra("balance", textviewVLX_balbold.getText().toString());
				i_wallet.putExtra("value", textviewVLX_value.getText().toString());
				startActivity(i_wallet);
			}
		});
		
		linear_pi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The price comes from the market price list (id "pi-network"), while balance and
				// value come from views that neither listener sets.
				i_wallet.setClass(getApplicationContext(), CryptoProfileActivity.class);
				i_wallet.putExtra("ticker", "PI");
				i_wallet.putExtra("price", text_piprice.getText().toString());
				
				// Ambil nilai balance dari PI
				i_wallet.putExtra("balance", textviewpibalancebold.getText().toString());
				i_wallet.putExtra("value", textviewpivalue.getText().toString());
				startActivity(i_wallet);
			}
		});
		
		linear_doge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i_wallet.setClass(getApplicationContext(), CryptoProfileActivity.class);
				i_wallet.putExtra("ticker", "DOGE");
				i_wallet.putExtra("price", text_dogeprice.getText().toString());
				
				// Ambil nilai balance dari DOGE
				i_wallet.putExtra("balance", textviewdogebalancebold.getText().toString());
				i_wallet.putExtra("value", textviewdogevalue.getText().toString());
				startActivity(i_wallet);
			}
		});
		
		// Bottom navigation: each tab starts its screen with no transition animation and leaves
		// this activity on the back stack.
		linear7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), HomeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		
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
		
		// Handles the account reply. Each view is filled in order, and a missing key throws a
		// NullPointerException into the catch, so views set before that key keep their new text
		// while later ones, including the cached balance, stay unchanged.
		_mapuser_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				result = _param2;
				try {
					// This replaces the request-parameter map with the parsed response; a body that
					// is not a JSON object is caught below like a missing key.
					map = new Gson().fromJson(result, new TypeToken<HashMap<String, Object>>(){}.getType());
					
					// Update data Total Balance
					total_balance.setText("$".concat(map.get("total_balance").toString()));
					
					// Tampilkan Saldo USDT/Tether dari PHP
					textview_tether_usdtbold.setText(map.get("tether_usdt").toString()); 
					textview_tether_value.setText("$".concat(map.get("tether_usdt").toString()));

					// --- Logika update VLX Balance/Value dari PHP ---
					textviewVLX_balbold.setText(map.get("balance").toString());
					textviewVLX_value.setText("$".concat(map.get("vlx_value_usdt").toString()));
					
					// Logika SharedPreference
					sp.edit().putString("balance", map.get("total_balance").toString()).commit();
					textviewvlxprice.setText("$".concat(map.get("vlx_price").toString()));
	
				} catch (Exception e) {
					// Tangkap error (misalnya key tidak ada di respons JSON)
					SketchwareUtil.showMessage(getApplicationContext(), "Failed to load balances. Please try again.");
				}
			}
			
			// A failed account request shows nothing and leaves the cached or layout values on
			// screen.
			@Override
			public void onErrorResponse(String _param1, String _param2) {

			}
		};
		
		// Parses the market reply as a JSON array of coin objects and routes each price by its
		// "id" field. Ids other than the three matched are ignored.
		_crypto_prices_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				prices_response = _param2;

				try {
					Type listType = new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType();
					// An empty body makes fromJson return null, and a non-array body throws; in
					// both cases the catch below shows a toast with the exception text.
					ArrayList<HashMap<String, Object>> priceList = new Gson().fromJson(prices_response, listType);

					for (HashMap<String, Object> coin : priceList) {
						String coinId = coin.get("id").toString();
						// The local price shadows the field of the same name. The value is a Gson
						// Double, so a current_price of 65000 becomes "$65000.0".
						String price = "$" + coin.get("current_price").toString();

						// A coin without an "id" throws inside the loop, so prices set for earlier
						// coins stay while later ones are skipped.
						if (coinId.equals("bitcoin")) {
							text_bitcoinprice.setText(price);
						} else if (coinId.equals("dogecoin")) {
							text_dogeprice.setText(price);
						} else if (coinId.equals("pi-network")) {
							text_piprice.setText(price);
						}
					}
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "Error parsing prices: " + e.toString(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onErrorResponse(String _param1, String _param2) {
                // Shows a generic notice and then the error text that RequestNetwork passed in.
                SketchwareUtil.showMessage(getApplicationContext(), "Failed to fetch prices. Please check internet or try again.");
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};
	}

	/**
	 * Sends the account request first and the price request last, with the styling in between.
	 * Both replies arrive through the listeners, so neither view update depends on the other
	 * request.
	 */
	private void initializeLogic() {
		// With no saved login the email is an empty string, and the request is still sent with it.
		userEmail = loginData.getString("userEmail", "");
		// A fresh map keeps only the email as a parameter; the reply listener later replaces this
		// object entirely.
		map = new HashMap<>();
		map.put("email", userEmail);
		mapuser.setParams(map, 0);
		mapuser.startRequestNetwork("POST", "https://api.example/get_user_data.php", "", _mapuser_request_listener);
		// Each anonymous GradientDrawable subclass adds getIns as a chained setter returning
		// itself. A 360 px corner radius gives fully rounded ends to any button up to 720 px tall.
		linear_withdraw.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(360, 0xFF2196F3));
		linear_swap.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(360, 0xFF2196F3));
		linear_deposit.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(360, 0xFF82B1FF));
		linear_history.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(360, 0xFF2196F3));
		// The bottom bar gets a 2 px blue outline over a white fill with square corners, and the
		// elevation below casts its shadow.
		linear_bottom.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c) {
				this.setStroke(a,b);
				this.setColor(c);
				return this;
			}
		}.getIns(2, 0xFF2196F3, 0xFFFFFFFF));
		linear_bottom.setElevation(10f);
		textview1top.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/manropeextrabold.ttf"), Typeface.BOLD);
		total_balance.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_18ptbold.ttf"), Typeface.BOLD);
		textview26send.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview27receive.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview11swap.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview12history.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview2totalbal.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		// Passing Typeface.BOLD with the regular font file makes the view draw it bold, and
		// Android synthesizes the bold when the file has no bold face.
		textview47bold.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		textview18bolt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		textview48.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		text_bitcoinprice.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		bitcoin_balancebold.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		bitcoin_value.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview31bold.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		textviewusdtprice.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview_tether_usdtbold.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		textview_tether_value.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview35bold.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		textview49.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textviewvlxprice.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textviewVLX_balbold.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textviewVLX_value.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview39bold.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		text_piprice.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textviewpibalancebold.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		textviewpivalue.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview43bold.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		textview50.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		text_dogeprice.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textviewdogebalancebold.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		textviewdogevalue.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview6.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview7.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview9.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview10.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview51.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		// Shows the last cached total immediately so the screen is not blank until the account
		// reply arrives. The reply listener then overwrites it with the "$"-prefixed value.
		if (sp.contains("balance")) {
			total_balance.setText(sp.getString("balance", ""));
		}
		// The coin tiles use a 30 px radius and a light blue fill, and linear42 below gets the
		// same radius in white with a small elevation.
		Bitcoin_linear.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(30, 0xFFBBDEFB));
		linear_usdt.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(30, 0xFFBBDEFB));
		linear_vlx.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(30, 0xFFBBDEFB));
		linear_pi.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(30, 0xFFBBDEFB));
		linear_doge.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(30, 0xFFBBDEFB));
		linear42.setElevation(5f);
		linear42.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(30, 0xFFFFFFFF));
		// Asks the public price API for USD market data on the three coin ids matched in
		// _crypto_prices_request_listener.
		crypto_prices.startRequestNetwork("GET", "https://api.coingecko.com/api/v3/coins/markets?vs_currency=usd&ids=bitcoin,dogecoin,pi-network", "", _crypto_prices_request_listener);
	}
	/**
	 * Finishes this activity; the screen that started it, if still on the back stack, is shown
	 * again.
	 */
	@Override
	public void onBackPressed() {
		finish();
    }
	
	/**
	 * Runs on every start, including a return from a pushed screen, so the fade applies each time
	 * this activity becomes visible.
	 */
	@Override
	public void onStart() {
		super.onStart();
		overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
	}

	/**
	 * Cancelling the timer discards any scheduled tasks and lets its thread end, so it does not
	 * outlive the activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		_timer.cancel();
	}

	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}

	@Deprecated
	public int getLocationX(View _v) {
		int[] _location = new int[2];_v.getLocationInWindow(_location); return _location[0];
	}

	@Deprecated
	public int getLocationY(View _v) {
		int[] _location = new int[2];_v.getLocationInWindow(_location); return _location[1];
	}

	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();return random.nextInt(_max - _min + 1) + _min;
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
