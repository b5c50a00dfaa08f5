/*
 * Handles the time reply that follows a loaded card page in RentedParkActivity. It dismisses the
 * progress dialog, keeps the first 10 characters of the first entry's now value as the activity's
 * time, then appends the page held in activity.list to the adapter and redraws.
 */
package com.rennevel.smarkparking.activities;

import com.rennevel.sdk.datas.DataUtil.ResultTime;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.DisCouponManager.OnDisCouponManagerResultListener;

class RentedParkTimeListener extends OnDisCouponManagerResultListener<ResultTime> {
    final RentedParkActivity activity;

    RentedParkTimeListener(RentedParkActivity activity1) {
        this.activity = activity1; 
    }
    @Override
    public void onDisCouponManagerStart() {
       
    }

    @Override
    public void onDisCouponManagerResult(ResultTime result) {
        handleTimeResult((ResultTime) result);
        
    }

    public void handleTimeResult(ResultTime result) {
        if (activity.mDialog != null && activity.mDialog.isShowing()) {
            activity.mDialog.dismiss();
        }
        // On a failed or empty reply the staged page is not appended, so those cards do not
        // appear.
        if (result.retCode == 0 && result.data != null && result.data.size() > 0) {
            activity.time = result.data.get(0).now.substring(0, 10);
            // Adding at the current size places the new page after earlier pages.
            activity.mAdapter.getVumcards().addAll(activity.mAdapter.getVumcards().size(), activity.list);
            activity.mAdapter.notifyDataSetChanged();
        }
    
    }

}
