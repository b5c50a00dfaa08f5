/*
 * Sets sex_tv from the sex chooser: index 0 shows the man string, and any other index shows the
 * woman string.
 */
package com.rennevel.smarkparking.activities;

import com.rennevel.dialog.OnItemClickListener;
import com.ruilang.smarkparking.R;

class SexPickListener implements OnItemClickListener {

	final RegisterActivity activity;

	SexPickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int index) {
		if (index == 0) {
			activity.sex_tv.setText(R.string.man);
		} else {
			activity.sex_tv.setText(R.string.woman);
		}
	}

}
