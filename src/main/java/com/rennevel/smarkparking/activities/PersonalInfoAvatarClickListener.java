/*
 * Gets a fresh head image file name from AppApplication.buildHeadImageName and keeps it in
 * activity.headFileName. It then opens the picture chooser with that name and the value 1. The
 * name is stored before the dialog opens, so the activity holds it while the chooser runs.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.smarkparking.AppApplication;

/**
 * Click actions of personal information.
 */
class PersonalInfoAvatarClickListener implements View.OnClickListener {
  final PersonalInformationActivity activity;

  PersonalInfoAvatarClickListener(PersonalInformationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.headFileName = AppApplication.buildHeadImageName();
    activity.showPictureChooseDialog(activity, activity.headFileName, 1);
  }
}
