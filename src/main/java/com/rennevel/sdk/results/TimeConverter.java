/*
 * Pairs ResultTime with TimeParser, so convert yields a result holding at most one Time.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.DataUtil.ResultTime;

public class TimeConverter extends BaseConverter<ResultTime>
{
	public TimeConverter()
	{
	}

	@Override
	public ResultTime createResult()
	{
		return newResult();
	}


	public ResultTime newResult()
	{
		return new ResultTime();
	}

	@Override
	protected DataParser<ResultTime> createParser()
	{
		return new TimeParser(this);
	}




}
