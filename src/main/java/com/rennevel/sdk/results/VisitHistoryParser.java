/*
 * Fills ResultVisitHistory with entries parsed from the data string and a count read from
 * result.total in the raw body.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.JsonExchangeUtil;
import com.rennevel.sdk.managers.VisitManager.ResultVisitHistory;

import org.json.JSONException;
import org.json.JSONObject;

class VisitHistoryParser implements DataParser<ResultVisitHistory> {
	final VisitHistoryConverter converter;

	VisitHistoryParser(VisitHistoryConverter converter) {
		this.converter = converter;
	}

	@Override
	public void parse(byte[] body, String data, ResultVisitHistory result)
			throws JSONException {

		String temp = new String(body);
		// The body is parsed again because total sits beside data in the result object.
		JSONObject j = new JSONObject(temp);// jsonObject
		result.data = JsonExchangeUtil.json2VisitHistories(data);
		try {
			JSONObject jResult = j.getJSONObject("result");// result
			// A missing or non-numeric total makes count the list size: four parsed entries and no
			// total give count 4.
			result.count = jResult.getInt("total");
		} catch (Exception e) {
			e.printStackTrace();
			result.count = result.data.size();
		}
	}
}
