/*
 * Pairs ResultCharge with ChargeParser, so convert yields a result holding at most one Charge.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.managers.ChargeManager.ResultCharge;

public class ChargeConverter extends BaseConverter<ResultCharge>
{
	public ChargeConverter()
	{
	}

	@Override
	public ResultCharge createResult()
	{
		return newResult();
	}


	public ResultCharge newResult()
	{
		return new ResultCharge();
	}

	@Override
	protected DataParser<ResultCharge> createParser()
	{
		return new ChargeParser(this);
	}




}
