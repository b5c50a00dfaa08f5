/*
 * Keeps the messages activity's deletList in step with one row's delete checkbox: checking adds
 * that row's message, unchecking removes it. MessagesAdapter creates a new one on every bind,
 * fixing the row position at that moment.
 */
package com.rennevel.smarkparking.activities;

import com.gc.materialdesign.views.CheckBox;
import com.rennevel.sdk.Logger;

import java.util.ArrayList;

class MessageDeleteCheckListener implements CheckBox.OnCheckListener {
    final int position;
    final MessagesAdapter adapter;

    MessageDeleteCheckListener(MessagesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheck(CheckBox checkBox, boolean check) {
        if (check) {
            // The list is created lazily on the first check; the uncheck branch expects it to
            // exist already.
            if (adapter.activity.deletList == null) {
                adapter.activity.deletList = new ArrayList<>();
            }
            // The contains guard stops a message from being listed twice when the same box reports
            // a check more than once.
            if (!adapter.activity.deletList.contains(adapter.messages.get(position))) {
                adapter.activity.deletList.add(adapter.messages.get(position));
            }
            Logger.debug("MessagesActivity","deletList.size1() = "+adapter.activity.deletList.size());
        }
        else {
            adapter.activity.deletList.remove(adapter.messages.get(position));
            Logger.debug("MessagesActivity","deletList.size2() = "+adapter.activity.deletList.size());
        }
    }
}
