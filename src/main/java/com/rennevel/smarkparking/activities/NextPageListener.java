/*
 * Moves VisitAlterActivity's pager forward one page from the tracked page index. This happens only
 * while editable is false, which is the state ToggleEnableListener leaves after its enabling
 * branch.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class NextPageListener implements View.OnClickListener {
   private final VisitAlterActivity activity;

   NextPageListener(VisitAlterActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      if (!activity.editable) {
         activity.mViewPager.setCurrentItem(activity.page + 1);
      }
   }
}
