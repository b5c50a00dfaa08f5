/*
 * Pairs ResultVisitManage with VisitManageParser, which fills both the entry list and the count.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.managers.VisitManager.ResultVisitManage;

public class VisitManageConverter extends BaseConverter<ResultVisitManage> {
	public VisitManageConverter() {
	}

	@Override
	public ResultVisitManage createResult() {
		return newResult();
	}


	public ResultVisitManage newResult() {
		return new ResultVisitManage();
	}

	@Override
	protected DataParser<ResultVisitManage> createParser() {
		return new VisitManageParser(this);
	}


}
