package com.rennevel.smarkparking.activities;

import android.view.View;
import android.view.View.OnClickListener;

import com.rennevel.dialog.RentTypeListDialog;
import com.ruilang.smarkparking.R;

import java.util.ArrayList;

class StallTypeClickListener implements OnClickListener {
	final AddMonthCardActivity activity;
	
	StallTypeClickListener(AddMonthCardActivity a) {
		activity=a;
	}
	
	@Override
	public void onClick(View v) {
			// The type list and its dialog are rebuilt on every click, so types that arrive after
			// a tap are listed on the next one.
			ArrayList<String> list = new ArrayList<String>();
			for(int i=0;i<activity.listTotal.size();i++){
				list.add(activity.listTotal.get(i).type);
			}
			RentTypeListDialog dialog = new RentTypeListDialog(activity, R.style.DatePickerDialog,list);
			dialog.show();
	}
}
