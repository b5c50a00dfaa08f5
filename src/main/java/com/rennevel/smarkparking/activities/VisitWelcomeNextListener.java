/*
 * Moves VisitWelcomeActivity's pager to the page after the stored one, only while its editable
 * flag is false.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class VisitWelcomeNextListener implements View.OnClickListener {

    final VisitWelcomeActivity activity;

    VisitWelcomeNextListener(VisitWelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.editable) {
            activity.mViewPager.setCurrentItem(activity.page + 1);
        }

    }
}
