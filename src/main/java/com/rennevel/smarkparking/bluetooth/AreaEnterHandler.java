/*
 * Shows a fixed text as a long toast through the list manager's context for every message it
 * receives, ignoring what the message holds.
 */
package com.rennevel.smarkparking.bluetooth;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AreaEnterHandler extends Handler {

    final BeaconListManager adapter;

    AreaEnterHandler(BeaconListManager adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Toast.makeText(adapter.context, "已进入区域", Toast.LENGTH_LONG).show();
    }
}
