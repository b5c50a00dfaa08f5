/*
 * Applies one page of parking history to ParkingHistoryActivity. onParkInfoStart turns off
 * load-more for a first page and hides the empty and verify views. The result callback appends the
 * data to mAdapter and sets the visibility of the filter menu smv, the progress bar bar1, the list
 * and the empty views. FilterMenuListener and RefreshListener set page and call getParkingInfos;
 * this class steps page back when a later page comes back empty.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;
import android.widget.Toast;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.ParkingInfoManager;
import com.ruilang.smarkparking.R;

import java.util.ArrayList;

class ParkInfoResultListener extends ParkingInfoManager.OnParkInfoResultListener<ParkingInfoManager.ResultParkInfo>{
    final ParkingHistoryActivity activity;

    ParkInfoResultListener(ParkingHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParkInfoStart() {
        // Only a first-page load disables load-more, so the list offers no load-more until the
        // first page has arrived; later pages keep the current setting.
        if (activity.page == 0) {
            activity.mListView.setPullLoadEnable(false);
        }
        activity.tvNoPkHis.setVisibility(View.GONE);
        activity.viewVerify.setVisibility(View.GONE);

    }

    @Override
    public void onParkInfoResult(ParkingInfoManager.ResultParkInfo result) {
        handleParkInfoResult((ParkingInfoManager.ResultParkInfo) result);
    }
    public void handleParkInfoResult(ParkingInfoManager.ResultParkInfo result){
        if (result.retCode == 0) {
            activity.smv.setVisibility(View.VISIBLE);
            activity.mListView.setVisibility(View.VISIBLE);
            activity.bar1.setVisibility(View.GONE);
            activity.mListView.setPullRefreshEnable(true);
            activity.mListView.setPullLoadEnable(true);
            activity.mListView.stopRefresh();
            activity.mListView.stopLoadMore();
            // A null list is replaced by an empty one so addAll has a target.
            if (activity.mAdapter.getParkInfos() == null) {
                activity.mAdapter.setParkInfos(new ArrayList<>());
            }

            if (result.data != null && result.data.size() != 0) {
                // There is no full-page check here: any non-empty page leaves load-more on, and
                // the end of the data is found when a later page comes back empty.
                activity.mListView.setPullLoadEnable(true);
                activity.mAdapter.getParkInfos().
                        addAll(activity.mAdapter.getParkInfos().size(),
                                result.data);
                activity.mAdapter.notifyDataSetChanged();
            } else {
                if (activity.mAdapter.getParkInfos() != null && activity.mAdapter.getParkInfos().size() != 0) {
                    activity.mListView.setPullRefreshEnable(true);
                    activity.mListView.setPullLoadEnable(true);
                    // An empty page after earlier rows steps page back, so the next load-more asks
                    // for the same page again.
                    activity.page--;
                } else {
                    // With no rows at all, the filter menu is hidden and tvNoPkHis is shown in
                    // place of the list.
                    activity.smv.setVisibility(View.GONE);
                    activity.tvNoPkHis.setVisibility(View.VISIBLE);
                    activity.viewVerify.setVisibility(View.GONE);
                    activity.mListView.setPullLoadEnable(false);
                    activity.mListView.setPullRefreshEnable(true);
                }
            }
        } else {
            // Every error hides the menu and the empty and verify views and turns off load-more;
            // the codes checked below then choose between the verify view and a toast.
            activity.smv.setVisibility(View.GONE);
            activity.mListView.stopRefresh();
            activity.mListView.stopLoadMore();
            activity.bar1.setVisibility(View.GONE);
            activity.mListView.setPullRefreshEnable(true);
            activity.mListView.setPullLoadEnable(false);
            activity.tvNoPkHis.setVisibility(View.GONE);
            activity.viewVerify.setVisibility(View.GONE);
            // These two codes show viewVerify and turn off both pull actions, so the list stays
            // idle; any other code shows the upload_fail toast.
            if (result.retCode == 200028 || result.retCode == 200029) {
                activity.mListView.stopRefresh();
                activity.mListView.stopLoadMore();
                activity.bar1.setVisibility(View.GONE);
                activity.tvNoPkHis.setVisibility(View.GONE);
                activity.viewVerify.setVisibility(View.VISIBLE);
                activity.mListView.setPullRefreshEnable(false);
                activity.mListView.setPullLoadEnable(false);

            } else {
                Toast.makeText(activity.getApplicationContext(), R.string.upload_fail,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
