/*
 * Routes the back view's click to PersonalInformationActivity.onBackPressed, the same method the
 * system back key triggers.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

/**
 * Click actions of personal information.
 */
class PersonalInfoBackClickListener implements View.OnClickListener {
  final PersonalInformationActivity activity;

  PersonalInfoBackClickListener(PersonalInformationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onBackPressed();
  }
}
