/*
 * Handles one page of personal messages for the detail screen, where a page holds 20 items and
 * activity.page counts from 0. The start callback shows the dialog and turns off load-more for
 * page 0. The result callback appends the page to the adapter's list, decides whether more pages
 * can be loaded, and updates the title's edit text and the empty notice. PullRefreshListener3 sets
 * page before each request, and this class may lower it.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.MsgEntryUtil;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.MessageManager;
import com.ruilang.smarkparking.R;

import java.util.ArrayList;
import java.util.List;

class PMessageResultListener extends MessageManager.OnMessageResultListener<MessageManager.ResultPMessages> {
    final TestMessageDetailActivity activity;

    PMessageResultListener(TestMessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageStart() {
        activity.showDialog();
        // For a page-0 request, load-more stays off until a result shows another page may exist.
        if (activity.page == 0) {
            activity.mListView.setPullLoadEnable(false);
        }
    }

    @Override
    public void onMessageResult(MessageManager.ResultPMessages result) {
        MessageManager.ResultPMessages resultPMessages = (MessageManager.ResultPMessages) result;
        handlePMessages(resultPMessages);
    }

    public void handlePMessages(MessageManager.ResultPMessages result) {
        if (result.retCode == 0) {
            Logger.debug("TestMessageDetailActivity", "");
            activity.hideDialog();
            // A null data list becomes an empty one, so the size checks below need no null tests.
            List<MsgEntryUtil.MsgPmessage> details = result.data != null ? result.data : new ArrayList<MsgEntryUtil.MsgPmessage>();
            activity.stopListView();
            // The adapter's list is created here if missing, so the addAll below has a target.
            if (activity.mAdapter.getList() == null) {
                activity.mAdapter.setList(new ArrayList<MsgEntryUtil.MsgPmessage>());
            }
            // Entered when this page has items or it is not the first page.
            if ((details != null && details.size() != 0) || activity.page != 0) {
                // This is the last page when it has fewer than 20 items or page*20+20 equals
                // count; for example page 2 with count 60 gives 60, so a full page still ends
                // paging. type mirrors the load-more setting.
                if (details.size() < 20 || activity.page * 20 + 20 == result.count) {
                    activity.type = false;
                    activity.mListView.setPullLoadEnable(false);
                } else {
                    activity.type = true;
                    activity.mListView.setPullLoadEnable(true);
                }

                activity.mTitle.setRightText(activity.getString(R.string.edit));
                activity.tvNoMsg.setVisibility(View.INVISIBLE);
                activity.mListView.setPullRefreshEnable(true);
                // The page is appended at the end; only a refresh or a delete clears earlier rows.
                activity.mAdapter.getList().addAll(activity.mAdapter.getList().size(), details);
                activity.mAdapter.notifyDataSetChanged();
            } else {
                // Reached only with an empty result on page 0, so the title's edit action is
                // removed.
                activity.mTitle.setRightText("");
                activity.mTitle.setRightTextListener(null);
                if (activity.mAdapter.getList().size() == 0) {
                    activity.tvNoMsg.setVisibility(View.VISIBLE);
                    activity.mListView.setPullRefreshEnable(true);
                    activity.mListView.setPullLoadEnable(false);
                } else {
                    activity.tvNoMsg.setVisibility(View.INVISIBLE);
                    activity.mListView.setPullRefreshEnable(true);
                    activity.mListView.setPullLoadEnable(true);
                    // page is 0 here, so it becomes -1 and the next onLoadMore brings it back to
                    // 0.
                    activity.page = activity.page - 1;
                }
            }

        } else {
            // On failure the rows and page number are kept; refresh stays on and load-more is
            // turned off.
            activity.hideDialog();
            activity.stopListView();
            activity.tvNoMsg.setVisibility(View.INVISIBLE);
            activity.mListView.setPullRefreshEnable(true);
            activity.mListView.setPullLoadEnable(false);
        }
    }
}
