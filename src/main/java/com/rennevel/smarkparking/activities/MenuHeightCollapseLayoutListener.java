/*
 * One-shot layout listener that measures the messages screen's button menu after its first layout.
 * It stores that height in mHeaderViewHeight and then collapses the menu to zero height.
 */
package com.rennevel.smarkparking.activities;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.rennevel.sdk.Logger;

class MenuHeightCollapseLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final MessagesActivity activity;
		
	MenuHeightCollapseLayoutListener(MessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		Logger.debug("MessagesActivity","llBtnMenu.getHeight() = " + activity.llBtnMenu.getHeight());
		// The height must be read before params.height is set to 0; otherwise the stored value
		// would be the collapsed size.
		activity.mHeaderViewHeight = activity.llBtnMenu.getHeight();// 获取高度
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.llBtnMenu.getLayoutParams();
		params.height = 0;
		activity.llBtnMenu.setLayoutParams(params);
		// 保证只执行一次
		activity.llBtnMenu.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		
	}

}
