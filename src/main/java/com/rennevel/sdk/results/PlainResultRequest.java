/*
 * Converter for calls whose reply needs no body parsing. It yields a bare Result and returns null
 * for its parser.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.Result;

public class PlainResultRequest extends BaseConverter<Result> {

    @Override
    protected DataParser<Result> createParser() {
        return null;
    }

    @Override
    public Result createResult() {
        return new Result();
    }


}
