/*
 * Appends one page of discount coupons, fetched by DiscountCouponActivity, to the adapter's list
 * and sets the pull-to-refresh and load-more state from the result. Pages hold 20 coupons.
 * CouponPullListener moves the activity's page before each request, and this listener steps it
 * back when a load-more page comes back empty.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.DisCouponManager;

import java.util.ArrayList;

class CouponListResultListener extends DisCouponManager.OnDisCouponManagerResultListener<DisCouponManager.ResultDiscountCoupon> {
    final DiscountCouponActivity activity;

    CouponListResultListener(DiscountCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDisCouponManagerResult(DisCouponManager.ResultDiscountCoupon result) {
        handleCouponResult((DisCouponManager.ResultDiscountCoupon) result);
    }

    @Override
    public void onDisCouponManagerStart() {
    }

    public void handleCouponResult(DisCouponManager.ResultDiscountCoupon result) {
        if (activity.mDialog != null && activity.mDialog.isShowing()) {
            activity.mDialog.dismiss();
        }

        // Every successful result stops both the refresh and load-more spinners before the
        // contents decide what else to show.
        if (result.retCode == 0) {
            activity.mListView.setVisibility(View.VISIBLE);
            activity.mListView.setPullRefreshEnable(true);
            activity.mListView.setPullLoadEnable(true);
            activity.mListView.stopRefresh();
            activity.mListView.stopLoadMore();
            // A null list is replaced by an empty one so the append below has a list to add to.
            if (activity.mAdapter.getCoupons() == null) {
                activity.mAdapter.setCoupons(new ArrayList());
            }
            if (result.data == null || result.data.size() == 0) {
                if (activity.mAdapter.getCoupons() == null || activity.mAdapter.getCoupons().size() == 0) {
                    activity.noCP.setVisibility(View.VISIBLE);
                    activity.mListView.setVisibility(View.INVISIBLE);
                    activity.mListView.setPullLoadEnable(false);
                    activity.mListView.setPullRefreshEnable(true);
                } else {
                    activity.mListView.setVisibility(View.VISIBLE);
                    activity.noCP.setVisibility(View.GONE);
                    activity.mListView.setPullRefreshEnable(true);
                    activity.mListView.setPullLoadEnable(true);
                    // An empty page after earlier pages means load-more went past the end, so the
                    // page counter steps back to the last page that had data.
                    activity.page--;
                }
            } else {
                activity.noCP.setVisibility(View.GONE);
                // Load-more stays on only for a full page that is not the last. With page 2 and a
                // total of 60, 2*20+20 equals 60, so it turns off; a total of 61 leaves it on. A
                // page under 20 always turns it off.
                if (result.data.size() >= 20) {
                    if (activity.page * 20 + 20 == result.total) {
                        activity.mListView.setPullLoadEnable(false);
                    } else {
                        activity.mListView.setPullLoadEnable(true);
                    }
                } else {
                    activity.mListView.setPullLoadEnable(false);
                }
                // Adding at the current size appends, which keeps earlier pages in order.
                activity.mAdapter.getCoupons().addAll(activity.mAdapter.getCoupons().size(), result.data);
                activity.mAdapter.notifyDataSetChanged();
            }

        } else {
            // On failure the list keeps what it had, refresh stays possible and load-more is
            // turned off.
            activity.mListView.stopRefresh();
            activity.mListView.stopLoadMore();
            activity.mListView.setPullRefreshEnable(true);
            activity.mListView.setPullLoadEnable(false);
            activity.noCP.setVisibility(View.GONE);
        }
    }
}
