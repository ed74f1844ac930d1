/*
 * Shows the shared simple screen, titled with the swap string resource.
 */
package com.solledex.app;

public class ConvertActivity extends SimpleScreenActivity {
	
	public ConvertActivity() {
		super(R.string.swap);
	}
}
