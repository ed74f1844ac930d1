/*
 * Each tab tap swaps a new fragment into R.id.container and recolours the two tab labels to mark
 * the chosen one. onCreate calls _showTab(true) only after initialize, because _showTab sets
 * colours on the tab views that initialize finds. The top image closes the screen with finish().
 */
package com.solledex.app;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/** Hosts the Invite and Team tabs, one shown at a time, Invite first. */
public class ReferralActivity extends AppCompatActivity {
	
	private ImageView imageview1;
	private TextView tab_invite;
	private TextView tab_team;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.referral);
		initialize(_savedInstanceState);
		_showTab(true);
	}
	
	private void initialize(Bundle _savedInstanceState) {
		imageview1 = findViewById(R.id.imageview1);
		tab_invite = findViewById(R.id.tab_invite);
		tab_team = findViewById(R.id.tab_team);
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		tab_invite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_showTab(true);
			}
		});
		
		tab_team.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_showTab(false);
			}
		});
	}
	
	public void _showTab(final boolean _invite) {
		// A fresh fragment is built on every call, even for the tab already shown, so returning to
		// a tab starts it from scratch.
		Fragment fragment = _invite ? new InviteFrensFragmentActivity() : new ReferralTeamFragmentActivity();
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
		// Chosen tab: 0xFF2196F3 background with white text; other tab: 0xFFE3F2FD background with
		// 0xFF0D47A1 text. For example, _showTab(false) gives Team the first pair and Invite the
		// second.
		tab_invite.setBackgroundColor(_invite ? 0xFF2196F3 : 0xFFE3F2FD);
		tab_invite.setTextColor(_invite ? 0xFFFFFFFF : 0xFF0D47A1);
		tab_team.setBackgroundColor(_invite ? 0xFFE3F2FD : 0xFF2196F3);
		tab_team.setTextColor(_invite ? 0xFF0D47A1 : 0xFFFFFFFF);
	}
}
