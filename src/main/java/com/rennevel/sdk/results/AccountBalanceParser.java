/*
 * Sets ResultAccountBalance.data from the result.data string through
 * JsonExchangeUtil.json2AccountBalance; an exception raised there reaches BaseConverter.convert,
 * which prints it and returns the result without data assigned.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.JsonExchangeUtil;
import com.rennevel.sdk.managers.RechargeManager.ResultAccountBalance;

class AccountBalanceParser implements DataParser<ResultAccountBalance> {
	final AccountBalanceConverter converter;

	AccountBalanceParser(AccountBalanceConverter converter) {
		this.converter = converter;
	}

	@Override
	public void parse(byte[] body, String data, ResultAccountBalance result) {
		result.data = JsonExchangeUtil.json2AccountBalance(data);
	}
}
