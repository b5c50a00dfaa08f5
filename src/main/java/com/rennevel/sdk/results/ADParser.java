/*
 * Parser built around a BannerRequest that stores JsonExchangeUtil.json2ADs of the result.data
 * string into ResultAD.data.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.JsonExchangeUtil;
import com.rennevel.sdk.managers.BannerManager.ResultAD;

class ADParser implements DataParser<ResultAD> {

	final BannerRequest converter;

	ADParser(BannerRequest converter) {
		this.converter = converter;
	}

	@Override
	public void parse(byte[] body, String data, ResultAD result) {
		result.data = JsonExchangeUtil.json2ADs(data);
	}
}
