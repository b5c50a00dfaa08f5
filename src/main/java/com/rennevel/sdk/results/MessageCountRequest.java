/*
 * Converter for the message-count call. It provides a fresh ResultMsgCount and a
 * MessageCountParser that reads the count into it.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.MessageManager.ResultMsgCount;

public class MessageCountRequest extends BaseConverter {
    public ResultMsgCount newResult() {
        return new ResultMsgCount();
    }

    @Override
    protected DataParser<ResultMsgCount> createParser() {
        return new MessageCountParser(this);
    }

    @Override
    public Result createResult() {
        return newResult();
    }
}
