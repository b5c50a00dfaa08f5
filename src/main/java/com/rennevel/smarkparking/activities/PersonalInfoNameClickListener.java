/*
 * Opens EditNameActivity with the current user's uname, read from the SDK's stored VUser, as the
 * "name" extra, so editing starts from the saved value. No result is expected because plain
 * startActivity is used.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;

import com.rennevel.sdk.SdkInstance;

/**
 * Click actions of personal information.
 */
class PersonalInfoNameClickListener implements View.OnClickListener {
  final PersonalInformationActivity activity;

  PersonalInfoNameClickListener(PersonalInformationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(activity, EditNameActivity.class);
    intent.putExtra("name",
        SdkInstance.getInstance(activity.getApplicationContext()).getDataUtil().getVUser().uname);
    activity.startActivity(intent);

  }
}
