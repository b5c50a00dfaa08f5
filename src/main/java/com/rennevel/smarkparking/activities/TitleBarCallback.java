/*
 * Keeps the distribution screen's title bar in step with the drag menu. While the menu is shown,
 * the left button closes it and the title reads lot details. Once the menu hides, the button goes
 * back and the title reads nearby lots; each change sets a new listener.
 */
package com.rennevel.smarkparking.activities;

import com.rennevel.smarkparking.components.OnMenuListener;
import com.ruilang.smarkparking.R;

class TitleBarCallback implements OnMenuListener {
	final ParkinglotsDistributionActivity activity;

	TitleBarCallback(ParkinglotsDistributionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMenuShow() {
		activity.bar.setLeftBtnImgResource(R.mipmap.back);
		activity.bar.setLeftBtnListener(new DragViewCloseListener(this));
		activity.bar.setTittle(R.string.parking_lot_details);
	}

	@Override
	public void onMenuHide() {
		activity.bar.setLeftBtnImgResource(R.mipmap.back);
		activity.bar.setLeftBtnListener(new TitleBarBackListener(this));
		activity.bar.setTittle(R.string.nearby_parking_lot);
	}
}
