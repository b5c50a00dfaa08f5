/*
 * Converter for ResultIndicatorInfo: createResult returns a new typed result, and createParser
 * returns an IndicatorInfoParser tied to this task that fills that result's data.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.BookManager.ResultIndicatorInfo;

public class IndicatorInfoTask extends BaseConverter {

	public ResultIndicatorInfo createTypedResult() {
		return new ResultIndicatorInfo();
	}

	@Override
	protected DataParser<ResultIndicatorInfo> createParser() {
		return new IndicatorInfoParser(this);
	}

	@Override
	public Result createResult() {
		return this.createTypedResult();
	}

}
