/*
 * Set on one row of OrderStallAdapter. A click sends a close-lock request through a new
 * BookManager, passing that row's record pkloadid and booking id. The reply goes to
 * CloseLockResultListener, which reads this listener's adapter, position and holder to update the
 * same row.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.sdk.managers.BookManager;

class CloseLockClickListener implements View.OnClickListener {
    final OrderStallAdapter adapter;
    final int position;
    final OrderStallViewHolder holder;
    
    CloseLockClickListener(OrderStallAdapter orderstalladapter, int i, OrderStallViewHolder orderstallviewholder) {
        super();
        adapter = orderstalladapter;
        position = i;
        holder = orderstallviewholder;
    }
    
    @Override
    public void onClick(View view) {
        // 1 closes the lock
        (new BookManager(adapter.activity.getApplication())).lockParkload(((com.rennevel.sdk.datas.BookRecordUtil.BookRecord)adapter.records.get(position)).pkloadid, ((com.rennevel.sdk.datas.BookRecordUtil.BookRecord)adapter.records.get(position)).id, 1, new CloseLockResultListener(this));
    }
}
