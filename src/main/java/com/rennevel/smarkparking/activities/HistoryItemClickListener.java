/*
 * Opens the appointment details screen for a tapped history row, copying the record's id,
 * formatted date, plate, lot name, notice and greeting settings, and entry and exit picture data
 * into intent extras.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennevel.sdk.datas.VisitInfoUtil;
import com.rennevel.smarkparking.util.DateUtils;

/** 列表项点击事件*/
class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    final VisitAppointmentHistoryActivity activity;

    HistoryItemClickListener(VisitAppointmentHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, VisitAppointmentDetailsActivity.class);
        // The tapped position is reduced by one before indexing the adapter's items, so list
        // position 1 reads item 0 and position 3 reads item 2.
        intent.putExtra("id", ((VisitInfoUtil.VisitHistory) activity.mAdapter.getItems().get(position - 1)).id);
        intent.putExtra("date", DateUtils.formatToDate((activity.mAdapter.getItems().get(position - 1)).edate));
        intent.putExtra("VisitNo",(activity.mAdapter.getItems().get(position - 1)).vno);
        intent.putExtra("name",(activity.mAdapter.getItems().get(position - 1)).pklot.name);
        intent.putExtra("isnote",(activity.mAdapter.getItems().get(position - 1)).isnote);
        intent.putExtra("isgreetin",(activity.mAdapter.getItems().get(position - 1)).isgreetin);
        intent.putExtra("greetinstr",(activity.mAdapter.getItems().get(position - 1)).greetinstr);
        intent.putExtra("isgreetout",(activity.mAdapter.getItems().get(position - 1)).isgreetout);
        intent.putExtra("greetoutstr",(activity.mAdapter.getItems().get(position - 1)).greetoutstr);
        // Only the thumb of each picture path is passed on, read from inpicpath and outpicpath of
        // the record.
        intent.putExtra("inpicpath",(activity.mAdapter.getItems().get(position - 1)).inpicpath.thumb);
        intent.putExtra("outpicpath",(activity.mAdapter.getItems().get(position - 1)).outpicpath.thumb);
        intent.putExtra("inpicname",(activity.mAdapter.getItems().get(position - 1)).inpicname);
        intent.putExtra("outpicname",(activity.mAdapter.getItems().get(position - 1)).outpicname);
        activity.startActivity(intent);

    }
}
