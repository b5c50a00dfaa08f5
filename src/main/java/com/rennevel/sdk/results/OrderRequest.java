/*
 * Converter for order responses. It supplies an empty ResultOrder and an OrderParser that puts the
 * first returned order into it.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.DataUtil.ResultOrder;
import com.rennevel.sdk.datas.Result;

public class OrderRequest extends BaseConverter {

    public ResultOrder newResult() {
        return new ResultOrder();
    }

    @Override
    protected DataParser<ResultOrder> createParser() {
        return new OrderParser(this);
    }

    @Override
    public Result createResult() {
        return newResult();
    }

}
