/*
 * Shows the shared simple screen, titled with the claim string resource.
 */
package com.solledex.app;

public class ClaimPageActivity extends SimpleScreenActivity {
	
	public ClaimPageActivity() {
		super(R.string.claim);
	}
}
