/*
 * Filters the bookable-parkplace list by area name as the user types. It swaps the list view
 * between the full mAdapter and a SortListAdapter built over the matches.
 */
package com.rennevel.smarkparking.activities;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.example.sortlistview.SortListAdapter;
import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.ParkplaceUtil.Parkplace;

import java.util.ArrayList;
import java.util.List;

public class ParkplaceSearchWatcher implements TextWatcher {
   final SelectBookableParkplaceActivity activity;
   public ParkplaceSearchWatcher(SelectBookableParkplaceActivity activity) {
      this.activity = activity;
   }

   public void afterTextChanged(Editable s) {
	   Logger.debug("lihua", "afterTextChanged s " + s.toString());
     if(TextUtils.isEmpty(s.toString())){
    	   // This watcher only reads mAdapter's list and never changes it, so restoring that
    	   // adapter brings back every place.
    	   activity.mListView.setAdapter(activity.mAdapter);
    	   activity.mAdapter.notifyDataSetChanged();
     }
     else{
        List<Parkplace> data= new ArrayList<Parkplace>();
       for(Parkplace p:activity.mAdapter.getList()){
    	   // Case-sensitive prefix test: "B" keeps area "B2" but not "AB".
    	   if(p.areaname.startsWith(s.toString())){
        	   Logger.debug("lihua", "data name = "+ p.toString());
    		   data.add(p);
    	   }
       }
       // A new adapter is made on each edit and kept in mSearchAdapter, while mAdapter stays
       // untouched.
       activity.mSearchAdapter= new SortListAdapter(activity,data);
       activity.mListView.setAdapter(activity.mSearchAdapter);
    	    	  			
     }
   }

   public void beforeTextChanged(CharSequence s, int paramInt1,
		int paramInt2, int paramInt3) {}

   public void onTextChanged(CharSequence s, int paramInt1,
		int paramInt2, int paramInt3) {}
}
