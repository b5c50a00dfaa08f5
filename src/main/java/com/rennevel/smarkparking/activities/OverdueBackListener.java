/*
 * Click handler that leaves OverdueDisCouActivity the same way the system back button does, via
 * onBackPressed.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class OverdueBackListener implements View.OnClickListener {
	final OverdueDisCouActivity activity;

	OverdueBackListener(OverdueDisCouActivity overdueDisCouActivity) {
		activity = overdueDisCouActivity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
