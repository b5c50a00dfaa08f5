/*
 * Stores JsonExchangeUtil.json2VisitPic of the result.data string into ResultVisitPic.data;
 * retCode and message come from BaseConverter.convert.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.JsonExchangeUtil;
import com.rennevel.sdk.managers.VisitManager.ResultVisitPic;

class VisitPicParser implements DataParser<ResultVisitPic> {
	final VisitPicConverter converter;

	VisitPicParser(VisitPicConverter converter) {
		this.converter = converter;
	}

	@Override
	public void parse(byte[] body, String data, ResultVisitPic result) {
		result.data = JsonExchangeUtil.json2VisitPic(data);
	}
}
