/*
 * Parser tied to a StallMessageRequest that stores JsonExchangeUtil.json2StallMessages of the
 * result.data string into ResultStallMessage.data.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.JsonExchangeUtil;
import com.rennevel.sdk.managers.BookManager.ResultStallMessage;

class StallMessageParser implements DataParser<ResultStallMessage> {
	
	final StallMessageRequest converter;
	
	StallMessageParser(StallMessageRequest converter)
	{
		this.converter = converter;
	}
	
	@Override
	public void parse(byte[] body, String data, ResultStallMessage result) {
		result.data = JsonExchangeUtil.json2StallMessages(data);	
	}
}
