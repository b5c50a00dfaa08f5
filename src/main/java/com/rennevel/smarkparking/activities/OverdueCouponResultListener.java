/*
 * Applies one page of coupons to OverdueDisCouActivity. The result callback closes the loading
 * dialog, resets the pull-to-refresh list, appends the page to the adapter's list and decides
 * whether more pages can be loaded. An empty page on a non-empty list decrements page. An empty
 * list with no earlier data shows the vNoCP empty view. A non-zero retCode stops the list's
 * spinners and turns load-more off.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.sdk.datas.DisCouponUtil.DiscountCoupon;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.DisCouponManager;

import java.util.ArrayList;

class OverdueCouponResultListener extends DisCouponManager.OnDisCouponManagerResultListener<DisCouponManager.ResultDiscountCoupon>{
    final OverdueDisCouActivity activity;

    OverdueCouponResultListener(OverdueDisCouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDisCouponManagerStart() {

    }

    public void handleCouponResult(DisCouponManager.ResultDiscountCoupon result){
        // The dialog may not exist or may already be closed, so it is dismissed only when it is
        // showing.
        if (activity.dlg != null && activity.dlg.isShowing()) {
            activity.dlg.dismiss();
        }
        if (result.retCode == 0) {
            activity.mListView.setVisibility(View.VISIBLE);
            activity.mListView.setPullRefreshEnable(true);
            activity.mListView.setPullLoadEnable(true);
            activity.mListView.stopRefresh();
            activity.mListView.stopLoadMore();
            // A null list is replaced by an empty one so the addAll below has a target.
            if (activity.adapter.getCoupons() == null) {
                activity.adapter.setCoupons(new ArrayList<DiscountCoupon>());
            }

            if (result.data != null && result.data.size() != 0) {
                activity.vNoCP.setVisibility(View.GONE);
                // more can be loaded while a full page of 20 came back and the total is not reached
                if (result.data.size() >= 20 && activity.page * 20 + 20 != result.total) {
                    activity.mListView.setPullLoadEnable(true);
                } else {
                    activity.mListView.setPullLoadEnable(false);
                }

                // The page is inserted at the current end of the list, so earlier rows stay and
                // the new rows follow them.
                activity.adapter.getCoupons().
                        addAll(activity.adapter.getCoupons().size(),
                                result.data);
                activity.adapter.notifyDataSetChanged();
            } else {
                if (activity.adapter.getCoupons() != null && activity.adapter.getCoupons().size() != 0) {
                    activity.mListView.setVisibility(View.VISIBLE);
                    activity.vNoCP.setVisibility(View.GONE);
                    activity.mListView.setPullRefreshEnable(true);
                    activity.mListView.setPullLoadEnable(true);
                    // An empty page after earlier rows steps page back, so the next load asks for
                    // the same page again; load-more is still left enabled.
                    activity.page--;
                } else {
                    // With no coupons at all, the empty view replaces the list and only
                    // pull-to-refresh stays active.
                    activity.vNoCP.setVisibility(View.VISIBLE);
                    activity.mListView.setVisibility(View.INVISIBLE);
                    activity.mListView.setPullLoadEnable(false);
                    activity.mListView.setPullRefreshEnable(true);
                }
            }
        } else {
            // On failure the list keeps its rows, pull-to-refresh stays on and load-more is turned
            // off.
            activity.mListView.stopRefresh();
            activity.mListView.stopLoadMore();
            activity.mListView.setPullRefreshEnable(true);
            activity.mListView.setPullLoadEnable(false);
            activity.vNoCP.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDisCouponManagerResult(DisCouponManager.ResultDiscountCoupon result){
        handleCouponResult((DisCouponManager.ResultDiscountCoupon)result);

    }
}
