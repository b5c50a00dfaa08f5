package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.BookRecordUtil$BookRecord;
import com.rennevel.sdk.datas.Result;

import java.util.List;

/**
 * Result for both record queries; total is an int carried beside the data list.
 */
public class BookManager$ResultBookRecord extends Result {
	public List<BookRecordUtil$BookRecord> data;
	public int total;

}
