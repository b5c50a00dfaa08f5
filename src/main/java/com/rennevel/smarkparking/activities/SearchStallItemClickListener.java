/*
 * Handles a tap on the stall search list: it posts the tapped record's coordinates on the default
 * EventBus as a LatLng and finishes the activity. When the list is showing search results it also
 * saves the place to search history, unless a record with the same lat and lon already exists.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.model.LatLng;
import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.SearchRecord;
import com.rennevel.smarkparking.db.DatabaseHelper;
import com.rennevel.smarkparking.db.SearchRecordDao;
import com.rennevel.smarkparking.util.DateUtils;
import de.greenrobot.event.EventBus;

class SearchStallItemClickListener implements AdapterView.OnItemClickListener {
    final SearchStallActivity activity;

	SearchStallItemClickListener(SearchStallActivity activity1) {
        this.activity = activity1;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Logger.d("janedoe", "onItemClick");
		Logger.d("janedoe", "search_stall_lv.getAdapter() = " + activity.search_stall_lv.getAdapter());
		Logger.d("janedoe", "searchAdapter = " + activity.searchAdapter);
		// Taps at positions not below the list adapter's count are ignored.
		if (position < activity.search_stall_lv.getAdapter().getCount()) {
		    SearchRecord stall  = (SearchRecord) activity.search_stall_lv.getAdapter().getItem(position);
			LatLng latLng = new LatLng(stall.lat ,stall.lon);
			EventBus.getDefault().post(latLng);
			// finish only schedules the close, so the history save below still runs in this same
			// call.
			activity.finish();
			// an invisible footer means the list shows search results, not history
			if(activity.footerView.getVisibility() == View.INVISIBLE){
				Logger.d("janedoe", "try query !");
				SearchRecordDao dao = new SearchRecordDao(DatabaseHelper
						.getInstance(activity.getApplicationContext()));
				// The match compares lat and lon as strings built by concatenation, so an existing
				// record matches only if stored in the same text form.
				SearchRecord record = dao.queryFirst("lat=? and lon=?",
						new String[] { "" + stall.lat + "", "" + stall.lon + "" });
				if (record == null) {
					Logger.d("janedoe", "insert");
					record = new SearchRecord();
					record.addr = stall.addr;
					record.lat = stall.lat;
					record.lon = stall.lon;
					record.name = stall.name;
					// The new entry is stamped with the current date-time so history has a time to
					// order by.
					record.create_time = DateUtils.getCurrentDateTime();
					// A failed save is only logged; the user sees nothing.
					if(dao.saveRecord(record)){
						Logger.d("SearchStallActivity", "生成搜索历史成功");
					}else{
						Logger.d("SearchStallActivity", "生成搜索历史失败");
					}
				}
				
			}
		}
	}

}
