/*
 * Converter for recharge history. It gives the base class a new ResultRechargeHistory and a
 * RechargeHistoryParser that fills both the records and the count.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.RechargeManager.ResultRechargeHistory;

public class RechargeHistoryRequest extends BaseConverter {
    public ResultRechargeHistory newResult() {
        return new ResultRechargeHistory();
    }

    @Override
    protected DataParser<ResultRechargeHistory> createParser() {
        return new RechargeHistoryParser(this);
    }

    @Override
    public Result createResult() {
        return newResult();
    }
}
