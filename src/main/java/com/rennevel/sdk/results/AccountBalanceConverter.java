/*
 * Pairs ResultAccountBalance with AccountBalanceParser: createResult supplies the empty result
 * that BaseConverter.convert fills, and createParser runs once, inside BaseConverter's
 * constructor.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.managers.RechargeManager.ResultAccountBalance;

public class AccountBalanceConverter extends BaseConverter<ResultAccountBalance> {
	public AccountBalanceConverter() {
	}

	@Override
	public ResultAccountBalance createResult() {
		return newResult();
	}


	public ResultAccountBalance newResult() {
		return new ResultAccountBalance();
	}

	@Override
	protected DataParser<ResultAccountBalance> createParser() {
		return new AccountBalanceParser(this);
	}


}
