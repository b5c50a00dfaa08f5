/*
 * Converter for monthly-card queries. It pairs a new ResultMonthcard with a MonthCardParser so the
 * base class can create the result and fill it.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.MonthCardManager.ResultMonthcard;

public class MonthCardRequest extends BaseConverter {
    public ResultMonthcard newResult() {
        return new ResultMonthcard();
    }

    @Override
    protected DataParser<ResultMonthcard> createParser() {
        return new MonthCardParser(this);
    }

    @Override
    public Result createResult() {
        return newResult();
    }

}
