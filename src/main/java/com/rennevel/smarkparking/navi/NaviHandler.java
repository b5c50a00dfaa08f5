/*
 * Handler that NaviHelper passes to the navigation SDK's init; its switch has only a default
 * branch, so messages get no handling.
 */
package com.rennevel.smarkparking.navi;

import android.os.Handler;
import android.os.Message;

class NaviHandler extends Handler {
    final NaviHelper helper;

    NaviHandler(NaviHelper helper) {
        this.helper = helper;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;
        }
    }
}
