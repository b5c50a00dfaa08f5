/*
 * Keeps VisitWelcomeActivity's arrows and page counter in step with the pager. On each selection
 * it hides the left arrow on the first page and the right arrow on the last, and it stores the
 * index that the prev and next listeners step from.
 */
package com.rennevel.smarkparking.activities;

import android.support.v4.view.ViewPager;
import android.view.View;

class VisitWelcomePageListener implements ViewPager.OnPageChangeListener {

    final VisitWelcomeActivity activity;

    VisitWelcomePageListener(VisitWelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int index, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int index) {
        if (index == 0) {
            activity.left_iv.setVisibility(View.GONE);
        } else {
            activity.left_iv.setVisibility(View.VISIBLE);
        }
        // Example: with 3 items, selecting index 2 hides the right arrow.
        if (index == activity.adapter.getItems().size() - 1) {
            activity.right_iv.setVisibility(View.GONE);
        } else {
            activity.right_iv.setVisibility(View.VISIBLE);
        }

        activity.page = index;
    }

}
