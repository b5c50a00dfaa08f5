/*
 * Tracks a message-delete request, showing the progress dialog when it starts and hiding it on the
 * result. On success it resets paging, empties the adapter's list, switches the screen to state 1
 * and reloads messages from the first page. On failure it only shows a toast.
 */
package com.rennevel.smarkparking.activities;

import android.widget.Toast;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.MessageManager;
import com.ruilang.smarkparking.R;

class DeleteMessageResultListener extends MessageManager.OnMessageResultListener<Result> {
    final TestMessageDetailActivity activity;

    DeleteMessageResultListener(TestMessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageStart() {
        activity.showDialog();
    }

    @Override
    public void onMessageResult(Result result) {
        activity.hideDialog();
        if (result.retCode == 0) {
            Toast.makeText(activity.getApplicationContext(), R.string.handle_succeed, Toast.LENGTH_SHORT).show();
            // Page and list are reset before getMessages, because the page handler appends to
            // whatever the list holds.
            activity.page = 0;
            activity.mAdapter.getList().clear();
            activity.changeState(1);
            activity.getMessages();
        } else {
            Toast.makeText(activity.getApplicationContext(), R.string.handle_fail, Toast.LENGTH_SHORT).show();
        }
    }
}
