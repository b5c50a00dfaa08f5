/*
 * Opens the image URL at a fixed index in an external viewer when an ad is tapped, then sets
 * isCancle and isClick on the activity.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.List;

class AdClickListener implements View.OnClickListener {

	final AdvertiseActivity	activity;
	final List urls;
	final int index;
	 AdClickListener(AdvertiseActivity a, List imageUrls, int i) {
		 activity = a;
		 urls = imageUrls;
		 index = i;
	}

	@Override
	public void onClick(View v) {
		if (activity.count > 0 && !activity.isCancle) {
			// Passing null removes every pending callback and message on the handler, so queued
			// steps stop before the viewer opens.
			activity.getHandler().removeCallbacksAndMessages(null);
			// open the ad link in an external viewer
			Intent mIntent = new Intent();
			mIntent.setAction("android.intent.action.VIEW");

			Uri content_url = Uri.parse((String)urls.get(index));
			mIntent.setData(content_url);
			mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(mIntent);
			activity.isCancle = true;
			activity.isClick = true;

		}

	}

}
