/*
 * Presents ten purchasable miner tiers as styled cards and hands the chosen tier to
 * WalletAddressActivity. onCreate inflates the layout, binds every view and click listener in
 * initialize, sets the Mobile Ads request configuration, and only then runs initializeLogic, which
 * needs the bound fields to apply rounded backgrounds and an asset font. All ten button listeners
 * share one Intent field, rewriting the same three String extras (amount, minerlevel,
 * profitperhour) before each launch. The system back action and the top image both just finish the
 * screen, and the trailing helper methods work independently of the screen's state.
 */
package com.solledex.app;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Holds one field per view in R.layout.boost; every view field stays null until initialize runs,
 * so nothing may touch them before onCreate has called it.
 */
public class BoostActivity extends AppCompatActivity {
	
	/**
	 * linear1, vscroll1 and the numbered linear fields are layout containers that are only bound;
	 * of the containers, just linear_level1 through linear_level10 are restyled later.
	 */
	private LinearLayout linear1;
	private ScrollView vscroll1;
	private LinearLayout linear80;
	private TextView textview1;
	private ImageView imageview1;
	private TextView textview96bolt;
	private LinearLayout linear81;
	private LinearLayout linear2;
	/**
	 * The ten tier card containers; initializeLogic gives each one the same outlined, rounded
	 * background.
	 */
	private LinearLayout linear_level1;
	private LinearLayout linear_level2;
	private LinearLayout linear_level3;
	private LinearLayout linear_level4;
	private LinearLayout linear_level5;
	private LinearLayout linear_level6;
	private LinearLayout linear_level7;
	private LinearLayout linear_level8;
	private LinearLayout linear_level9;
	private LinearLayout linear_level10;
	private LinearLayout linear78;
	private LinearLayout linear15;
	private LinearLayout linear40;
	/**
	 * button1 is the first tier's button, the one whose listener sends the Pebble tier; the other
	 * nine follow the button_levelN naming.
	 */
	private Button button1;
	private TextView sparkminerbolt;
	/**
	 * samount, sprofitperhour and the similar amount and per-hour views are only restyled by this
	 * class; their text comes from the layout, not from the values the listeners send.
	 */
	private TextView samount;
	private TextView textview6;
	private TextView sprofitperhour;
	private TextView textview51;
	private TextView textview52;
	private LinearLayout linear22;
	private LinearLayout linear18;
	private LinearLayout linear41;
	/**
	 * button_level2 to button_level10 are the remaining tier buttons; their listeners differ from
	 * button1's only in the three extra values.
	 */
	private Button button_level2;
	private TextView boltminerbolt;
	private TextView bamount;
	private TextView textview9;
	private TextView bprofitperhour;
	private TextView textview53;
	private TextView textview54;
	private LinearLayout linear31;
	private LinearLayout linear29;
	private LinearLayout linear42;
	private Button button_level3;
	private TextView surgeminerbolt;
	private TextView suamount;
	private TextView textview13;
	private TextView suprofitperhour;
	private TextView textview55;
	private TextView textview56;
	private LinearLayout linear64;
	private LinearLayout linear63;
	private LinearLayout linear65;
	private Button button_level4;
	private TextView textview68bolt;
	private TextView textview72;
	private TextView textview69;
	private TextView textview70;
	private TextView textview73;
	private TextView textview74;
	private LinearLayout linear60;
	private LinearLayout linear59;
	private LinearLayout linear61;
	private TextView textview97bolt;
	private Button button_level5;
	private TextView textview61bolt;
	private TextView textview65;
	private TextView textview62;
	private TextView textview63;
	private TextView textview66;
	private TextView textview67;
	private LinearLayout linear68;
	private LinearLayout linear67;
	private LinearLayout linear69;
	private TextView textview98bolt;
	private Button button_level6;
	private TextView textview75;
	private TextView textview79;
	private TextView textview76;
	private TextView textview77;
	private TextView textview80;
	private TextView textview81;
	private LinearLayout linear72;
	private LinearLayout linear71;
	private LinearLayout linear73;
	private TextView textview99bolt;
	private Button button_level7;
	private TextView textview82bolt;
	private TextView textview86;
	private TextView textview83;
	private TextView textview84;
	private TextView textview87;
	private TextView textview88;
	private LinearLayout linear28;
	private LinearLayout linear26;
	private LinearLayout linear43;
	private TextView textview100bolt;
	private Button button_level8;
	private TextView blazeminerbolt;
	private TextView blazeamount;
	private TextView textview17;
	private TextView blazeprofitperhour;
	private TextView textview57;
	private TextView textview58;
	private LinearLayout linear76;
	private LinearLayout linear75;
	private LinearLayout linear77;
	private TextView textview101bolt;
	private Button button_level9;
	private TextView textview89bolt;
	private TextView textview93;
	private TextView textview90;
	private TextView textview91;
	private TextView textview94;
	private TextView textview95;
	private LinearLayout linear25;
	private LinearLayout linear23;
	private LinearLayout linear44;
	private TextView textview102bolt;
	private Button button_level10;
	private TextView infernominerbolt;
	private TextView infernoamount;
	private TextView textview21;
	private TextView infernoprofitperhour;
	private TextView textview59;
	private TextView textview60;
	
