/*
 * Dialog button listener bound to a VisitAddActivity whose click handler takes no action of its
 * own, leaving any closing to the dialog itself.
 */
package com.rennevel.smarkparking.activities;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
   private final VisitAddActivity activity;

   CancelDialogListener(VisitAddActivity activity) {
      this.activity = activity;
   }

   public void onClick(DialogInterface dialog, int which) {
   }
}
