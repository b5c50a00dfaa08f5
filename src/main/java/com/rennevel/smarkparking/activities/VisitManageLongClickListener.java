/*
 * Shows the activity's delete dialog for a long-pressed visit entry, keyed by its pid, unless the
 * entry's status is 0.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class VisitManageLongClickListener implements View.OnLongClickListener {

    final VisitManageAdapter adapter;
    final int position;

    VisitManageLongClickListener(VisitManageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.activity.mAdapter.getItems().get(position).status != 0) {
            adapter.activity.getDeleteCollectDialog(adapter.activity.mAdapter.getItems().get(position).pid).show();
        }
        // Returning true consumes the long press, so the row's click listener does not also fire.
        return true;
    }
}
