/*
 * Reads the now value of the first entry in the result.data array into a single-element Time list.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.DataUtil.ResultTime;
import com.rennevel.sdk.datas.DataUtil.Time;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

class TimeParser implements DataParser<ResultTime>
{
	final TimeConverter converter;

	TimeParser(TimeConverter converter)
	{
		this.converter = converter;
	}

	@Override
	public void parse(byte[] body, String data, ResultTime result) throws JSONException
	{
		// Assigned before parsing, so a malformed or empty array leaves an empty list.
		result.data = new ArrayList<Time>();
		Time t = new Time();
		// data [{"now":"a"},{"now":"b"}] yields one Time with now "a".
		t.now = new JSONArray(data).getJSONObject(0)
				.getString("now");
		result.data.add(t);
	}
}
