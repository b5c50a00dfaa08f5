package com.rennevel.smarkparking.activities;

import android.widget.RelativeLayout;

import com.b.a.an;
import com.b.a.au;

class MenuHeightAnimListenerAlt implements au {
	final MessagesActivity activity;
		
	MenuHeightAnimListenerAlt(MessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationUpdate(an animation) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.llBtnMenu.getLayoutParams();
		params.height = (Integer) animation.k();
		activity.llBtnMenu.setLayoutParams(params);
	}

}
