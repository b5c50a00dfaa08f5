/*
 * Switches VisitAlterActivity between two states on each click. When editable is true, it sets
 * count to 1, hides the dark overlay, shows the forbidden label and focuses the text field.
 * Otherwise it sets count to 0, makes the field unfocusable, shows the overlay and the startusing
 * label.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.ruilang.smarkparking.R;

class ToggleEnableListener implements View.OnClickListener {
   private final VisitAlterActivity activity;

   ToggleEnableListener(VisitAlterActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      if (activity.editable) {
         activity.count = 1;
         activity.dark_rl.setVisibility(View.GONE);
         activity.mBtn.setText(R.string.forbidden);

         activity.AddVisit_et.setFocusable(true);
         activity.AddVisit_et.setFocusableInTouchMode(true);
         activity.AddVisit_et.requestFocus();
         activity.AddVisit_et.requestFocusFromTouch();
      } else {
         activity.count = 0;
         activity.AddVisit_et.setFocusable(false);
         activity.dark_rl.setVisibility(View.VISIBLE);
         activity.mBtn.setText(R.string.startusing);
      }
      // Inverting editable last means the branch above reads the state from before the click; the
      // prev and next listeners page only while the flag is false.
      activity.editable = !activity.editable;
   }
}
