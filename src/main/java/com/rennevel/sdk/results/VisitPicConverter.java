/*
 * Pairs ResultVisitPic with VisitPicParser, giving BaseConverter.convert the empty result to fill
 * and the parser it calls.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.managers.VisitManager.ResultVisitPic;

public class VisitPicConverter extends BaseConverter<ResultVisitPic> {
	public VisitPicConverter() {
	}

	@Override
	public ResultVisitPic createResult() {
		return newResult();
	}


	public ResultVisitPic newResult() {
		return new ResultVisitPic();
	}

	@Override
	protected DataParser<ResultVisitPic> createParser() {
		return new VisitPicParser(this);
	}


}
