/*
 * Shows the shared simple screen, titled with the earn string resource.
 */
package com.solledex.app;

public class EarnActivity extends SimpleScreenActivity {
	
	public EarnActivity() {
		super(R.string.earn);
	}
}
