/*
 * Filters the member-card park list as the user types. After each edit it rebuilds search_data
 * from the full list in data_pname and gives the result to the shared adapter, whose
 * notifyDataSetChanged also switches between the list and the empty-message text.
 */
package com.rennevel.smarkparking.activities;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.rennevel.sdk.datas.VUMonthCardUtil.MemberCards;

import java.util.ArrayList;

public class MemberCardSearchWatcher implements TextWatcher {

	final SelectParkActivity activity;
	public MemberCardSearchWatcher(SelectParkActivity activity) {
		this.activity = activity;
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
		// Edits are ignored until a successful member-card result has filled data_pname.
		if (activity.data_pname != null) {
		String key_word = s.toString();
		// A new list is built on every edit, so matches from an earlier keyword never carry over.
		activity.search_data= new ArrayList<MemberCards>();
		if(TextUtils.isEmpty(key_word)){
			activity.search_right_message_ib.setVisibility(View.GONE);
			activity.mAdapter.setRecords(activity.data_pname);
			activity.mAdapter.notifyDataSetChanged();
		}else{
			activity.search_right_message_ib.setVisibility(View.VISIBLE);
			for(int i=0;i<activity.data_pname.size();i++){
				// Case-sensitive substring test: "ark" keeps a pname of "Parking", but "park" does
				// not.
				if(activity.data_pname.get(i).pname.indexOf(key_word)!=-1){
					activity.search_data.add(activity.data_pname.get(i));
				}
			}
			
			activity.mAdapter.setRecords(activity.search_data);
			activity.mAdapter.notifyDataSetChanged();
		}
		}
		
	}

}
