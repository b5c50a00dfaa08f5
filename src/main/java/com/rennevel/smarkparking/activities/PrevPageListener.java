/*
 * Moves VisitAlterActivity's pager back one page from the tracked page index, but only while the
 * activity's editable flag is false.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class PrevPageListener implements View.OnClickListener {
   private final VisitAlterActivity activity;

   PrevPageListener(VisitAlterActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      if (!activity.editable) {
         activity.mViewPager.setCurrentItem(activity.page - 1);
      }
   }
}
