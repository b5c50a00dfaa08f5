/*
 * Reads the cost of the first entry in the result.data array into a single-element Charge list.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.ParkInfoUtil.Charge;
import com.rennevel.sdk.managers.ChargeManager.ResultCharge;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

class ChargeParser implements DataParser<ResultCharge>
{
	final ChargeConverter converter;

	ChargeParser(ChargeConverter converter)
	{
		this.converter = converter;
	}
	
	@Override
	public void parse(byte[] body, String data, ResultCharge result) throws JSONException
	{
		// The list is assigned before parsing, so a malformed or empty array leaves an empty list.
		result.data = new ArrayList<Charge>();
		Charge t = new Charge();
		// Only element 0 counts: data [{"cost":"5"},{"cost":"7"}] yields one Charge with cost "5".
		t.cost = new JSONArray(data).getJSONObject(0)
				.getString("cost");
		result.data.add(t);
	}
}
