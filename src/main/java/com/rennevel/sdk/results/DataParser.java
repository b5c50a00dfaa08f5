/*
 * Contract through which BaseConverter.convert passes body, data string and result.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.Result;

import org.json.JSONException;

public interface DataParser<T extends Result> {
	public void parse(byte[] body, String data, T result) throws JSONException;
}
