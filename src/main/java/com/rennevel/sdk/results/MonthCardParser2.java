/*
 * Fills ResultVumcard with cards parsed from the data string and a count read from result.total in
 * the raw body.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.JsonExchangeUtil;
import com.rennevel.sdk.managers.MonthCardManager.ResultVumcard;

import org.json.JSONException;
import org.json.JSONObject;

class MonthCardParser2 implements DataParser<ResultVumcard> {
	final MonthCardConverter converter;

	MonthCardParser2(MonthCardConverter converter) {
		this.converter = converter;
	}

	@Override
	public void parse(byte[] body, String data, ResultVumcard result)
			throws JSONException {

		String temp = new String(body);
		// The whole body is parsed again because total lies beside data, not within the data
		// string.
		JSONObject j = new JSONObject(temp);//jsonObject

		result.data = JsonExchangeUtil.json2Vumcards(data);
		try{
			JSONObject  jResult=j.getJSONObject("result");//result
		    // A missing or non-numeric total makes count the list size: two parsed cards and no
		    // total give count 2.
		    result.count = jResult.getInt("total");
		}catch(Exception e){
			e.printStackTrace();
			result.count = result.data.size();
		}
	}
}
