/*
 * Back-arrow click handler for VisitAddActivity that behaves like the system back key by calling
 * onBackPressed.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class VisitAddBackListener implements View.OnClickListener {
   private final VisitAddActivity activity;

   VisitAddBackListener(VisitAddActivity activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      activity.onBackPressed();
   }
}
