/*
 * Shows the shared simple screen, titled with the notifications string resource.
 */
package com.solledex.app;

public class NotificationActivity extends SimpleScreenActivity {
	
	public NotificationActivity() {
		super(R.string.notifications);
	}
}
