/*
 * Launches VisitWelcomeActivity with the enabled state, picture index and message from the
 * activity's inData. Flag 1 tells that screen it is working on the in side;
 * OutWelcomeClickListener sends 2 with outData.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;

class InWelcomeClickListener implements View.OnClickListener {
   private final VisitAddActivity activity;

   InWelcomeClickListener(VisitAddActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      Intent intent = new Intent(activity, VisitWelcomeActivity.class);
      intent.putExtra("enabled", activity.inData.getEnabled());
      intent.putExtra("picindex", activity.inData.getPicIndex());
      intent.putExtra("matter", activity.inData.getMatter());
      intent.putExtra("flag", 1);
      activity.startActivity(intent);
   }
}
