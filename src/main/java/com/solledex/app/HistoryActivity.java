/*
 * Shows the shared simple screen, titled with the history string resource.
 */
package com.solledex.app;

public class HistoryActivity extends SimpleScreenActivity {
	
	public HistoryActivity() {
		super(R.string.history);
	}
}
