/*
 * Builds a one-element LockConfirm list for ResultCFLock by reading result.data from the raw body
 * as a JSON array instead of using the passed string.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.ParkInfoUtil.LockConfirm;
import com.rennevel.sdk.managers.ParkingInfoManager.ResultCFLock;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class CFLockParser implements DataParser<ResultCFLock> {
	final CFLockConverter converter;

	CFLockParser(CFLockConverter converter) {
		this.converter = converter;
	}

	@Override
	public void parse(byte[] body, String data, ResultCFLock result)
			throws JSONException {
		String temp = new String(body);
		JSONObject j = new JSONObject(temp);// jsonObject
		LockConfirm t = new LockConfirm();
		// Only element 0's cflock is kept: data [{"cflock":"1"}] gives one LockConfirm with cflock
		// "1"; an empty array or missing key throws before result.data is assigned.
		t.cflock = j.getJSONObject("result").getJSONArray("data")
				.getJSONObject(0).getString("cflock");
		result.data = new ArrayList<LockConfirm>();
		result.data.add(t);
	}
}
