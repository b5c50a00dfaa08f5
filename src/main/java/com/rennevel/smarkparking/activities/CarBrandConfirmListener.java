/*
 * On click, posts the brand text shown in the activity's tv to the default EventBus, wrapped in a
 * TextHolder, and then closes the screen.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import de.greenrobot.event.EventBus;

class CarBrandConfirmListener implements View.OnClickListener {
    final CarBrandActivity activity;

    CarBrandConfirmListener(CarBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new TextHolder(activity.tv.getText().toString()));
        activity.finish();
    }
}
