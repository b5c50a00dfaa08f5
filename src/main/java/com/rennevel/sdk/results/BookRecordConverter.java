/*
 * Pairs ResultBookRecord with BookRecordParser, which besides the records also reads result.total
 * from the raw body.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.managers.BookManager.ResultBookRecord;

public class BookRecordConverter extends BaseConverter<ResultBookRecord> {
	public BookRecordConverter() {
	}

	@Override
	public ResultBookRecord createResult() {
		return newResult();
	}


	public ResultBookRecord newResult() {
		return new ResultBookRecord();
	}

	@Override
	protected DataParser<ResultBookRecord> createParser() {
		return new BookRecordParser(this);
	}


}
