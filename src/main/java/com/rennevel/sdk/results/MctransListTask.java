/*
 * Converter for ResultMctransList: createResult returns a new typed result, and createParser
 * returns a MctransListParser bound to this task to fill it.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.MctransManager.ResultMctransList;

public class MctransListTask extends BaseConverter {

	@Override
	public Result createResult() {
		return this.createTypedResult();
	}

	public ResultMctransList createTypedResult() {
		return new ResultMctransList();
	}

	@Override
	protected DataParser<ResultMctransList> createParser() {
		return new MctransListParser(this);
	}

}
