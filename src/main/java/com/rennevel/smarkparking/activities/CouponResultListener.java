/*
 * Shows a progress dialog while the coupon choice list loads. On success it replaces the adapter's
 * whole list with the result; on failure it keeps the old list.
 */
package com.rennevel.smarkparking.activities;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.DisCouponManager;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;

class CouponResultListener extends DisCouponManager.OnDisCouponManagerResultListener<DisCouponManager.ResultDiscountCoupon> {
    final ChooseDiscountCoupActivity activity;

    CouponResultListener(ChooseDiscountCoupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDisCouponManagerResult(DisCouponManager.ResultDiscountCoupon result) {
        handleCouponResult((DisCouponManager.ResultDiscountCoupon) result);
    }

    @Override
    public void onDisCouponManagerStart() {
        // The dialog is created on first use with an empty message and kept on the activity, so
        // repeated loads reuse it.
        if (activity.mDialog == null) {
            activity.mDialog = ProgressDialogs.showProgress(activity, "");
        }
        activity.mDialog.show();
    }

    public void handleCouponResult(DisCouponManager.ResultDiscountCoupon result) {
        if (activity.mDialog != null && activity.mDialog.isShowing()) {
            activity.mDialog.dismiss();
        }
        if (result.retCode == 0) {
            activity.mAdapter.setCoupons(result.data);
            activity.mAdapter.notifyDataSetChanged();
        } else {
            // Notifying even on failure makes the adapter check its list again and show the empty
            // message if there is nothing in it.
            activity.mAdapter.notifyDataSetChanged();
        }
    }
}
