/*
 * Shows the shared simple screen, titled with the kyc string resource.
 */
package com.solledex.app;

public class KycActivity extends SimpleScreenActivity {
	
	public KycActivity() {
		super(R.string.kyc);
	}
}
