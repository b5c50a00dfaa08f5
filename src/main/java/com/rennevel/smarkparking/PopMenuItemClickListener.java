package com.rennevel.smarkparking;

import android.content.Intent;
import android.view.View;

import com.google.zxing.client.android.CaptureActivity;
import com.rennevel.smarkparking.activities.LogInActivity;
import com.rennevel.smarkparking.activities.ShakeActivity;
import com.rennevel.smarkparking.activities.TestMessageActivity;
import com.ruilang.smarkparking.R;

/**
 * Handles the popup menu rows. Each row dismisses the menu before starting its screen, so it is
 * not left open on return.
 */
class PopMenuItemClickListener implements View.OnClickListener {
  final MainActivity activity;

  PopMenuItemClickListener(MainActivity activity) { this.activity = activity; }

  @Override
  public void onClick(View v) {
    // View ids other than the three rows fall through and are ignored.
    switch (v.getId()) {
      case R.id.layout_scan:    // 扫一扫
        activity.mPopWinMenu.dismiss();
        Intent FromCapstart = new Intent(activity, CaptureActivity.class);
        activity.startActivity(FromCapstart);
        break;
      case R.id.layout_shake:   // 抖一抖
        activity.mPopWinMenu.dismiss();
        FromCapstart = new Intent(activity,
                ShakeActivity.class);
        activity.startActivity(FromCapstart);
        break;

      case R.id.layout_msg:     // 消息
        activity.mPopWinMenu.dismiss();

        // Messages require a session; without one the login screen opens instead, as on the
        // notification path in onCreate.
        if (!AppApplication.isLoggedIn()) {
          activity.startActivity(new Intent(activity,
              LogInActivity.class));
        } else {
          activity.startActivity(new Intent(activity,
              TestMessageActivity.class));
        }

        break;
    }
  }
}
