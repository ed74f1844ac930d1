/*
 * Shows the signed-in user's referral code, referral count and referral bonus, and lets the user
 * share or copy the code and claim the bonus. On view creation, initialize binds the views, sets
 * the click handlers and builds two request listeners. initializeLogic then styles the views and
 * posts the stored email to fetch the user's data. The fetch listener fills in the code, count and
 * bonus, saves the code to the loginData preferences, and enables the claim button only when the
 * bonus is above zero. The claim button posts the same stored email, and its listener turns the
 * reply text into a toast.
 */
package com.solledex.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class InviteFrensFragmentActivity extends Fragment {
	
	private Timer _timer = new Timer();
	private TimerTask timer;
	/**
	 * Preferences file loginData: read for userEmail, and written with referral_code after a
	 * successful user-data fetch.
	 */
	private SharedPreferences loginData;
	/**
	 * Sends the claim request. Its listener field is assigned later in initialize than the click
	 * handler that uses it, which works because the field is only read when the button is clicked.
	 */
	private RequestNetwork mapClaim;
	private RequestNetwork.RequestListener _mapClaim_request_listener;
	
	private ScrollView vscroll1;
	private LinearLayout linear3;
	private LinearLayout biglinear;
	private TextView textview12invitecode;
	private LinearLayout linear19;
	private LinearLayout shared;
	private LinearLayout linear24;
	private TextView textview15letgetstart;
	private TextView textview16sublet;
	private LinearLayout linear20;
	private LinearLayout linear21;
	private TextView textview17;
	private LinearLayout linear_Refer_code;
	private LinearLayout linear_Copy;
	private TextView refer_code;
	private ImageView imageview21;
	private TextView textview20;
	private TextView textview27totalre;
	private TextView totalrefer;
	private LinearLayout linear23;
	private Button buttonClaim;
	private TextView textview28rewardbal;
	private TextView referralbonus;
	
	private RequestNetwork mapuser;
	private RequestNetwork.RequestListener _mapuser_request_listener;
	
	@Override
	@NonNull
	public View onCreateView(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _container, @Nullable Bundle _savedInstanceState) {
		// Inflated without attaching to the container, because the fragment manager adds the
		// returned view itself.
		View _v = _inflater.inflate(R.layout.invite_frens_fragment, _container, false);
		// initialize must run before initializeLogic, which relies on the loginData, mapuser and
		// listener fields it creates.
		initialize(_savedInstanceState, _v);
		initializeLogic();
		return _v;
	}
	
	private void initialize(Bundle _savedInstanceState, View _v) {
		vscroll1 = _v.findViewById(R.id.vscroll1);
		linear3 = _v.findViewById(R.id.linear3);
		biglinear = _v.findViewById(R.id.biglinear);
		textview12invitecode = _v.findViewById(R.id.textview12invitecode);
		linear19 = _v.findViewById(R.id.linear19);
		shared = _v.findViewById(R.id.shared);
		linear24 = _v.findViewById(R.id.linear24);
		textview15letgetstart = _v.findViewById(R.id.textview15letgetstart);
		textview16sublet = _v.findViewById(R.id.textview16sublet);
		linear20 = _v.findViewById(R.id.linear20);
		linear21 = _v.findViewById(R.id.linear21);
		textview17 = _v.findViewById(R.id.textview17);
		linear_Refer_code = _v.findViewById(R.id.linear_Refer_code);
		linear_Copy = _v.findViewById(R.id.linear_Copy);
		refer_code = _v.findViewById(R.id.refer_code);
		imageview21 = _v.findViewById(R.id.imageview21);
		textview20 = _v.findViewById(R.id.textview20);
		textview27totalre = _v.findViewById(R.id.textview27totalre);
		totalrefer = _v.findViewById(R.id.totalrefer);
		linear23 = _v.findViewById(R.id.linear23);
		buttonClaim = _v.findViewById(R.id.buttonClaim);
		textview28rewardbal = _v.findViewById(R.id.textview28rewardbal);
		referralbonus = _v.findViewById(R.id.referralbonus);
		// Both request helpers take the hosting Activity, so this cast needs the fragment to be
		// attached to an Activity context.
		mapuser = new RequestNetwork((Activity)getContext());
		
		loginData = getContext().getSharedPreferences("loginData", Activity.MODE_PRIVATE);
		mapClaim = new RequestNetwork((Activity)getContext());
		
		shared.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				// The message embeds the code currently shown in refer_code. Until the user-data
				// fetch succeeds, that is the view's initial text.
				String shareBody = "Orbit Chain is a new digital currency you can mine from your phone.\n\n Use my invite code: ".concat(refer_code.getText().toString().concat(" Download the app: https://orbitchain.example\n\nJoin now and start earning free VLX coins daily."));
				share.putExtra(Intent.EXTRA_TEXT, shareBody);
				startActivity(Intent.createChooser(share, "Refer friends to join Orbit Chain"));
			}
		});
		
		// Copies the displayed code, not the stored preference, as plain text under the label
		// clipboard.
		linear_Copy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
				((ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", refer_code.getText().toString()));
				SketchwareUtil.showMessage(getContext().getApplicationContext(), "Copied");
			}
		});
		
		buttonClaim.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// A fresh map on each click, so no key from an earlier request carries over. An
				// empty string is sent when no userEmail is stored.
				claimMap = new HashMap<>();
				claimMap.put("email", loginData.getString("userEmail", ""));
				mapClaim.setParams(claimMap, 0);
				// _mapClaim_request_listener is read at click time, by which point initialize has
				// assigned it.
				mapClaim.startRequestNetwork("POST", "https://orbitchain.example/claim_referral_bonus.php", "", _mapClaim_request_listener);
			}
		});
		
		_mapuser_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// The raw response body is the second callback argument; the first and third are
				// not used here.
				result = _param2;
				try {
					// Gson parses JSON numbers inside an Object map as Double, which is why count
					// and bonus go through toString and Double.parseDouble.
					map = new Gson().fromJson(result, new TypeToken<HashMap<String, Object>>(){}.getType());
					refer_code.setText(map.get("referral_code").toString());
					// Truncates the parsed count to a whole number: a total_refer of 5 arrives as
					// 5.0 and is shown as 5.
					totalrefer.setText(String.valueOf((long)(Double.parseDouble(map.get("total_refer").toString()))));
					// The bonus is shown as received, so a JSON number 12 is displayed as 12.0
					// followed by the unit suffix.
					referralbonus.setText(map.get("referral_bonus").toString().concat(" VLX"));
					// commit writes synchronously on the calling thread, storing the code under
					// referral_code.
					loginData.edit().putString("referral_code", map.get("referral_code").toString()).commit();
					// Any positive bonus, for example 0.5, enables the claim button. Zero or a
					// negative value leaves it disabled, with the same background initializeLogic
					// sets as the default.
					if (Double.parseDouble(map.get("referral_bonus").toString()) > 0) {
						buttonClaim.setEnabled(true);
						buttonClaim.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(360, 0xFFFF3B30));
						buttonClaim.setTextColor(0xFFFFFFFF);
					}
					else {
						buttonClaim.setTextColor(0xFFFFFFFF);
						buttonClaim.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(360, 0xFFBBDEFB));
						buttonClaim.setEnabled(false);
					}
				}catch (Exception e) {
					SketchwareUtil.showMessage(getContext().getApplicationContext(), "Failed to load referral data. Please try again.");
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		_mapClaim_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				claim_response = _param2;
				
				// Matching uses contains, checked in order. claimed_ returns early, so a success
				// reply shows no other toast. The later checks are independent, so a reply holding
				// several keys shows one toast for each.
				if (claim_response.contains("claimed_")) {
					SketchwareUtil.showMessage(getContext().getApplicationContext(), "Claim successful ");
					return;
				}
				if (claim_response.contains("no_bonus")) {
					SketchwareUtil.showMessage(getContext().getApplicationContext(), "No referral bonus available");
				}
				if (claim_response.contains("claim_limit_reached")) {
					SketchwareUtil.showMessage(getContext().getApplicationContext(), "Claim limit reached at your level");
				}
				if (claim_response.contains("missing_email")) {
					SketchwareUtil.showMessage(getContext().getApplicationContext(), "Email missing");
				}
				if (claim_response.contains("update_failed")) {
					SketchwareUtil.showMessage(getContext().getApplicationContext(), "Error Claiming bonus ");
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
	}
	
	private void initializeLogic() {
		// The stored email, or an empty string when it is absent, is the only request parameter.
		userEmail = loginData.getString("userEmail", "");
		// Replaces map with the request parameters; the fetch listener later overwrites this same
		// field with the parsed response.
		map = new HashMap<>();
		map.put("email", userEmail);
		mapuser.setParams(map, 0);
		// The reply is handled by _mapuser_request_listener, which fills the referral fields and
		// sets the claim button state.
		mapuser.startRequestNetwork("POST", "https://orbitchain.example/get_user_data.php", "", _mapuser_request_listener);
		// Each background is an anonymous GradientDrawable whose getIns sets the corner radius and
		// fill colour and returns itself, so creation and setup fit in one expression.
		shared.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(360, 0xFFFF3B30));
		shared.setElevation(5f);
		linear20.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(25, 0xFFBBDEFB));
		linear_Refer_code.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(15, 0xFFE3F2FD));
		linear_Copy.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(15, 0xFFE3F2FD));
		// Each call loads a typeface from assets again, even though most views use the same font
		// file.
		buttonClaim.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview20.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview12invitecode.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/manropeextrabold.ttf"), Typeface.BOLD);
		referralbonus.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		totalrefer.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		refer_code.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		textview28rewardbal.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview15letgetstart.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
		textview16sublet.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview27totalre.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		textview17.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
		linear24.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(35, 0xFFE3F2FD));
		// This four-argument variant also sets a 3-pixel stroke in the given colour before the
		// fill.
		linear23.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(35, 3, 0xFF0D47A1, 0xFFE3F2FD));
		// Default claim button style; the fetch listener restyles and enables the button when the
		// bonus is positive.
		buttonClaim.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(360, 0xFFBBDEFB));
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the fragment's timer along with any tasks still scheduled on it.
		_timer.cancel();
	}
	/**
	 * Shared by initializeLogic (request parameters) and the fetch listener (parsed response).
	 */
	private HashMap<String, Object> map = new HashMap<>();
	private String result = "";
	private HashMap<String, Object> claimMap = new HashMap<>();
	/**
	 * Raw reply from the claim request, tested by substring in the claim listener.
	 */
	private String claim_response = "";
	private String userEmail = "";
	
}
