/*
 * Pairs ResultVumcard with MonthCardParser2, which sets both the card list and count.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.managers.MonthCardManager.ResultVumcard;

public class MonthCardConverter extends BaseConverter<ResultVumcard> {
	public MonthCardConverter() {
	}

	@Override
	public ResultVumcard createResult() {
		return newResult();
	}


	public ResultVumcard newResult() {
		return new ResultVumcard();
	}

	@Override
	protected DataParser<ResultVumcard> createParser() {
		return new MonthCardParser2(this);
	}


}
