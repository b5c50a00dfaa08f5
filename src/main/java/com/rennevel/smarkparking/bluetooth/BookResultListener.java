/*
 * Receives the outcome of the lock request made for one booking record and, only when retCode is
 * 0, posts a BookRecordHolder for that record on the default EventBus; other results and the start
 * callback do nothing.
 */
package com.rennevel.smarkparking.bluetooth;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.BookRecordUtil.BookRecord;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.BookManager;
import com.rennevel.smarkparking.activities.BookRecordHolder;
import de.greenrobot.event.EventBus;

class BookResultListener extends BookManager.OnBookResultListener<Result> {

    final BeaconListManager manager;
    final BookRecord record;

    BookResultListener(BeaconListManager manager, BookRecord record) {
        super();
        this.manager = manager;
        this.record = record;
    }

    @Override
    public void onBookStart() {

    }

    @Override
    public void onBookResult(final Result result) {
        if (result.retCode == 0) {
            Logger.debug("zy", "open success!");
            EventBus.getDefault().post(new BookRecordHolder(record));
        }
    }
}
