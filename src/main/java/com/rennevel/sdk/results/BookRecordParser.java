package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.JsonExchangeUtil;
import com.rennevel.sdk.managers.BookManager.ResultBookRecord;

/**
 * Replaces result.data with records parsed from the "data" string. The raw body is not read.
 */
class BookRecordParser implements DataParser<ResultBookRecord> {
	final BookRecordConverter converter;

	BookRecordParser(BookRecordConverter converter) {
		this.converter = converter;
	}

	@Override
	public void parse(byte[] body, String data, ResultBookRecord result) {
		result.data = JsonExchangeUtil.json2Bookrecords(data);
	}
}
