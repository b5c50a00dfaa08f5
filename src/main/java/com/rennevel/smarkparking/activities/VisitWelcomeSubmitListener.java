/*
 * Checks the text in VisitWelcomeActivity's field. When it is valid, it posts a state event
 * carrying count, the current page, the text and that page's adapter item, then closes the
 * activity. A flag of 1 selects EventVisitInState; any other value selects EventVisitOutState.
 */
package com.rennevel.smarkparking.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ruilang.smarkparking.R;
import de.greenrobot.event.EventBus;

class VisitWelcomeSubmitListener implements View.OnClickListener {

    final VisitWelcomeActivity activity;

    VisitWelcomeSubmitListener(VisitWelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.flag == 1) {
            // The text must be 1 to 50 characters; an empty or 51-character entry shows a toast
            // and returns early, so the activity stays open.
            if (TextUtils.isEmpty(activity.AddVisit_et.getText().toString())) {
                Toast.makeText(activity.getApplicationContext(), R.string.matter_none, Toast.LENGTH_SHORT).show();
                return;
            } else if (activity.AddVisit_et.getText().toString().length() > 50) {
                Toast.makeText(activity.getApplicationContext(), R.string.matter_oversize, Toast.LENGTH_SHORT).show();
                return;
            } else {
                // The item is read at the stored page, so page must be a valid index into the
                // adapter's items.
                EventBus.getDefault().post(new EventVisitInState(activity.count, activity.page, activity.AddVisit_et.getText().toString(), activity.adapter.getItems().get(activity.page)));
            }
        } else {
            if (TextUtils.isEmpty(activity.AddVisit_et.getText().toString())) {
                Toast.makeText(activity.getApplicationContext(), R.string.matter_none, Toast.LENGTH_SHORT).show();
                return;
            } else if (activity.AddVisit_et.getText().toString().length() > 50) {
                Toast.makeText(activity.getApplicationContext(), R.string.matter_oversize, Toast.LENGTH_SHORT).show();
                return;
            } else {
                EventBus.getDefault().post(new EventVisitOutState(activity.count, activity.page, activity.AddVisit_et.getText().toString(), activity.adapter.getItems().get(activity.page)));


            }
        }
        // Reached only after an event has been posted.
        activity.finish();
    }
}
