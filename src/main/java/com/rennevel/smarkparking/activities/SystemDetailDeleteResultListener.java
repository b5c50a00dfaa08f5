/*
 * Callback for a delete request made by TestMessageSystemDetailActivity. showDialog runs when the
 * request starts, and hideDialog runs when the result arrives. On retCode 0 it toasts success,
 * resets page to 0, empties the adapter's items, calls changeState(1) and fetches again. Any other
 * code only toasts failure.
 */
package com.rennevel.smarkparking.activities;

import android.widget.Toast;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.MessageManager.OnMessageResultListener;
import com.ruilang.smarkparking.R;

class SystemDetailDeleteResultListener extends OnMessageResultListener<Result>
{
    final TestMessageSystemDetailActivity activity;

    SystemDetailDeleteResultListener(TestMessageSystemDetailActivity activity)
    {
        this.activity = activity;
    }

    public void onMessageStart()
    {
        activity.showDialog();
    }

    public void onMessageResult(Result result)
    {
        activity.hideDialog();
        if(result.retCode == 0)
        {
            Toast.makeText(activity.getApplicationContext(), R.string.handle_succeed, Toast.LENGTH_SHORT).show();
            activity.page = 0;
            // Items are cleared before getMessages because the list result listener appends pages,
            // so stale rows would otherwise stay above the reloaded ones.
            activity.mAdapter.getItems().clear();
            activity.changeState(1);
            activity.getMessages();
        } else
        {
            Toast.makeText(activity.getApplicationContext(), R.string.handle_fail, Toast.LENGTH_SHORT).show();
        }
    }

}
