/*
 * Its onClick does nothing, so a view given this listener takes clicks without any effect.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

/**
 * Click actions of personal information.
 */
class PersonalInfoEmptyClickListener implements View.OnClickListener {
  final PersonalInformationActivity activity;

  PersonalInfoEmptyClickListener(PersonalInformationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {

  }
}
