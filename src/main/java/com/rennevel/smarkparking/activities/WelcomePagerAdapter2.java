/*
 * Pages the activity's list of prebuilt views directly, adding them to and removing them from the
 * pager container.
 */
package com.rennevel.smarkparking.activities;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class WelcomePagerAdapter2 extends PagerAdapter{
	final WelcomeActivity activity;
	WelcomePagerAdapter2(WelcomeActivity a){
		activity = a;
	}
	@Override
	public int getCount() {
		 // A null or empty list yields zero pages, so the pager asks for no items.
		 if(activity.list!=null&&activity.list.size()>0){
			 return activity.list.size();
		 }else{
			 return 0;
		 }
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
	
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes every page rebuild on notifyDataSetChanged, so a replaced list is
		// picked up.
		return POSITION_NONE;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
    }
	
	 @Override
	 public Object instantiateItem(ViewGroup container, int position) {
		 container.addView(activity.list.get(position));
		 return activity.list.get(position);
	}

}
