/*
 * Shows a list of image URLs as ViewPager pages, each a full-size Fresco SimpleDraweeView
 * stretched with FIT_XY.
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

class PhotoPagerAdapter extends PagerAdapter {
	
	final VisitWelcomeActivity	activity;
	 List<String>	urls;
	
	 public PhotoPagerAdapter(VisitWelcomeActivity a, List  photoUrls) {
		activity = a;
		urls = photoUrls;
	}
	
	@Override
	public int getCount() {
		return urls.size();
	}
	
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Each page's key object is the view itself, as returned by instantiateItem.
		return arg0 == arg1;
	}
	
	 @Override
	 public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	    }

	
	 @Override
	 public Object instantiateItem(ViewGroup container, int position) {
		 // Every call builds and loads a view for each URL, yet only the one at position is added
		 // and returned; with three URLs, position 1 creates three views and keeps the second.
		 List<SimpleDraweeView> list = new ArrayList<SimpleDraweeView>();
		 for(int i=0;i<urls.size();i++){
			 SimpleDraweeView photoView = new SimpleDraweeView(activity);
			 photoView.setLayoutParams( new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
			 photoView.setImageURI(Uri.parse(urls.get(i)));
			 
			 photoView.setScaleType(ImageView.ScaleType.FIT_XY);
			 
			 list.add(photoView);
		 }
		 
		 container.addView(list.get(position));
		 return list.get(position);
	}
	/**
	 * Returns the same list the adapter pages through.
	 */
	public List<String> getItems() {
		return urls;
	}
	 
}
