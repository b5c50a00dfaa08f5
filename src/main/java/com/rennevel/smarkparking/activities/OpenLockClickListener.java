/*
 * Set by OrderStallAdapter on one row's open-lock control. A click asks a new BookManager to open
 * the lock for that row's pkloadid and booking id. It passes itself to OpenLockResultListener so
 * the reply can update that same row.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.sdk.managers.BookManager;

class OpenLockClickListener implements View.OnClickListener {
    final OrderStallAdapter adapter;
    final int position;
    final OrderStallViewHolder holder;

    OpenLockClickListener(OrderStallAdapter orderstalladapter, int i, OrderStallViewHolder orderstallviewholder) {
        super();
        adapter = orderstalladapter;
        position = i;
        holder = orderstallviewholder;
    }

    @Override
    public void onClick(View view) {
        // 0 opens the lock
        (new BookManager(adapter.activity.getApplication())).lockParkload(adapter.records.get(position).pkloadid, adapter.records.get(position).id, 0, new OpenLockResultListener(this));
    }

}
