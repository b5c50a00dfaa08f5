/*
 * Pairs ResultVFCode with VFCodeParser, so convert yields a result holding at most one VFCode.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.DataUtil.ResultVFCode;

public class VFCodeConverter extends BaseConverter<ResultVFCode>
{
	public VFCodeConverter()
	{
	}

	@Override
	public ResultVFCode createResult()
	{
		return newResult();
	}


	public ResultVFCode newResult()
	{
		return new ResultVFCode();
	}

	@Override
	protected DataParser<ResultVFCode> createParser()
	{
		return new VFCodeParser(this);
	}




}
