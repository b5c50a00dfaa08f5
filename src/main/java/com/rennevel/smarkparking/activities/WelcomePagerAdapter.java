/*
 * Pager adapter that shows one full-size Fresco image per URL for VisitAlterActivity. getList
 * exposes the backing list so the page listeners can read its size and the selected URL.
 */
package com.rennevel.smarkparking.activities;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

class WelcomePagerAdapter extends PagerAdapter {
   final VisitAlterActivity activity;
   List<String> list;

   /**
    * The given list is kept as is, and it must contain URL strings because each entry is parsed
    * with Uri.parse.
    */
   public WelcomePagerAdapter(VisitAlterActivity activity, List list) {
      this.activity = activity;
      this.list = list;
   }

   @Override
   public int getCount() {
      return list.size();
   }

   @Override
   public Object instantiateItem(final ViewGroup container, final int position) {
      // Each call builds a view for every URL, then attaches and returns only the one at position;
      // the others are not kept.
      List<SimpleDraweeView> imageViews = new ArrayList<SimpleDraweeView>();
      for (int i = 0; i < list.size(); i++) {
         SimpleDraweeView imageView = new SimpleDraweeView(activity);
         imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
         imageView.setImageURI(Uri.parse(list.get(i)));
         imageView.setScaleType(ImageView.ScaleType.FIT_XY);
         imageViews.add(imageView);
      }
      container.addView(imageViews.get(position));
      return imageViews.get(position);
   }

   @Override
   public void destroyItem(final ViewGroup container, final int position, final Object object) {
      // The object is the view returned by instantiateItem, so it can be removed from the
      // container directly.
      container.removeView((View) object);
   }

   @Override
   public boolean isViewFromObject(final View arg0, final Object arg1) {
      // Page keys are the views themselves, so an identity comparison matches a page to its view.
      return arg0 == arg1;
   }

   public List<String> getList() {
      return list;
   }
}
