/*
 * Turns a response body into a typed Result: convert reads the JSON envelope's result.retcode,
 * result.message and result.data, then hands the data string to the subclass's parser, while
 * convertError fills a result without any parsing.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.Result;

import org.json.JSONObject;

public abstract class BaseConverter<T extends Result> {

	public abstract T createResult();

	private DataParser<T> parser;

	public BaseConverter() {
		// Runs before the subclass constructor body and field initializers, so createParser must
		// not rely on subclass state; each converter builds its parser once here.
		parser = createParser();
	}

	protected abstract DataParser<T> createParser();

	public T convert(int errorno, byte[] body) {
		T result = createResult();
		result.origin.body = body;
		result.origin.responseCode = errorno;
		try {
			// Uses the platform default charset; a null body throws here, is caught below, and
			// leaves only origin filled.
			String temp = new String(body);
			Logger.debug("BaseConverter", "convert from s " + temp);
			JSONObject j = new JSONObject(temp);// jsonObject
			// For {"result":{"retcode":0,"message":"ok","data":"[]"}} this gives retCode 0,
			// message "ok", and the parser receives "[]".
			result.retCode = j.getJSONObject("result").getInt("retcode");// retcode
			Logger.debug("BaseConverter", "convert from s " + temp);
			result.message = j.getJSONObject("result").getString("message");
			if (parser != null) {
				parser.parse(body,
						j.getJSONObject("result").getString("data"), result);
			}
		} catch (Exception e) {
			// Every failure, including a JSONException from the parser, is only printed, so
			// callers get a partly filled result instead of an exception.
			e.printStackTrace();
		}
		return result;
	}

	public T convertError(int errorno, byte[] body) {
		T result = createResult();
		result.origin.body = body;
		result.origin.responseCode = errorno;
		// -2 marks a result that skipped parsing; the body text, when present, becomes the
		// message.
		result.retCode = -2;
		if (body != null)
			result.message = new String(body);
		return result;
	}

}
