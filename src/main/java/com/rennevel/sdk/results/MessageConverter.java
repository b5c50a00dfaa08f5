/*
 * Pairs ResultEMessages with MessageParser, so BaseConverter.convert can hand it the result.data
 * string.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.managers.MessageManager.ResultEMessages;

public class MessageConverter extends BaseConverter<ResultEMessages>
{
	public MessageConverter()
	{
	}

	@Override
	public ResultEMessages createResult()
	{
		return newResult();
	}


	public ResultEMessages newResult()
	{
		return new ResultEMessages();
	}

	@Override
	protected DataParser<ResultEMessages> createParser()
	{
		return new MessageParser(this);
	}




}
