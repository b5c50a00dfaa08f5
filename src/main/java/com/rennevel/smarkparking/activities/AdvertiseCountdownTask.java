/*
 * Runnable that drives the advertisement screen's countdown. Each run either shows the remaining
 * seconds and reschedules itself a second later, or closes the screen and opens the main activity,
 * passing on the NOTIFICATION_MESSAGE flag from the launching intent.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;

import com.rennevel.smarkparking.MainActivity;
import com.ruilang.smarkparking.R;

class AdvertiseCountdownTask implements Runnable {

	final AdvertiseActivity activity;

	AdvertiseCountdownTask(final AdvertiseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		// When the activity's click flag is set, the countdown is skipped and the screen leaves at
		// once.
		if (this.activity.isClick == false) {
			// count is in milliseconds; at zero or below the screen exits, unless the skip
			// listener has already set isCancle and started the main activity itself.
			if (this.activity.count <= 0) {
				if (this.activity.isCancle == false) {
					this.activity.finish();
					final Intent intent = new Intent(this.activity, MainActivity.class);
					intent.putExtra("NOTIFICATION_MESSAGE",
							this.activity.getIntent().getBooleanExtra("NOTIFICATION_MESSAGE", false));
					this.activity.startActivity(intent);
				}
			} else {
				// Example: count 3000 shows 3 followed by the jump text, then drops to 2000 and
				// reposts mTask after 1000 ms.
				this.activity.tvAdTime.setText(
						((int) (this.activity.count / 1000)) + this.activity.getString(R.string.jump_ad));
				this.activity.count -= 1000;
				this.activity.mHandler.postDelayed(this.activity.mTask, 1000);
			}
		} else {
			this.activity.finish();
			final Intent intent = new Intent(this.activity, MainActivity.class);
			intent.putExtra("NOTIFICATION_MESSAGE",
					this.activity.getIntent().getBooleanExtra("NOTIFICATION_MESSAGE", false));
			this.activity.startActivity(intent);
		}
	}

}
