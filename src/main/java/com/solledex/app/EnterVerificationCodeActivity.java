/*
 * Posts the typed code, together with the sign-up details, to the verify_code endpoint and routes
 * on the reply. Email, name and referral code are read from the loginData preferences. A reply
 * containing registration_success stores the logged-in flag and opens HomeActivity, while
 * invalid_code and missing_fields each show a toast. A connection that fails opens
 * NetworkErrorActivity.
 */
package com.solledex.app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

/** Sign-up step 2: the emailed code completes the account saved by Auth in `loginData` (the password comes in the intent). */
public class EnterVerificationCodeActivity extends AppCompatActivity {
	
	private TextView textview1;
	private EditText edittext1;
	private Button button1;
	
	private SharedPreferences loginData;
	private RequestNetwork verify_code;
	private RequestNetwork.RequestListener _verify_code_request_listener;
	/**
	 * Rebuilt on each click, so no field from an earlier attempt is sent again.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * One Intent serves both the Home and the NetworkError starts; setClass replaces its target
	 * each time.
	 */
	private Intent intent = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.verification_code);
		initialize(_savedInstanceState);
		textview1.setText(getString(R.string.verify_email));
	}
	
	private void initialize(Bundle _savedInstanceState) {
		textview1 = findViewById(R.id.textview1);
		edittext1 = findViewById(R.id.edittext1);
		button1 = findViewById(R.id.button1);
		loginData = getSharedPreferences("loginData", Activity.MODE_PRIVATE);
		verify_code = new RequestNetwork(this);
		
		// The handler reads _verify_code_request_listener only when clicked, and by then the
		// assignment below has run.
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// An empty code only sets an error on the field, and no request is sent.
				if (edittext1.getText().toString().equals("")) {
					edittext1.setError(getString(R.string.enter_code));
				}
				else {
					map = new HashMap<>();
					map.put("email", loginData.getString("userEmail", ""));
					map.put("name", loginData.getString("name", ""));
					map.put("password", getIntent().getStringExtra("password"));
					map.put("myref", loginData.getString("myref", ""));
					map.put("code", edittext1.getText().toString());
					verify_code.setParams(map, 0);
					verify_code.startRequestNetwork("POST", "https://auth-service.example/verify_code.php", "", _verify_code_request_listener);
				}
			}
		});
		
		_verify_code_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				// The checks use contains and do not exclude each other, so every marker present
				// in the reply runs its branch; a reply with none of them does nothing.
				if (_response.contains("registration_success")) {
					// commit() writes synchronously, so the flag is stored before HomeActivity
					// starts.
					loginData.edit().putString("isloggedin", "true").commit();
					intent.setClass(getApplicationContext(), HomeActivity.class);
					startActivity(intent);
				}
				if (_response.contains("invalid_code")) {
					SketchwareUtil.showMessage(getApplicationContext(), getString(R.string.invalid_code));
				}
				if (_response.contains("missing_fields")) {
					SketchwareUtil.showMessage(getApplicationContext(), getString(R.string.missing_fields));
				}
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				// Reached only when the request threw, for example on an unreachable server or a
				// timeout; HTTP error statuses arrive in onResponse instead.
				intent.setClass(getApplicationContext(), NetworkErrorActivity.class);
				startActivity(intent);
			}
		};
	}
}
