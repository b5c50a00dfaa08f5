package com.rennevel.smarkparking;

import android.view.View;

import com.ruilang.smarkparking.R;

/**
 * Home tab: records tab 0, swaps the bottom icons, restores the company title, and shows the
 * location views that the mine tab hides.
 */
class HomeTabClickListener implements View.OnClickListener {
  final MainActivity activity;

  HomeTabClickListener(MainActivity activity) { this.activity = activity; }

  @Override
  public void onClick(View v) {
    activity.currentTab = 0;
    activity.barBottom.setLeftBtnImgResource(R.mipmap.home2);
    activity.barBottom.setRightBtnImgResource(R.mipmap.my1);

    activity.barTop.setLeftBtnImgResource(R.drawable.shape_none);

    activity.barTop.setTittle(R.string.English_company);

    activity.tvLoc.setVisibility(View.VISIBLE);
    activity.imgLoc.setVisibility(View.VISIBLE);
    activity.switchContent(activity.mMain);

  }
}
