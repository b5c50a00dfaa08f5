/*
 * Applies ActionSheetStyleIOS7 to the activity before showActionSheet, so the action sheet created
 * next is built with that style.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.ruilang.smarkparking.R;

/**
 * Click actions of personal information.
 */
class PersonalInfoThemeClickListener implements View.OnClickListener {
  final PersonalInformationActivity activity;

  PersonalInfoThemeClickListener(PersonalInformationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.setTheme(R.style.ActionSheetStyleIOS7);
    activity.showActionSheet();
  }
}
