/*
 * Shows the shared simple screen, titled with the withdraw string resource.
 */
package com.solledex.app;

public class WithdrawAmoutActivity extends SimpleScreenActivity {
	
	public WithdrawAmoutActivity() {
		super(R.string.withdraw);
	}
}
