/*
 * Posts the text of the activity's tv as a TextHolder event on the default EventBus. It then
 * closes the bookable-parkplace screen.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import de.greenrobot.event.EventBus;

class SelectBookableConfirmClickListener implements View.OnClickListener {
  final SelectBookableParkplaceActivity activity;

  SelectBookableConfirmClickListener(SelectBookableParkplaceActivity activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    EventBus.getDefault().post(new TextHolder(this.activity.tv.getText().toString()));
    this.activity.finish();
  }
}
