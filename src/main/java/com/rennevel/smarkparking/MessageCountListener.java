package com.rennevel.smarkparking;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.MessageManager.OnMessageResultListener;
import com.rennevel.sdk.managers.MessageManager.ResultMsgCount;

class MessageCountListener extends OnMessageResultListener<ResultMsgCount> {
  final MainActivity activity;

  MessageCountListener(MainActivity activity) { this.activity = activity; }

  @Override
  public void onMessageStart() {

  }

  /**
   * Only retCode 0 changes anything; other codes keep the previous indicator. A count of 0 or less
   * clears it, while a count of 3 sets mMsgState and shows the divider.
   */
  public void updateMessageState(ResultMsgCount result) {
    if (result.retCode == 0) {
      if (result.count <= 0) {
        activity.mMsgState = false;
        activity.barTop.setDividerVisible(false);
      } else {
        activity.mMsgState = true;
        activity.barTop.setDividerVisible(true);
      }
    }
  }

  @Override
  public void onMessageResult(ResultMsgCount result) {
    // Any result that is not a ResultMsgCount throws ClassCastException here.
    updateMessageState((ResultMsgCount) result);
  }


}
