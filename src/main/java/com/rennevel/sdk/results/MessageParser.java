/*
 * Fills a ResultEMessages by parsing the addition string with JsonExchangeUtil.json2MsgEnter into
 * its data; the raw data bytes are not read.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.JsonExchangeUtil;
import com.rennevel.sdk.managers.MessageManager.ResultEMessages;

class MessageParser implements DataParser<ResultEMessages> {

	final MessageConverter owner;

	MessageParser(MessageConverter owner) {
		this.owner = owner;
	}

	@Override
	public void parse(byte[] data, String addition, ResultEMessages result) {
		result.data = JsonExchangeUtil.json2MsgEnter(addition);
	}

}
