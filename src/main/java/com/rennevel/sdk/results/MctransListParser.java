/*
 * Fills a ResultMctransList: the list comes from the addition string, and the count comes from the
 * total inside the result object of the JSON in data.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.JsonExchangeUtil;
import com.rennevel.sdk.managers.MctransManager.ResultMctransList;

import org.json.JSONException;
import org.json.JSONObject;

class MctransListParser implements DataParser<ResultMctransList> {

	final MctransListTask owner;

	MctransListParser(MctransListTask owner) {
		this.owner = owner;
	}

	@Override
	public void parse(byte[] data, String addition, ResultMctransList result)
			throws JSONException {
		// Decoded with the platform charset; invalid JSON throws JSONException before any field of
		// result is set.
		String str = new String(data);
		JSONObject json = new JSONObject(str);
		result.data = JsonExchangeUtil.json2Mctrans(addition);
		try {
			result.count = json.getJSONObject("result").getInt("total");
		} catch (Exception e) {
			e.printStackTrace();
			// When total is missing, count falls back to the list size, so three parsed items give
			// a count of 3.
			result.count = result.data.size();
		}

	}

}
