/*
 * Converter for stall-message responses. It gives the base class a new ResultStallMessage and a
 * StallMessageParser bound to this converter to fill it.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.BookManager.ResultStallMessage;

public class StallMessageRequest extends BaseConverter {
    public ResultStallMessage newResult() {
        return new ResultStallMessage();
    }

    @Override
    protected DataParser<ResultStallMessage> createParser() {
        return new StallMessageParser(this);
    }

    @Override
    public Result createResult() {
        return newResult();
    }
}
