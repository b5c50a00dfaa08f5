/*
 * Dialog button handler that closes the owning VisitAddActivity by calling finish when the button
 * is pressed.
 */
package com.rennevel.smarkparking.activities;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {
   private final VisitAddActivity activity;

   FinishDialogListener(VisitAddActivity activity) {
      this.activity = activity;
   }


   @Override
   public void onClick(DialogInterface dialog, int which) {
      activity.finish();
   }
}
