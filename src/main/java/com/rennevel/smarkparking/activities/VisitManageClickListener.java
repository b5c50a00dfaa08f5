/*
 * Opens VisitAddActivity for a tapped visit entry whose status is 1, passing its name and passing
 * its pid under the "id" extra.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;

class VisitManageClickListener implements View.OnClickListener {

    final VisitManageAdapter adapter;
    final int position;

    VisitManageClickListener(VisitManageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Reads the entry from the activity's adapter by the position captured at bind time;
        // entries with any other status ignore the tap.
        if (adapter.activity.mAdapter.getItems().get(position).status == 1) {
            Intent intent = new Intent(adapter.activity, VisitAddActivity.class);
            intent.putExtra("name", adapter.activity.mAdapter.getItems().get(position).name);
            intent.putExtra("id", adapter.activity.mAdapter.getItems().get(position).pid);
            adapter.activity.startActivity(intent);
        }

    }
}
