package com.rennevel.smarkparking;

import android.view.View;

/**
 * Dismisses the shared popup menu when its content view loses focus.
 */
class PopMenuFocusListener implements View.OnFocusChangeListener {
  final PopMenuClickListener owner;

  PopMenuFocusListener(PopMenuClickListener owner) { this.owner = owner; }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (!hasFocus) {
      owner.activity.mPopWinMenu.dismiss();
    }
  }
}
