/*
 * Receives the navigation SDK's init and auth events for a NaviHelper: it stores an auth message
 * and applies settings after init succeeds.
 */
package com.rennevel.smarkparking.navi;

import com.baidu.navisdk.adapter.BaiduNaviManager;

class NaviInitCallback implements BaiduNaviManager.NaviInitListener {
    final NaviHelper helper;

    NaviInitCallback(NaviHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAuthResult(int status, String msg) {
        // Status 0 is the only value treated as success; any other status stores the SDK's message
        // after a fixed prefix.
        if (status == 0) {
            this.helper.authMessage = "key is ok!";
        } else {
            this.helper.authMessage = "key is wrong, " + msg;
        }
        // The follow-up task runs on the activity's UI thread, since this callback may arrive on
        // another thread.
        helper.activity.runOnUiThread(new AuthResultTask(this));
    }

    @Override
    public void initStart() {

    }

    @Override
    public void initSuccess() {
        helper.applyNaviSettings();
    }

    @Override
    public void initFailed() {

    }
}
