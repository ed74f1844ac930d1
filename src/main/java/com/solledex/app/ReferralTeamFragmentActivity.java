/*
 * Shows the signed-in user's referral team as a list of cards. When the view is created, it reads
 * the saved referral code and email from the "loginData" preferences and starts two POST requests.
 * The JSON-array reply to the first request fills the RecyclerView in reversed order. The reply to
 * the second request, when it contains "success", overwrites the stored referral code. The
 * empty-state text is shown when the list is empty or the reply cannot be parsed, and hidden
 * otherwise. The listeners are built in initialize before initializeLogic starts the requests, so
 * that call order must be kept.
 */
package com.solledex.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class ReferralTeamFragmentActivity extends Fragment {
	
	
	private String response = "";
	private String userEmail = "";
	
	/**
	 * Rows parsed from the referral-team reply. Each row must carry "invitee_name" and
	 * "mining_status", because the adapter calls toString on both.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	
	/**
	 * Used twice: first as the email parameter map for the user-data request, then replaced by the
	 * parsed user-data reply.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	private HashMap<String, Object> data = new HashMap<>();
	private String result = "";
	private String referral_code = "";
	
	private LinearLayout linear1;
	private RecyclerView recyclerview1;
	private TextView textview1;
	
	private SharedPreferences loginData;
	private RequestNetwork referral_team;
	private RequestNetwork mapuser;
	
	

	@Override
	@NonNull
	public View onCreateView(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _container, @Nullable Bundle _savedInstanceState) {
		// attachToRoot is false because the fragment machinery adds the returned view to the
		// container itself.
		View _view = _inflater.inflate(R.layout.referral_team_fragment, _container, false);
		initialize(_savedInstanceState, _view);
		initializeLogic();
		return _view;
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	
	private void initialize(Bundle _savedInstanceState, View _view) {
		linear1 = _view.findViewById(R.id.linear1);
		recyclerview1 = _view.findViewById(R.id.recyclerview1);
		textview1 = _view.findViewById(R.id.textview1);
		// The casts to Activity require the fragment to be hosted by an Activity, which holds
		// while onCreateView runs.
		loginData = getContext().getSharedPreferences("loginData", Activity.MODE_PRIVATE);
		referral_team = new RequestNetwork((Activity) getContext());
		mapuser = new RequestNetwork((Activity) getContext());
		
		_referral_team_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				try {
					response = _response;
					// Gson returns null for an empty body. The size call below then throws, and
					// the catch shows the empty-state text. Numbers inside the maps arrive as
					// Double.
					listmap = new Gson().fromJson(response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					if (listmap.size() == 0) {
						textview1.setVisibility(View.VISIBLE);
					}
					else {
						textview1.setVisibility(View.GONE);
					}
					// The list is reversed in place before the adapter is built, so a reply of [A,
					// B, C] is displayed as C, B, A.
					Collections.reverse(listmap);
					// A fresh adapter is built on every reply, holding the same list instance as
					// listmap.
					recyclerview1.setAdapter(new Recyclerview1Adapter(listmap));
					recyclerview1.getAdapter().notifyDataSetChanged();
				}
				catch (Exception e) {
					textview1.setVisibility(View.VISIBLE);
				}
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
		
		_mapuser_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				result = _response;
				// This is a substring test on the raw body, not a check of a parsed field.
				if (result.contains("success")) {
					map = new Gson().fromJson(result, new TypeToken<HashMap<String, Object>>(){}.getType());
					// The stored value is the toString of the Gson value. A numeric code such as
					// 123 therefore becomes "123.0". commit writes synchronously.
					loginData.edit().putString("referral_code", map.get("referral_code").toString()).commit();
				}
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
	}
	private RequestNetwork.RequestListener _referral_team_request_listener;
	private RequestNetwork.RequestListener _mapuser_request_listener;
	
	private void initializeLogic() {
		// This reads the code saved before this screen opened. The user-data reply updates it only
		// after this request has been sent, so a refreshed code is used the next time the view is
		// created.
		referral_code = loginData.getString("referral_code", "");
		data = new HashMap<>();
		data.put("referral_code", referral_code);
		referral_team.setParams(data, 0);
		referral_team.startRequestNetwork("POST", "https://backend.example/get_referrals.php", "", _referral_team_request_listener);
		recyclerview1.setLayoutManager(new LinearLayoutManager(getContext()));
		userEmail = loginData.getString("userEmail", "");
		map = new HashMap<>();
		map.put("email", userEmail);
		mapuser.setParams(map, 0);
		mapuser.startRequestNetwork("POST", "https://backend.example/get_user_data.php", "", _mapuser_request_listener);
		textview1.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
	}
	
	/**
	 * Item count comes from _data, while rows are read from the fragment's listmap. Both refer to
	 * the list passed in when the adapter was built.
	 */
	public class Recyclerview1Adapter extends RecyclerView.Adapter<Recyclerview1Adapter.ViewHolder> {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Recyclerview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup _v, int _vt) {
			LayoutInflater _inflater = getActivity().getLayoutInflater();
			// The item is inflated without a parent, so its XML layout params are dropped.
			// Full-width params are set explicitly instead.
			View _v1 = _inflater.inflate(R.layout.referred_user, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v1.setLayoutParams(_lp);
			return new ViewHolder(_v1);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final LinearLayout linear3 = _view.findViewById(R.id.linear3);
			final LinearLayout linear2 = _view.findViewById(R.id.linear2);
			final TextView textview1 = _view.findViewById(R.id.textview1);
			final ImageView imageview1 = _view.findViewById(R.id.imageview1);
			final TextView name = _view.findViewById(R.id.name);
			final TextView mining_status = _view.findViewById(R.id.mining_status);
			linear1.setElevation(5f);
			// The anonymous GradientDrawable subclass adds a helper that sets a 25 px corner
			// radius and a fill colour in one expression.
			linear1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(25, 0xFFFFFFFF));
			linear3.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(25, 0xFFBBDEFB));
			name.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
			mining_status.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.NORMAL);
			textview1.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/inter_24ptregular.ttf"), Typeface.BOLD);
			name.setText(listmap.get(_position).get("invitee_name").toString());
			mining_status.setText(listmap.get(_position).get("mining_status").toString());
			// The match is exact and case-sensitive: only "active" turns green, and any other
			// value is grey.
			if (listmap.get(_position).get("mining_status").toString().equals("active")) {
				mining_status.setTextColor(0xFF4CAF50);
			}
			else {
				mining_status.setTextColor(0xFF9E9E9E);
			}
		}
		
		@Override
		public int getItemCount() {
			return _data.size();
		}
		
		public class ViewHolder extends RecyclerView.ViewHolder {
			public ViewHolder(View v) {
				super(v);
			}
		}
	}
}
