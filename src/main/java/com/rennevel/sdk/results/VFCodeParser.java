/*
 * Reads the code value of the first entry in the result.data array into a single-element VFCode
 * list.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.DataUtil.ResultVFCode;
import com.rennevel.sdk.datas.DataUtil.VFCode;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

class VFCodeParser implements DataParser<ResultVFCode>
{
	final VFCodeConverter converter;

	VFCodeParser(VFCodeConverter converter)
	{
		this.converter = converter;
	}

	@Override
	public void parse(byte[] body, String data, ResultVFCode result) throws JSONException
	{
		// Assigned before parsing, so a malformed or empty array leaves an empty list.
		result.data = new ArrayList<VFCode>();
		VFCode code = new VFCode();
		// data [{"code":"1"},{"code":"2"}] yields one VFCode with code "1".
		code.code = new JSONArray(data).getJSONObject(0)
				.getString("code");
		result.data.add(code);
	}
}
