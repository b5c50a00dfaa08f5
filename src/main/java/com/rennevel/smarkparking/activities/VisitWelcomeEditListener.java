/*
 * Toggles VisitWelcomeActivity between two states by its editable flag, which flips after every
 * click.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.ruilang.smarkparking.R;
import de.greenrobot.event.EventBus;

class VisitWelcomeEditListener implements View.OnClickListener {

    final VisitWelcomeActivity activity;

    VisitWelcomeEditListener(VisitWelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // While editable is true, the click unlocks the text field, hides dark_rl, shows the save
        // text and sets count to 1; editable then becomes false.
        if (activity.editable) {
            activity.mBar.setRightText(R.string.app_save);
            activity.mBar.setRightTextColor(R.color.white);
            activity.count = 1;
            activity.dark_rl.setVisibility(View.GONE);
            activity.mBtn.setText(R.string.forbidden);
            activity.AddVisit_et.setFocusable(true);
            activity.AddVisit_et.setFocusableInTouchMode(true);
            activity.AddVisit_et.requestFocus();
            activity.AddVisit_et.requestFocusFromTouch();
        } else {
            // While editable is false, the click posts an In or Out state event chosen by flag 1,
            // carrying zeros and empty text, then finishes the activity.
            activity.count = 0;
            if (activity.flag == 1) {
                EventBus.getDefault().post(new EventVisitInState(0, 0, "", ""));

            } else {
                EventBus.getDefault().post(new EventVisitOutState(0, 0, "", ""));

            }
            activity.finish();

        }
        activity.editable = !activity.editable;
    }
}
