/*
 * Back-arrow click handler for VisitAppointmentDetailsActivity that behaves like the system back
 * key by calling onBackPressed.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class DetailsBackListener2 implements View.OnClickListener {
   private final VisitAppointmentDetailsActivity activity;

   DetailsBackListener2(VisitAppointmentDetailsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      activity.onBackPressed();
   }
}
