/*
 * Launches VisitWelcomeActivity with the enabled state, picture index and message from the
 * activity's outData. Flag 2 marks the out side, in contrast to flag 1 from
 * InWelcomeClickListener.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;

class OutWelcomeClickListener implements View.OnClickListener {
   private final VisitAddActivity activity;

   OutWelcomeClickListener(VisitAddActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      Intent intent = new Intent(activity, VisitWelcomeActivity.class);
      intent.putExtra("enabled", activity.outData.getEnabled());
      intent.putExtra("picindex", activity.outData.getPicIndex());
      intent.putExtra("matter", activity.outData.getMatter());
      intent.putExtra("flag", 2);
      activity.startActivity(intent);
   }
}
