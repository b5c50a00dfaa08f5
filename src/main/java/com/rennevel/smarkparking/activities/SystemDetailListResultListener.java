/*
 * Handles the result of a paged fetch of system messages for TestMessageSystemDetailActivity.
 * onMessageStart shows the progress dialog and, on page 0, turns off load-more while the fetch
 * runs. onMessageResult hides the dialog, appends the page to the adapter's items, and sets the
 * empty-state text, the title's edit action and the pull-to-refresh and load-more flags from the
 * result. A nonzero retCode leaves the items as they are and only stops the list view and disables
 * load-more.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.MessageManager.OnMessageResultListener;
import com.rennevel.sdk.managers.MessageManager.ResultPMessages;
import com.ruilang.smarkparking.R;

import java.util.ArrayList;
import java.util.List;

class SystemDetailListResultListener extends OnMessageResultListener<ResultPMessages>
{
    final TestMessageSystemDetailActivity activity;

    SystemDetailListResultListener(TestMessageSystemDetailActivity activity)
    {
        this.activity = activity;
    }

    public void handleMessageList(ResultPMessages resultpmessages)
    {
        activity.hideDialog();
        if(resultpmessages.retCode == 0)
        {
            // A null data field is treated as an empty page, so the checks below never see null.
            List list = resultpmessages.data != null ? resultpmessages.data : new ArrayList();
            Logger.debug("TestMessageSystemDetailActivity", (new StringBuilder("list size = ")).append(list.size()).toString());
            activity.stopListView();
            // The adapter may have no list yet, and the append further down needs one.
            if(activity.mAdapter.getItems() == null)
                activity.mAdapter.setItems(new ArrayList());
            // An empty first page removes the title's edit action. With no rows at all the
            // no-message text shows and load-more is off. If rows remain, they stay, load-more
            // stays on, and page is stepped back by one.
            if((list == null || list.size() == 0) && activity.page == 0)
            {
                activity.mTitle.setRightText("");
                activity.mTitle.setRightTextListener(null);
                if(activity.mAdapter.getItems().size() == 0)
                {
                    activity.tvNoMsg.setVisibility(View.VISIBLE);
                    activity.mListView.setPullRefreshEnable(true);
                    activity.mListView.setPullLoadEnable(false);
                } else
                {
                    activity.tvNoMsg.setVisibility(View.INVISIBLE);
                    activity.mListView.setPullRefreshEnable(true);
                    activity.mListView.setPullLoadEnable(true);
                    activity.page--;
                }
            } else
            {
                // Pages hold 20 messages; more can be loaded while a full page has not reached the total count
                if(list.size() >= 20 && activity.page * 20 + 20 != resultpmessages.count)
                {
                    // For example, page 1 with 20 rows and count 60 gives 40, not 60, so load-more
                    // stays on. With count 40 it turns off. type records the same decision.
                    activity.type = true;
                    activity.mListView.setPullLoadEnable(true);
                } else
                {
                    activity.type = false;
                    activity.mListView.setPullLoadEnable(false);
                }
                activity.mTitle.setRightText(activity.getString(R.string.edit));
                activity.tvNoMsg.setVisibility(View.INVISIBLE);
                activity.mListView.setPullRefreshEnable(true);
                // The page is appended at the end so earlier pages stay above it. A refresh clears
                // items first so the reload starts from an empty list.
                activity.mAdapter.getItems().addAll(activity.mAdapter.getItems().size(), list);
                activity.mAdapter.notifyDataSetChanged();
            }
        } else
        {
            activity.stopListView();
            activity.tvNoMsg.setVisibility(View.INVISIBLE);
            activity.mListView.setPullRefreshEnable(true);
            activity.mListView.setPullLoadEnable(false);
        }
    }

    public void onMessageResult(ResultPMessages result)
    {
        handleMessageList((ResultPMessages)result);
    }

    public void onMessageStart()
    {
        activity.showDialog();
        // On a first-page load, load-more is off until the result decides whether more pages
        // exist.
        if(activity.page == 0)
            activity.mListView.setPullLoadEnable(false);
    }

}
