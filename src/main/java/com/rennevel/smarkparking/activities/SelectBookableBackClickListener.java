/*
 * Back button of the bookable-parkplace screen. It goes through onBackPressed, so it behaves like
 * the system back key.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class SelectBookableBackClickListener implements View.OnClickListener {
  final SelectBookableParkplaceActivity activity;

  SelectBookableBackClickListener(SelectBookableParkplaceActivity activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    this.activity.onBackPressed();
  }
}
