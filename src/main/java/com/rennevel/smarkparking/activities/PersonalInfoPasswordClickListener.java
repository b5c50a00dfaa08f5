/*
 * Opens PersonalPasswordActivity when the password view is clicked, passing no extras and
 * expecting no result back.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;

/**
 * Click actions of personal information.
 */
class PersonalInfoPasswordClickListener implements View.OnClickListener {
  final PersonalInformationActivity activity;

  PersonalInfoPasswordClickListener(PersonalInformationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.startActivity(new Intent(activity, PersonalPasswordActivity.class));
  }
}
