package com.rennevel.smarkparking;

import android.view.View;
import android.view.ViewGroup;

import com.rennevel.smarkparking.components.PopupMenuWindow;

/**
 * The popup menu is built once on first click and then reused. Each click refreshes its unread
 * indicator from mMsgState before showing it under the top bar.
 */
class PopMenuClickListener implements View.OnClickListener {
  final MainActivity activity;

  PopMenuClickListener(MainActivity activity) { this.activity = activity; }

  @Override
  public void onClick(View v) {
    if (activity.mPopWinMenu == null) {
      PopMenuItemClickListener popMenuItemClickListener = new PopMenuItemClickListener(
          activity);
      activity.mPopWinMenu = new PopupMenuWindow(activity,
          popMenuItemClickListener, ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      activity.mPopWinMenu.getContentView().setOnFocusChangeListener(
          new PopMenuFocusListener(this));
    }

    activity.mPopWinMenu.setIndicatorVisible(activity.mMsgState);
    // Focus is needed so PopMenuFocusListener can dismiss the menu on focus loss.
    activity.mPopWinMenu.setFocusable(true);
    activity.mPopWinMenu.showAsDropDown(activity.barTop.getID(), 0, 0);
    activity.mPopWinMenu.update();
  }
}
