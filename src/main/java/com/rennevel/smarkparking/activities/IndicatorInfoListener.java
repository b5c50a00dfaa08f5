/*
 * Receives the indicator-info booking result and writes each entry's parkplaces count into a
 * TextView in the map screen's map1. The key for each TextView is the entry's name parsed as an
 * integer.
 */
package com.rennevel.smarkparking.activities;

import android.widget.TextView;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.BookManager;

class IndicatorInfoListener extends BookManager.OnBookResultListener<BookManager.ResultIndicatorInfo> {
	final MapDemoActivity activity;
	IndicatorInfoListener(MapDemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBookStart() {
	}

	@Override
	public void onBookResult(BookManager.ResultIndicatorInfo result) {
		updateParkPlaceCounts((BookManager.ResultIndicatorInfo) result);
	}
	
	public void updateParkPlaceCounts(BookManager.ResultIndicatorInfo result) {
		if(result.retCode == 0) {
			 // Example: an entry named "12" with parkplaces 37 sets the TextView stored under key
			 // 12 to "37". Entry 10 is skipped, and a non-zero retCode leaves every label
			 // untouched.
			 for(int i = 0; i < result.data.size(); i++) {
				String stallname = result.data.get(i).name;
				try {
					int stallId = Integer.parseInt(stallname);
					if(stallId != 10) {
					Logger.debug("MapDemoActivity", "stall 4444444444 = " + stallId);
					TextView markerImage = (TextView)activity.map1.get(stallId);
					if(markerImage != null) {
					markerImage.setText("" + result.data.get(i).parkplaces);
					}
					}
				} catch (NumberFormatException e) {
				// A name that is not a whole number skips only that entry, and the loop goes on
				// with the next one.
				e.printStackTrace();
				}
			}
				}



		}
}
