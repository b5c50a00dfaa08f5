/*
 * Receives the stall-status booking result for the map screen, ends the pull-refresh and redraws
 * each stall's marker. The markers are ImageViews in activity.map, keyed by the stall name parsed
 * as an integer. A marker shows a red car image when its state is 1 and is cleared otherwise.
 */
package com.rennevel.smarkparking.activities;

import android.widget.ImageView;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.BookManager;
import com.ruilang.smarkparking.R;

class StallStatusListener extends BookManager.OnBookResultListener<BookManager.ResultStallMessage> {
	final MapDemoActivity activity;
	
	StallStatusListener(MapDemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBookStart() {
	}

	@Override
	public void onBookResult(BookManager.ResultStallMessage result) {
		updateStallStates((BookManager.ResultStallMessage) result);
	}
	
	public void updateStallStates(BookManager.ResultStallMessage temp) {
		BookManager.ResultStallMessage result = temp;
		if(result.retCode == 0) {
			// The refresh indicator is stopped only when retCode is 0; any other code leaves the
			// indicator and the markers untouched.
			activity.pr.stopRefresh();
			 for(int i = 0; i < result.data.size(); i++) {
				Logger.debug("", "name = " + result.data.get(i).name + ",state = " + result.data.get(i).state +
					 ", size = " + result.data.size() + "" + i);
			if(result.data.get(i).state == 1) {
				String stallname = result.data.get(i).name;
				try {
					int stallId = Integer.parseInt(stallname);
					// Stall ids 314, 315 and 900 are skipped in both branches. Names that are not
					// whole numbers are caught and skipped without ending the loop.
					if(stallId != 314 && stallId != 315 && stallId != 900) {
					Logger.debug("MapDemoActivity", "stall 333333 = " + stallId);
					ImageView markerImage = (ImageView)activity.map.get(stallId);
						if(markerImage != null) {
						// Example: stall "250" or "188" in state 1 gets redcar1, and stall "100"
						// in state 1 gets redcar. Ids with no stored view are ignored.
						if((stallId >= 245 && stallId <= 274) || (stallId == 189) || stallId == 188) {
							markerImage.setImageResource(R.mipmap.redcar1);
						} else {
							markerImage.setImageResource(R.mipmap.redcar);
						}
					}
					}
				} catch (NumberFormatException e) {
				e.printStackTrace();
				}

			} else {
				String stallname = result.data.get(i).name;
				try {
					int stallId = Integer.parseInt(stallname);
					if(stallId != 314 && stallId != 315 && stallId != 900) {
						Logger.debug("MapDemoActivity", "stall 4444444444 = " + stallId);
					ImageView markerImage = (ImageView)activity.map.get(stallId);
					if(markerImage != null) {
					// Resource id 0 clears the ImageView's drawable, so any state other than 1,
					// such as 0 or 2, removes the car image.
					markerImage.setImageResource(0);
					}
					}
				} catch (NumberFormatException e) {
				e.printStackTrace();
				}
			}
				}



		}
	}

}
