/*
 * Stores JsonExchangeUtil.json2Bookmodels of the result.data string into ResultBookModel.data;
 * retCode and message come from BaseConverter.convert.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.JsonExchangeUtil;
import com.rennevel.sdk.managers.BookManager.ResultBookModel;

class BookModelParser implements DataParser<ResultBookModel> {
	final BookModelConverter converter;

	BookModelParser(BookModelConverter converter) {
		this.converter = converter;
	}

	@Override
	public void parse(byte[] body, String data, ResultBookModel result) {
		result.data = JsonExchangeUtil.json2Bookmodels(data);
	}
}
