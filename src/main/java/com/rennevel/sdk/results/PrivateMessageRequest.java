/*
 * Converter for private messages. It gives the base class a new ResultPMessages and a
 * PrivateMessageParser that fills both the list and the count.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.MessageManager.ResultPMessages;

public class PrivateMessageRequest extends BaseConverter {

    public ResultPMessages newResult() {
        return new ResultPMessages();
    }

    @Override
    protected DataParser<ResultPMessages> createParser() {
        return new PrivateMessageParser(this);
    }

    @Override
    public Result createResult() {
        return newResult();
    }

}
