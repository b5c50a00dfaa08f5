/*
 * Filters the stall-ordering park list by name as the user types. Each edit builds a fresh
 * search_data from the full data_pname list and shows it through the shared adapter, whose
 * notifyDataSetChanged also toggles the list and the empty-message views.
 */
package com.rennevel.smarkparking.activities;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.rennevel.sdk.datas.ParklotsInfoUtil.ParklotsInfo;

import java.util.ArrayList;

public class ParklotsSearchWatcher implements TextWatcher {

	final SelectParkOrderStallActivity activity;
	public ParklotsSearchWatcher(SelectParkOrderStallActivity selectParkOrdelstallActivity) {
		this.activity = selectParkOrdelstallActivity;
	}

	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Typing has no effect until a successful result has filled data_pname.
		if (activity.data_pname != null) {
		String key_word = s.toString();
		activity.search_data= new ArrayList<ParklotsInfo>();
		// An empty box hides the clear button and restores the full list.
		if(TextUtils.isEmpty(key_word)){
			activity.search_right_message_ib.setVisibility(View.GONE);
			activity.mAdapter.setRecords(activity.data_pname);
			activity.mAdapter.notifyDataSetChanged();
		}else{
			activity.search_right_message_ib.setVisibility(View.VISIBLE);
			for(int i=0;i<activity.data_pname.size();i++){
				// Case-sensitive substring match: "Lot" keeps a name of "East Lot", but "lot" does
				// not.
				if(activity.data_pname.get(i).name.indexOf(key_word)!=-1){
					activity.search_data.add(activity.data_pname.get(i));
				}
			}
			
			activity.mAdapter.setRecords(activity.search_data);
			activity.mAdapter.notifyDataSetChanged();
		}
		}
		
	}

}
