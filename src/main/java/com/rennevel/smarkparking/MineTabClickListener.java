package com.rennevel.smarkparking;

import android.view.View;

import com.ruilang.smarkparking.R;

/**
 * Mine tab: records tab 1 for onResume and shows the settings icon. The title is the phone number,
 * or 我的 when logged out. Location views are hidden.
 */
class MineTabClickListener implements View.OnClickListener {
  final MainActivity activity;

  MineTabClickListener(MainActivity activity) { this.activity = activity; }

  @Override
  public void onClick(View v) {
    activity.currentTab = 1;
    activity.barBottom.setLeftBtnImgResource(R.mipmap.home1);
    activity.barBottom.setRightBtnImgResource(R.mipmap.my2);

    activity.barTop.setLeftBtnImgResource(R.mipmap.setting);

    if (!AppApplication.isLoggedIn()) {
      activity.barTop.setTittle("我的");
    } else {
      activity.barTop.setTittle(AppApplication.getPhone());
    }

    activity.tvLoc.setVisibility(View.GONE);
    activity.imgLoc.setVisibility(View.GONE);
    activity.switchContent(activity.mMine);

  }
}
