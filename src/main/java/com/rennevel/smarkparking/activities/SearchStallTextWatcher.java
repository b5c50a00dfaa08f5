/*
 * Watches the search box: every text change starts a Baidu POI search in the activity's city for
 * page 0 of the new text. After the change, an empty box switches the list back to history and
 * hides the right-side progress and button, while non-empty text hides the footer.
 */
package com.rennevel.smarkparking.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.baidu.mapapi.search.poi.PoiCitySearchOption;

class SearchStallTextWatcher implements TextWatcher {
    final SearchStallActivity activity;

    SearchStallTextWatcher(SearchStallActivity activity1) {
        this.activity = activity1; 
    }
    @Override
	public void afterTextChanged(Editable s) {
	    if (activity.search_stall_et.getText().toString().length() == 0) {
	        activity.search_stall_lv.setAdapter(activity.historyAdapter);
	        activity.initHistory();
	        activity.search_right_message_pro.setVisibility(View.GONE);
	        activity.search_right_message_ib.setVisibility(View.GONE);
        } else {
            activity.footerView.setVisibility(View.INVISIBLE);
        }
	    

	}// 文本输入完毕之后

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}// 输入之前执行的操作

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The search fires for every change, including one that empties the box.
            activity.mPoiSearch.searchInCity(new PoiCitySearchOption()
                    .city(activity.city)
                    .keyword(s.toString()).pageNum(0));

	}// 文本输入过程中

}
