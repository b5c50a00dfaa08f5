/*
 * Stores JsonExchangeUtil.json2TempParklots of the result.data string into
 * ResultTempParklots.data; retCode and message are already set by then.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.JsonExchangeUtil;
import com.rennevel.sdk.managers.ParkinglotsManager.ResultTempParklots;

class ParklotsParser2 implements DataParser<ResultTempParklots> {
	final ParklotsConverter converter;

	ParklotsParser2(ParklotsConverter converter) {
		this.converter = converter;
	}

	@Override
	public void parse(byte[] body, String data, ResultTempParklots result) {
		result.data = JsonExchangeUtil.json2TempParklots(data);
	}
}
