/*
 * Handles a login result for PersonalInformationActivity; nothing happens on start. On retCode 0,
 * the first VUser in the result replaces the one held by the SDK's DataUtil, and initInfo redraws
 * the screen. Other codes are ignored.
 */
package com.rennevel.smarkparking.activities;

import com.rennevel.sdk.SdkInstance;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.datas.VUserUtil;
import com.rennevel.sdk.managers.LogInManager;

import java.util.List;

/**
 * On login listener.
 */
class PersonalInfoLogInListener extends LogInManager.OnLogInResultListener<LogInManager.ResultVUser> {
  final PersonalInformationActivity activity;

  PersonalInfoLogInListener(PersonalInformationActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onLogInStart() {
  }

  public void handleLogInResult(LogInManager.ResultVUser result) {
    if (result.retCode == 0) {
      List<VUserUtil.VUser> userList = result.data;
      // An empty data list makes get(0) throw IndexOutOfBoundsException.
      SdkInstance.getInstance(activity.getApplicationContext()).getDataUtil().setVUser(userList.get(0));
      activity.initInfo();
    }
  }
  @Override
  public void onLogInResult(LogInManager.ResultVUser result) {
    handleLogInResult((LogInManager.ResultVUser)result);
  }
}
