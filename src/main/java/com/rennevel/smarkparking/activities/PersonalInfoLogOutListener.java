/*
 * Finishes the logout started by PersonalInfoLogOutClickListener, reaching the screen through
 * owner.activity. The activity's progress dialog, created on first use, is shown at start and
 * dismissed on result, and then LogInEvent is posted on the default EventBus. Either outcome
 * finishes the screen and returns to MainActivity with FLAG_ACTIVITY_CLEAR_TOP. Only a retCode of
 * 0 also calls AnalyticsHelper.reset.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.LogInManager;
import com.rennevel.smarkparking.MainActivity;
import com.rennevel.smarkparking.activities.fragments.LogInEvent;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.analytics.agent.AnalyticsHelper;

import de.greenrobot.event.EventBus;

class PersonalInfoLogOutListener extends LogInManager.OnLogInResultListener<Result> {
  final PersonalInfoLogOutClickListener owner;
  PersonalInfoLogOutListener(PersonalInfoLogOutClickListener owner){
    this.owner = owner;
  }

  @Override
  public void onLogInStart() {
    if (owner.activity.dlg == null) {
      owner.activity.dlg = ProgressDialogs.showProgress(owner.activity, "");
    }
    owner.activity.dlg.show();
  }

  @Override
  public void onLogInResult(Result result) {
    if (owner.activity.dlg != null && owner.activity.dlg.isShowing()) {
      owner.activity.dlg.dismiss();
    }
    // The session is already cleared: the Mine tab shows its logged-out header at once.
    EventBus.getDefault().post(new LogInEvent());
    if (result.retCode == 0) {
      owner.activity.finish();
      Intent data = new Intent(owner.activity, MainActivity.class);
      // CLEAR_TOP closes any activities stacked above an existing MainActivity in the task.
      data.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      AnalyticsHelper.reset();
      owner.activity.startActivity(data);
    } else {
      owner.activity.finish();
      Intent data = new Intent(owner.activity, MainActivity.class);
      data.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      owner.activity.startActivity(data);
    }
  }
}