	/**
	 * Shared by all ten listeners rather than created per click; because every listener calls
	 * setClass and writes all three keys, each launch carries the values of the button just
	 * tapped, with nothing left over from an earlier tap.
	 */
	private Intent intent = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.boost);
		initialize(_savedInstanceState);
		
				// Starts the Mobile Ads SDK; the call is repeated each time this activity is
				// created, for example after a configuration change.
				MobileAds.initialize(this);
				// With no arguments Arrays.asList yields an empty, fixed-size list, so the
				// configuration registers no test devices; adding an ID string here would mark
				// that device as a test device for ad requests.
				List<String> testDeviceIds = Arrays.asList();
		RequestConfiguration configuration =
			new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
		// The request configuration is global to the SDK, so it also governs ad requests made
		// later from other screens of the app.
		MobileAds.setRequestConfiguration(configuration);
		
		// Runs last because it styles views that initialize has just bound.
		initializeLogic();
	}
	
	/**
	 * Binds each field by ID and then attaches the click listeners; the casts assume the layout
	 * declares matching widget types, so a mismatch throws ClassCastException here, while a
	 * missing ID leaves the field null until its first use.
	 */
	private void initialize(Bundle _savedInstanceState) {
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		vscroll1 = (ScrollView) findViewById(R.id.vscroll1);
		linear80 = (LinearLayout) findViewById(R.id.linear80);
		textview1 = (TextView) findViewById(R.id.textview1);
		imageview1 = (ImageView) findViewById(R.id.imageview1);
		textview96bolt = (TextView) findViewById(R.id.textview96bolt);
		linear81 = (LinearLayout) findViewById(R.id.linear81);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		linear_level1 = (LinearLayout) findViewById(R.id.linear_level1);
		linear_level2 = (LinearLayout) findViewById(R.id.linear_level2);
		linear_level3 = (LinearLayout) findViewById(R.id.linear_level3);
		linear_level4 = (LinearLayout) findViewById(R.id.linear_level4);
		linear_level5 = (LinearLayout) findViewById(R.id.linear_level5);
		linear_level6 = (LinearLayout) findViewById(R.id.linear_level6);
		linear_level7 = (LinearLayout) findViewById(R.id.linear_level7);
		linear_level8 = (LinearLayout) findViewById(R.id.linear_level8);
		linear_level9 = (LinearLayout) findViewById(R.id.linear_level9);
		linear_level10 = (LinearLayout) findViewById(R.id.linear_level10);
		linear78 = (LinearLayout) findViewById(R.id.linear78);
		linear15 = (LinearLayout) findViewById(R.id.linear15);
		linear40 = (LinearLayout) findViewById(R.id.linear40);
		button1 = (Button) findViewById(R.id.button1);
		sparkminerbolt = (TextView) findViewById(R.id.sparkminerbolt);
		samount = (TextView) findViewById(R.id.samount);
		textview6 = (TextView) findViewById(R.id.textview6);
		sprofitperhour = (TextView) findViewById(R.id.sprofitperhour);
		textview51 = (TextView) findViewById(R.id.textview51);
		textview52 = (TextView) findViewById(R.id.textview52);
		linear22 = (LinearLayout) findViewById(R.id.linear22);
		linear18 = (LinearLayout) findViewById(R.id.linear18);
		linear41 = (LinearLayout) findViewById(R.id.linear41);
		button_level2 = (Button) findViewById(R.id.button_level2);
		boltminerbolt = (TextView) findViewById(R.id.boltminerbolt);
		bamount = (TextView) findViewById(R.id.bamount);
		textview9 = (TextView) findViewById(R.id.textview9);
		bprofitperhour = (TextView) findViewById(R.id.bprofitperhour);
		textview53 = (TextView) findViewById(R.id.textview53);
		textview54 = (TextView) findViewById(R.id.textview54);
		linear31 = (LinearLayout) findViewById(R.id.linear31);
		linear29 = (LinearLayout) findViewById(R.id.linear29);
		linear42 = (LinearLayout) findViewById(R.id.linear42);
		button_level3 = (Button) findViewById(R.id.button_level3);
		surgeminerbolt = (TextView) findViewById(R.id.surgeminerbolt);
		suamount = (TextView) findViewById(R.id.suamount);
		textview13 = (TextView) findViewById(R.id.textview13);
		suprofitperhour = (TextView) findViewById(R.id.suprofitperhour);
		textview55 = (TextView) findViewById(R.id.textview55);
		textview56 = (TextView) findViewById(R.id.textview56);
		linear64 = (LinearLayout) findViewById(R.id.linear64);
		linear63 = (LinearLayout) findViewById(R.id.linear63);
		linear65 = (LinearLayout) findViewById(R.id.linear65);
		button_level4 = (Button) findViewById(R.id.button_level4);
		textview68bolt = (TextView) findViewById(R.id.textview68bolt);
		textview72 = (TextView) findViewById(R.id.textview72);
		textview69 = (TextView) findViewById(R.id.textview69);
		textview70 = (TextView) findViewById(R.id.textview70);
		textview73 = (TextView) findViewById(R.id.textview73);
		textview74 = (TextView) findViewById(R.id.textview74);
		linear60 = (LinearLayout) findViewById(R.id.linear60);
		linear59 = (LinearLayout) findViewById(R.id.linear59);
		linear61 = (LinearLayout) findViewById(R.id.linear61);
		textview97bolt = (TextView) findViewById(R.id.textview97bolt);
		button_level5 = (Button) findViewById(R.id.button_level5);
		textview61bolt = (TextView) findViewById(R.id.textview61bolt);
		textview65 = (TextView) findViewById(R.id.textview65);
		textview62 = (TextView) findViewById(R.id.textview62);
		textview63 = (TextView) findViewById(R.id.textview63);
		textview66 = (TextView) findViewById(R.id.textview66);
		textview67 = (TextView) findViewById(R.id.textview67);
		linear68 = (LinearLayout) findViewById(R.id.linear68);
		linear67 = (LinearLayout) findViewById(R.id.linear67);
		linear69 = (LinearLayout) findViewById(R.id.linear69);
		textview98bolt = (TextView) findViewById(R.id.textview98bolt);
		button_level6 = (Button) findViewById(R.id.button_level6);
		textview75 = (TextView) findViewById(R.id.textview75);
		textview79 = (TextView) findViewById(R.id.textview79);
		textview76 = (TextView) findViewById(R.id.textview76);
		textview77 = (TextView) findViewById(R.id.textview77);
		textview80 = (TextView) findViewById(R.id.textview80);
		textview81 = (TextView) findViewById(R.id.textview81);
		linear72 = (LinearLayout) findViewById(R.id.linear72);
		linear71 = (LinearLayout) findViewById(R.id.linear71);
		linear73 = (LinearLayout) findViewById(R.id.linear73);
		textview99bolt = (TextView) findViewById(R.id.textview99bolt);
		button_level7 = (Button) findViewById(R.id.button_level7);
		textview82bolt = (TextView) findViewById(R.id.textview82bolt);
		textview86 = (TextView) findViewById(R.id.textview86);
		textview83 = (TextView) findViewById(R.id.textview83);
		textview84 = (TextView) findViewById(R.id.textview84);
		textview87 = (TextView) findViewById(R.id.textview87);
		textview88 = (TextView) findViewById(R.id.textview88);
		linear28 = (LinearLayout) findViewById(R.id.linear28);
		linear26 = (LinearLayout) findViewById(R.id.linear26);
		linear43 = (LinearLayout) findViewById(R.id.linear43);
		textview100bolt = (TextView) findViewById(R.id.textview100bolt);
		button_level8 = (Button) findViewById(R.id.button_level8);
		blazeminerbolt = (TextView) findViewById(R.id.blazeminerbolt);
		blazeamount = (TextView) findViewById(R.id.blazeamount);
		textview17 = (TextView) findViewById(R.id.textview17);
		blazeprofitperhour = (TextView) findViewById(R.id.blazeprofitperhour);
		textview57 = (TextView) findViewById(R.id.textview57);
		textview58 = (TextView) findViewById(R.id.textview58);
		linear76 = (LinearLayout) findViewById(R.id.linear76);
		linear75 = (LinearLayout) findViewById(R.id.linear75);
		linear77 = (LinearLayout) findViewById(R.id.linear77);
		textview101bolt = (TextView) findViewById(R.id.textview101bolt);
		button_level9 = (Button) findViewById(R.id.button_level9);
		textview89bolt = (TextView) findViewById(R.id.textview89bolt);
		textview93 = (TextView) findViewById(R.id.textview93);
		textview90 = (TextView) findViewById(R.id.textview90);
		textview91 = (TextView) findViewById(R.id.textview91);
		textview94 = (TextView) findViewById(R.id.textview94);
		textview95 = (TextView) findViewById(R.id.textview95);
		linear25 = (LinearLayout) findViewById(R.id.linear25);
		linear23 = (LinearLayout) findViewById(R.id.linear23);
		linear44 = (LinearLayout) findViewById(R.id.linear44);
		textview102bolt = (TextView) findViewById(R.id.textview102bolt);
		button_level10 = (Button) findViewById(R.id.button_level10);
		infernominerbolt = (TextView) findViewById(R.id.infernominerbolt);
		infernoamount = (TextView) findViewById(R.id.infernoamount);
		textview21 = (TextView) findViewById(R.id.textview21);
		infernoprofitperhour = (TextView) findViewById(R.id.infernoprofitperhour);
		textview59 = (TextView) findViewById(R.id.textview59);
		textview60 = (TextView) findViewById(R.id.textview60);
		
		// The top image acts as a back control: finish closes this activity and returns to
		// whichever screen started it, passing no result.
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		// Tier one sends amount "10", name "Pebble" and "5.15" per hour. All three extras are
		// Strings, so WalletAddressActivity must read them with getStringExtra and parse any
		// numbers itself; reading them as int or double extras would return the defaults instead.
		// Card texts come from the layout, so changing a value here does not change what the card
		// shows.
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// setClass uses the context only for its package name, so the application context
				// serves as well as the activity; the launch itself goes through this activity's
				// startActivity, so no new-task flag is needed.
				intent.setClass(getApplicationContext(), WalletAddressActivity.class);
				intent.putExtra("amount", "10");
				intent.putExtra("minerlevel", "Pebble");
				intent.putExtra("profitperhour", "5.15");
				startActivity(intent);
			}
		});
		
		// Tier two sends "18" for "Crystal" at "10.6" per hour. The per-hour figure is not a fixed
		// fraction of the amount: 5.15 / 10 gives 0.515 for tier one, while 10.6 / 18 gives about
		// 0.589 here.
		button_level2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), WalletAddressActivity.class);
				intent.putExtra("amount", "18");
				intent.putExtra("minerlevel", "Crystal");
				intent.putExtra("profitperhour", "10.6");
				startActivity(intent);
			}
		});
		
		// Tier three sends "25" for "Ore" at "14.8", so 14.8 / 25 = 0.592 per unit of amount.
		button_level3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), WalletAddressActivity.class);
				intent.putExtra("amount", "25");
				intent.putExtra("minerlevel", "Ore");
				intent.putExtra("profitperhour", "14.8");
				startActivity(intent);
			}
		});
		
		// Tier four sends "35" for "Mineral" at "20.7", about 0.591 per unit of amount.
		button_level4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), WalletAddressActivity.class);
				intent.putExtra("amount", "35");
				intent.putExtra("minerlevel", "Mineral");
				intent.putExtra("profitperhour", "20.7");
				startActivity(intent);
			}
		});
		
		// Tier five sends "45" for "Core" at "57.0"; the ratio jumps here to 57.0 / 45 ≈ 1.267,
		// against about 0.59 for the three tiers before it. The ".0" is part of the String, so the
		// receiver sees "57.0", not "57".
		button_level5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), WalletAddressActivity.class);
				intent.putExtra("amount", "45");
				intent.putExtra("minerlevel", "Core");
				intent.putExtra("profitperhour", "57.0");
				startActivity(intent);
			}
		});
		
		// Tier six sends "55" for "Reactor" at "69.6", about 1.265 per unit of amount.
		button_level6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), WalletAddressActivity.class);
				intent.putExtra("amount", "55");
				intent.putExtra("minerlevel", "Reactor");
				intent.putExtra("profitperhour", "69.6");
				startActivity(intent);
			}
		});
		
		// Tier seven sends "65" for "Fusion" at "82.4", about 1.268 per unit of amount.
		button_level7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), WalletAddressActivity.class);
				intent.putExtra("amount", "65");
				intent.putExtra("minerlevel", "Fusion");
				intent.putExtra("profitperhour", "82.4");
				startActivity(intent);
			}
		});
		
		// Tier eight sends "75" for "Plasma" at "95.0", about 1.267 per unit; like tier five, the
		// value keeps its ".0" as text.
		button_level8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), WalletAddressActivity.class);
				intent.putExtra("amount", "75");
				intent.putExtra("minerlevel", "Plasma");
				intent.putExtra("profitperhour", "95.0");
				startActivity(intent);
			}
		});
		
		// Tier nine sends "85" for "Quantum" at "107.6", about 1.266 per unit of amount.
		button_level9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), WalletAddressActivity.class);
				intent.putExtra("amount", "85");
				intent.putExtra("minerlevel", "Quantum");
				intent.putExtra("profitperhour", "107.6");
				startActivity(intent);
			}
		});
		
		// Tier ten sends "100" for "Titan" at "126.8", exactly 1.268 per unit; from tier five on,
		// each per-hour value stays near 1.27 times its amount.
		button_level10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), WalletAddressActivity.class);
				intent.putExtra("amount", "100");
				intent.putExtra("minerlevel", "Titan");
				intent.putExtra("profitperhour", "126.8");
				startActivity(intent);
			}
		});
	}
	
	/**
	 * Styles the screen after binding: rounded backgrounds for the ten cards and the ten buttons,
	 * then the asset font for the text views and buttons. It sets no text and no listeners.
	 */
	private void initializeLogic() {
		// Each background is an anonymous GradientDrawable subclass whose getIns applies radius,
		// stroke and fill and returns itself, so it can be built inline inside setBackground. Each
		// view gets its own new drawable, which keeps them independent, since a drawable tracks a
		// single callback view.
		linear_level1.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int _round,  int _stroke, int _strokeColor ,int _color) {
				this.setCornerRadius(_round);
				this.setStroke(_stroke, _strokeColor);
				this.setColor(_color);
				return this;
			}
		}.getIns(35, 5, 0xFF2196F3, 0xFFFFFFFF));
		linear_level2.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int _round,  int _stroke, int _strokeColor ,int _color) {
				this.setCornerRadius(_round);
				this.setStroke(_stroke, _strokeColor);
				this.setColor(_color);
				return this;
			}
		}.getIns(35, 5, 0xFF2196F3, 0xFFFFFFFF));
		linear_level3.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int _round,  int _stroke, int _strokeColor ,int _color) {
				this.setCornerRadius(_round);
				this.setStroke(_stroke, _strokeColor);
				this.setColor(_color);
				return this;
			}
		}.getIns(35, 5, 0xFF2196F3, 0xFFFFFFFF));
		linear_level4.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int _round,  int _stroke, int _strokeColor ,int _color) {
				this.setCornerRadius(_round);
				this.setStroke(_stroke, _strokeColor);
				this.setColor(_color);
				return this;
			}
		}.getIns(35, 5, 0xFF2196F3, 0xFFFFFFFF));
		linear_level5.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int _round,  int _stroke, int _strokeColor ,int _color) {
				this.setCornerRadius(_round);
				this.setStroke(_stroke, _strokeColor);
				this.setColor(_color);
				return this;
			}
		}.getIns(35, 5, 0xFF2196F3, 0xFFFFFFFF));
		linear_level6.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int _round,  int _stroke, int _strokeColor ,int _color) {
				this.setCornerRadius(_round);
				this.setStroke(_stroke, _strokeColor);
				this.setColor(_color);
				return this;
			}
		}.getIns(35, 5, 0xFF2196F3, 0xFFFFFFFF));
		linear_level7.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int _round,  int _stroke, int _strokeColor ,int _color) {
				this.setCornerRadius(_round);
				this.setStroke(_stroke, _strokeColor);
				this.setColor(_color);
				return this;
			}
		}.getIns(35, 5, 0xFF2196F3, 0xFFFFFFFF));
		linear_level8.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int _round,  int _stroke, int _strokeColor ,int _color) {
				this.setCornerRadius(_round);
				this.setStroke(_stroke, _strokeColor);
				this.setColor(_color);
				return this;
			}
		}.getIns(35, 5, 0xFF2196F3, 0xFFFFFFFF));
		linear_level9.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int _round,  int _stroke, int _strokeColor ,int _color) {
				this.setCornerRadius(_round);
				this.setStroke(_stroke, _strokeColor);
				this.setColor(_color);
				return this;
			}
		}.getIns(35, 5, 0xFF2196F3, 0xFFFFFFFF));
		linear_level10.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int _round,  int _stroke, int _strokeColor ,int _color) {
				this.setCornerRadius(_round);
				this.setStroke(_stroke, _strokeColor);
				this.setColor(_color);
				return this;
			}
		}.getIns(35, 5, 0xFF2196F3, 0xFFFFFFFF));
		// Buttons use a two-argument getIns that sets only radius 30 and a fill, so unlike the
		// cards they get no outline.
		button1.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int _round,  int _color) {
				this.setCornerRadius(_round);
				this.setColor(_color);
				return this;
			}
		}.getIns(30, 0xFF2196F3));
		button_level2.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int _round,  int _color) {
				this.setCornerRadius(_round);
				this.setColor(_color);
				return this;
			}
		}.getIns(30, 0xFF2196F3));
		button_level3.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int _round,  int _color) {
				this.setCornerRadius(_round);
				this.setColor(_color);
				return this;
			}
		}.getIns(30, 0xFF2196F3));
		button_level4.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int _round,  int _color) {
				this.setCornerRadius(_round);
				this.setColor(_color);
				return this;
			}
		}.getIns(30, 0xFF2196F3));
		button_level5.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int _round,  int _color) {
				this.setCornerRadius(_round);
				this.setColor(_color);
				return this;
			}
		}.getIns(30, 0xFF2196F3));
		button_level6.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int _round,  int _color) {
				this.setCornerRadius(_round);
				this.setColor(_color);
				return this;
			}
		}.getIns(30, 0xFF2196F3));
		button_level6.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int _round,  int _color) {
				this.setCornerRadius(_round);
				this.setColor(_color);
				return this;
			}
		}.getIns(30, 0xFF2196F3));
		button_level7.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int _round,  int _color) {
				this.setCornerRadius(_round);
				this.setColor(_color);
				return this;
			}
		}.getIns(30, 0xFF2196F3));
		button_level8.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int _round,  int _color) {
				this.setCornerRadius(_round);
				this.setColor(_color);
				return this;
			}
		}.getIns(30, 0xFF2196F3));
		button_level9.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int _round,  int _color) {
				this.setCornerRadius(_round);
				this.setColor(_color);
				return this;
			}
		}.getIns(30, 0xFF2196F3));
		button_level10.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int _round,  int _color) {
				this.setCornerRadius(_round);
				this.setColor(_color);
				return this;
			}
		}.getIns(30, 0xFF2196F3));
		// Every setTypeface call loads the same asset path again; if the file is missing or
		// renamed under assets/fonts, createFromAsset throws and the activity fails to start.
		// NORMAL keeps the regular weight.
		textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		// Because the asset is a regular-weight font, bold is synthesized by the renderer rather
		// than taken from a bold font file.
		textview96bolt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		// Title views receive Typeface.BOLD over the regular font, the same synthesized bold as
		// textview96bolt.
		sparkminerbolt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		samount.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview6.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		sprofitperhour.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview51.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview52.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		// Buttons are restyled here as well, each with NORMAL, interleaved with the text views of
		// the same card.
		button_level2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		boltminerbolt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		bamount.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview9.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		bprofitperhour.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview53.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview54.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		button_level3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		surgeminerbolt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		suamount.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview13.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		suprofitperhour.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview55.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview56.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		button_level4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview68bolt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		textview72.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview69.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview70.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview73.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview74.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview97bolt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		button_level5.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview61bolt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		textview65.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview62.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview63.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview66.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview67.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview98bolt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		button_level6.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview75.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview79.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview76.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview77.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview80.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview81.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview99bolt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		button_level7.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview86.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview83.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview84.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview87.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview88.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview100bolt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		button_level8.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		blazeminerbolt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		blazeamount.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview17.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		blazeprofitperhour.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview57.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview58.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview101bolt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		button_level9.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview89bolt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		textview93.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview90.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview91.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview94.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview95.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview102bolt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		button_level10.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		infernominerbolt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		infernoamount.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview21.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		infernoprofitperhour.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview59.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview60.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		// button1 receives the font at the end rather than with its tier's other views; the order
		// has no visual effect because each call affects only its own view.
		button1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
	}
	
	/**
	 * Ends this screen directly, the same outcome as tapping the top image, and returns to the
	 * previous activity without a result.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Requests the platform fade-in and fade-out animations each time the activity becomes
		// visible, which includes coming back from WalletAddressActivity as well as the first
		// launch.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	
	/**
	 * Shows a short toast through the application context, so it needs no window of its own, but
	 * the toast takes no theme from this activity.
	 */
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Fills a two-element array with the view's position relative to its window, not the screen,
	 * and returns the x entry; the value is only meaningful once the view has been laid out.
	 */
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	/**
	 * Works like getLocationX but returns the y entry, index 1 of the same array.
	 */
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Returns a value in [_min, _max], both ends inclusive: for 3 and 5, nextInt(3) gives 0 to 2
	 * and adding 3 gives 3 to 5. The bound must be positive, so _max below _min throws
	 * IllegalArgumentException, and _min = Integer.MIN_VALUE with _max = Integer.MAX_VALUE
	 * overflows the bound to 0 and throws too. Each call builds a new Random.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Collects a ListView's checked positions as doubles. The SparseBooleanArray can hold false
	 * entries for positions that were unchecked, so only true values are kept; its keys are
	 * ascending, so the result comes out sorted. The list must use a choice mode, since
	 * getCheckedItemPositions returns null otherwise and size() would throw.
	 */
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>(); 
		SparseBooleanArray _arr = _list.getCheckedItemPositions() ;
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx)) 
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels with the current display density: an input of 16 at density 2.0
		// yields 32.0. The result is a float, so callers that need an int must round or cast it.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		// Width of the display area in pixels from the current resources, so after a rotation it
		// swaps with the height.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		// Height counterpart of getDisplayWidthPixels, read from the same DisplayMetrics and
		// likewise following the current orientation.
		return getResources().getDisplayMetrics().heightPixels;
	}
}
