package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.JsonExchangeUtil;
import com.rennevel.sdk.managers.BookManager.ResultBookRecord;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replaces result.data with records parsed from the "data" string and reads total from the body.
 */
class BookRecordParser implements DataParser<ResultBookRecord> {
	final BookRecordConverter converter;

	BookRecordParser(BookRecordConverter converter) {
		this.converter = converter;
	}

	@Override
	public void parse(byte[] body, String data, ResultBookRecord result) throws JSONException {
		result.data = JsonExchangeUtil.json2Bookrecords(data);
		result.total = new JSONObject(new String(body)).getJSONObject("result").getInt("total");
	}
}
