/*
 * Pairs ResultVisitHistory with VisitHistoryParser, which fills both the history list and the
 * count.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.managers.VisitManager.ResultVisitHistory;

public class VisitHistoryConverter extends
		BaseConverter<ResultVisitHistory> {
	public VisitHistoryConverter() {
	}

	@Override
	public ResultVisitHistory createResult() {
		return newResult();
	}

	public ResultVisitHistory newResult() {
		return new ResultVisitHistory();
	}

	@Override
	protected DataParser<ResultVisitHistory> createParser() {
		return new VisitHistoryParser(this);
	}
}
