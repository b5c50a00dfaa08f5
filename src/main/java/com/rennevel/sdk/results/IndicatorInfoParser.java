/*
 * Fills a ResultIndicatorInfo by parsing the addition string with JsonExchangeUtil; the raw data
 * bytes are not read. The task that creates it is kept as owner.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.JsonExchangeUtil;
import com.rennevel.sdk.managers.BookManager.ResultIndicatorInfo;

class IndicatorInfoParser implements DataParser<ResultIndicatorInfo> {
	final IndicatorInfoTask owner;

	IndicatorInfoParser(IndicatorInfoTask owner) {
		this.owner = owner;
	}

	@Override
	public void parse(byte[] data, String addition, ResultIndicatorInfo result) {
		result.data = JsonExchangeUtil.json2ResultIndicatorInfo(addition);
	}

}
