package com.rennevel.smarkparking;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.LogInManager.OnLogInResultListener;

/**
 * Receives the reply to the logout sent from onDestroy; both callbacks ignore it.
 */
class LogInResultListener extends OnLogInResultListener<Result> {
  final MainActivity activity;

  LogInResultListener(MainActivity activity) { this.activity = activity; }

  @Override
  public void onLogInStart() {

  }

  @Override
  public void onLogInResult(Result result) {

  }
}
