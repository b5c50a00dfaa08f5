/*
 * Converter for the history of payments made for others. It gives the base class a new
 * ResultPayAnotherHis and a PayAnotherHistoryParser bound to this converter to fill it.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.PayForAnotherManager.ResultPayAnotherHis;

public class PayAnotherHistoryRequest extends BaseConverter {

    public ResultPayAnotherHis newResult() {
        return new ResultPayAnotherHis();
    }

    @Override
    protected DataParser<ResultPayAnotherHis> createParser() {
        return new PayAnotherHistoryParser(this);
    }

    @Override
    public Result createResult() {
        return newResult();
    }

}
