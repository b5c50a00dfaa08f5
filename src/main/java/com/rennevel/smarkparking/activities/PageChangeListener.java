/*
 * Keeps VisitAlterActivity's arrow buttons and page index in step with the ViewPager. The left
 * arrow hides on the first page and the right arrow on the last, and the selected position is
 * stored in page for the prev, next and submit listeners.
 */
package com.rennevel.smarkparking.activities;

import android.support.v4.view.ViewPager;
import android.view.View;

class PageChangeListener implements ViewPager.OnPageChangeListener {
   private final VisitAlterActivity activity;

   PageChangeListener(VisitAlterActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
   }

   @Override
   public void onPageSelected(final int position) {
      if (position == 0) {
         activity.left_iv.setVisibility(View.GONE);
      } else {
         activity.left_iv.setVisibility(View.VISIBLE);
      }
      // With a single page both arrows hide, because position 0 is then also the last index.
      if (position == activity.adapter.getList().size() - 1) {
         activity.right_iv.setVisibility(View.GONE);
      } else {
         activity.right_iv.setVisibility(View.VISIBLE);
      }
      activity.page = position;
   }

   @Override
   public void onPageScrollStateChanged(final int state) {
   }
}
