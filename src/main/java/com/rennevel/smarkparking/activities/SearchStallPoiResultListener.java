/*
 * Fills the stall search list from Baidu POI search results. Each POI becomes a SearchRecord with
 * name, address, coordinates and an empty create_time, replacing the adapter's previous records,
 * and the adapter is then bound to the list; detail results are ignored.
 */
package com.rennevel.smarkparking.activities;

import android.util.Log;
import android.view.View;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.rennevel.sdk.datas.SearchRecord;

import java.util.ArrayList;

class SearchStallPoiResultListener implements OnGetPoiSearchResultListener
{
    final SearchStallActivity activity;

    SearchStallPoiResultListener(SearchStallActivity activity1) {
        this.activity = activity1; 
    }

	@Override
	public void onGetPoiDetailResult(PoiDetailResult arg0) {

	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		Log.d("SearchStallActivity", "onGetPoiResult !");
		// A null result, no match or any other error returns early and leaves the previous list on
		// screen.
		if (result == null
				|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			return;
		}
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			return;
		}
		// The results adapter is created on first use and its record list reused afterwards.
		if (activity.searchAdapter == null) {
		    activity.searchAdapter = new SearchStallAdapter(
					activity, new ArrayList<SearchRecord>(), activity.getApplicationContext());
		}
		activity.searchAdapter.getRecords().clear();

		for (PoiInfo info : result.getAllPoi()) {
			SearchRecord record = new SearchRecord();
			record.name = info.name;
			record.addr = info.address;
			record.lat = info.location.latitude;
			record.lon = info.location.longitude;
			record.create_time = "";

			activity.searchAdapter.getRecords().add(record);
		}
		// This listener only hides tvNotify, and only when at least one POI arrived.
		if (activity.searchAdapter.getRecords().size() > 0) {
		    activity.tvNotify.setVisibility(View.GONE);
		}
		// Binding the results adapter here switches the list away from history.
		activity.search_stall_lv.setAdapter(activity.searchAdapter);
	}

}
