/*
 * Select-all toggle for the system message list. If every row is already selected it empties
 * deletList. Otherwise it refills deletList with all of the adapter's items. In both cases
 * notifyDataSetChanged makes each row redraw its checkbox from deletList.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.sdk.Logger;

import java.util.ArrayList;

class SystemDetailSelectAllListener implements View.OnClickListener
{
    final TestMessageSystemDetailActivity activity;

    SystemDetailSelectAllListener(TestMessageSystemDetailActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        Logger.debug("TestMessageSystemDetailActivity", "全选点击");
        if(activity.deletList == null)
            activity.deletList = new ArrayList();
        // Only sizes are compared. For example, 5 selected of 5 rows clears the selection, while 3
        // of 5 selects all 5.
        if(activity.deletList.size() == activity.mAdapter.getItems().size())
        {
            activity.deletList.clear();
            Logger.debug("TestMessageSystemDetailActivity", (new StringBuilder("deletList4 size = ")).append(activity.deletList.size()).toString());
            activity.mAdapter.notifyDataSetChanged();
        } else
        {
            // Clearing first keeps already-selected messages from being listed twice after addAll.
            activity.deletList.clear();
            activity.deletList.addAll(activity.mAdapter.getItems());
            Logger.debug("TestMessageSystemDetailActivity", (new StringBuilder("deletList3 size = ")).append(activity.deletList.size()).toString());
            activity.mAdapter.notifyDataSetChanged();
        }
    }

}
