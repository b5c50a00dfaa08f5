/*
 * Select-all toggle for the message detail edit mode. When the selection holds as many entries as
 * the list, it is cleared; otherwise it is replaced by every item in the adapter's list. The
 * adapter is then redrawn so rows can show their new state.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.sdk.Logger;

import java.util.ArrayList;

class SelectAllClickListener2 implements View.OnClickListener{
    final TestMessageDetailActivity activity;

    SelectAllClickListener2(TestMessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Logger.debug("TestMessageDetailActivity", "全选点击");
        if (activity.deletList == null) {
            activity.deletList = new ArrayList<>();
        }
        // Only the sizes are compared; when both are empty, the clear branch runs.
        if (activity.deletList.size() == activity.mAdapter.getList().size()) {
            activity.deletList.clear();
            Logger.debug("TestMessageDetailActivity", "deletList4 size = " + activity.deletList.size());
            activity.mAdapter.notifyDataSetChanged();
        } else {
            activity.deletList.clear();
            activity.deletList.addAll(activity.mAdapter.getList());
            Logger.debug("TestMessageDetailActivity", "deletList3 size = " + activity.deletList.size());
            activity.mAdapter.notifyDataSetChanged();
        }
    }
}
