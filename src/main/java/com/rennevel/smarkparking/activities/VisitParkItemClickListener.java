/*
 * Opens VisitRequestActivity for a tapped card, passing its pname and pid, and waits for a result
 * under request code 1.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class VisitParkItemClickListener implements AdapterView.OnItemClickListener {

    final VisitParkActivity activity;

    VisitParkItemClickListener(VisitParkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, VisitRequestActivity.class);
        // The position indexes the search adapter's current items, which may be the filtered list
        // rather than data_pname.
        intent.putExtra("pname", activity.mSearchAdapter.getItems().get(position).pname);
        intent.putExtra("pid", activity.mSearchAdapter.getItems().get(position).pid);
        activity.startActivityForResult(intent, 1);
    }
}
