/*
 * Wraps a single BookRecord in a public, mutable field so it can be passed around as one object.
 */
package com.rennevel.smarkparking.activities;

import com.rennevel.sdk.datas.BookRecordUtil.BookRecord;

public class BookRecordHolder {
    public BookRecord record;
    
    public BookRecordHolder(BookRecord bookrecord) {
        super();
        record = bookrecord;
    }
}
