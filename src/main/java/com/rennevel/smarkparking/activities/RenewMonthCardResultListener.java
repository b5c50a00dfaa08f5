/*
 * Receives the month card type list from the SDK for RenewMonthCardActivity. On success it stores
 * the list in the SDK data util, shows the first type in the space field and then calls the
 * activity's initDatas; a nonzero return code changes nothing.
 */
package com.rennevel.smarkparking.activities;

import com.rennevel.sdk.SdkInstance;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.datas.VUMonthCardUtil.Monthcard;
import com.rennevel.sdk.managers.MonthCardManager.OnMonthCardResultListener;
import com.rennevel.sdk.managers.MonthCardManager.ResultMonthcard;

import java.util.List;

class RenewMonthCardResultListener extends OnMonthCardResultListener<ResultMonthcard> {
    final RenewMonthCardActivity activity;

    RenewMonthCardResultListener(RenewMonthCardActivity activity1) {
        this.activity = activity1; 
    }
    /**
     * Nothing is done when the request starts.
     */
    @Override
    public void onMonthCardStart() {
        
    }

    @Override
    public void onMonthCardResult(ResultMonthcard result) {
        handleMonthCardResult((ResultMonthcard) result);
    }

    public void handleMonthCardResult(ResultMonthcard result) {
        // Only retCode 0 counts as success, and then data must be a non-null list because isEmpty
        // is called on it.
        if (result.retCode == 0) {
            List<Monthcard> monthcardsList = result.data;
            SdkInstance.getInstance(activity.getApplicationContext()).getDataUtil().setMonthCardType(monthcardsList);
            // The first card type is shown only when the list has at least one entry.
            if (!monthcardsList.isEmpty()) {
                activity.tvSpace.setText(monthcardsList.get(0).type);
            }
            // initDatas runs even for an empty list, after the stored type list has been updated.
            activity.initDatas();
        }
    
    }

}
