/*
 * Applies the message-center list result to the screen. It hides the progress bar, then either
 * shows the empty notice or installs the returned list in the adapter. A failed request also shows
 * the empty notice.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.MessageManager;

class MessageListResultListener extends MessageManager.OnMessageResultListener<MessageManager.ResultEMessages> {
    final TestMessageActivity activity;

    MessageListResultListener(TestMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageStart() {

    }

    @Override
    public void onMessageResult(MessageManager.ResultEMessages result) {
        MessageManager.ResultEMessages resultEMessages = (MessageManager.ResultEMessages) result;
        handleMessages(resultEMessages);
    }

    public void handleMessages(MessageManager.ResultEMessages result) {
        activity.bar1.setVisibility(View.GONE);
        if (result.retCode == 0) {
            // For an empty result the list view is hidden, but the adapter keeps whatever data it
            // held before.
            if (result.data == null || result.data.size() == 0) {
                activity.mListViewMsg.setVisibility(View.GONE);
                activity.tvNoMsg.setVisibility(View.VISIBLE);
                activity.mAdapter.notifyDataSetChanged();
            } else {
                // INVISIBLE rather than GONE keeps the notice's space in the layout.
                activity.tvNoMsg.setVisibility(View.INVISIBLE);
                activity.mListViewMsg.setVisibility(View.VISIBLE);
                activity.mAdapter.setList(result.data);
                activity.mAdapter.notifyDataSetChanged();
            }
        } else {
            // On failure, neither the list view's visibility nor the adapter's data is changed.
            activity.bar1.setVisibility(View.GONE);
            activity.tvNoMsg.setVisibility(View.VISIBLE);
        }
    }
}
