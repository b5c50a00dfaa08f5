/*
 * Handles taps on rows of the messages list. In listMode 1 it reads the tapped entry and picks one
 * of three detail layouts by its msgtype. It copies the entry's fields into extras, opens
 * MessageDetailActivity for a result with request code 0 and marks the row read through doRead. In
 * any other mode the tap only flips the row's delete checkbox.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gc.materialdesign.views.CheckBox;
import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.MsgEntryUtil;
import com.ruilang.smarkparking.R;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
	final MessagesActivity activity;
		
	MessageItemClickListener(MessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// the list has a header row, so entries start at position 1
		if(activity.listMode == 1) {
			 Logger.debug("MessagesActivity", "item 1");
			 // The msgtype tests run in order and the first match wins. Each branch casts
			 // entry.data to a different MsgEntryUtil class, so data of another class throws
			 // ClassCastException.
			 if(activity.mAdapter.getList().get(position - 1).msgtype.equals("")) {
				 Intent intent2 = new Intent(activity, MessageDetailActivity.class);
				 MsgEntryUtil.MsgPay payData =  (MsgEntryUtil.MsgPay) activity.mAdapter.getList().get(position - 1).data;
				 intent2.putExtra("pname", payData.pname);
				 intent2.putExtra("", payData.vno);
				 intent2.putExtra("ttime", activity.mAdapter.getList().get(position - 1).sdate);
				 intent2.putExtra("time", activity.mAdapter.getList().get(position - 1).sdate);
				 intent2.putExtra("", payData.fee);
				 intent2.putExtra("mtype", payData.type);
				// Within this branch the msgsubtype test picks the type extra, 1 or 2, that the
				// detail screen receives.
				if(activity.mAdapter.getList().get(position - 1).msgsubtype.equals("")) {
					intent2.putExtra("type", 1);
				} else {
					intent2.putExtra("type", 2);
				}
				 activity.startActivityForResult(intent2, 0);
				 activity.doRead(position);
			 } else if(activity.mAdapter.getList().get(position - 1).msgtype.equals("")) {
				 Intent intent2 = new Intent(activity, MessageDetailActivity.class);
				 MsgEntryUtil.MsgAccess accessData =  (MsgEntryUtil.MsgAccess) activity.mAdapter.getList().get(position - 1).data;
				 intent2.putExtra("pname", accessData.pname);
				 intent2.putExtra("", accessData.vno);
				 intent2.putExtra("ttime", activity.mAdapter.getList().get(position - 1).sdate);
				 intent2.putExtra("time", accessData.entertime);
				 intent2.putExtra("entr", accessData.entr);
				 intent2.putExtra("msg", accessData.message);
				 // This branch and the next both send type 3, and the distinction extra tells them
				 // apart: 1 here and 2 below.
				 intent2.putExtra("type", 3);
				 intent2.putExtra("distinction", 1);
				 activity.startActivityForResult(intent2, 0);
				 activity.doRead(position);
			 } else if(activity.mAdapter.getList().get(position - 1).msgtype.equals("")) {
				 Intent intent2 = new Intent(activity, MessageDetailActivity.class);
				 MsgEntryUtil.MsgSystem systemData =  (MsgEntryUtil.MsgSystem) activity.mAdapter.getList().get(position - 1).data;
				 intent2.putExtra("message", systemData.message);
				 intent2.putExtra("time", activity.mAdapter.getList().get(position - 1).sdate);
				 intent2.putExtra("modifytime", systemData.modifytime);
				 intent2.putExtra("type", 3);
				 intent2.putExtra("distinction", 2);
				 activity.startActivityForResult(intent2, 0);
				 activity.doRead(position);
			 }
		} else {
			Logger.debug("MessagesActivity", "item 2");
			// The checkbox is looked up inside the tapped row view, so the row layout must contain
			// R.id.checkDelete. The log line shows the deletion list's size right after the
			// toggle.
			CheckBox checkbox = (CheckBox)view.findViewById(R.id.checkDelete);
			checkbox.setChecked(!checkbox.isCheck());
			Logger.debug("MessagesActivity", "deletList.size() = " + activity.deletList.size());
		}
	}

}
