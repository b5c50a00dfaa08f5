/*
 * Opens EditEmailActivity with the current user's email, read from the SDK's stored VUser, as the
 * "email" extra, so editing starts from the saved value. Plain startActivity is used, so no result
 * comes back here.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;

import com.rennevel.sdk.SdkInstance;

/**
 * Click actions of personal information.
 */
class PersonalInfoEmailClickListener implements View.OnClickListener {
  final PersonalInformationActivity activity;

  PersonalInfoEmailClickListener(PersonalInformationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(activity, EditEmailActivity.class);
    intent.putExtra("email",
        SdkInstance.getInstance(activity.getApplicationContext()).getDataUtil().getVUser().email);
    activity.startActivity(intent);
  }
}
