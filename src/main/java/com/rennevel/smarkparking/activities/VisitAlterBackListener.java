/*
 * Back-arrow click handler for VisitAlterActivity that behaves like the system back key by calling
 * onBackPressed on it.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class VisitAlterBackListener implements View.OnClickListener {
   private final VisitAlterActivity activity;

   VisitAlterBackListener(VisitAlterActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      activity.onBackPressed();
   }
}
