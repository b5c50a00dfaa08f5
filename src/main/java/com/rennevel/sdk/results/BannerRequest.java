/*
 * Converter for banner ad responses. It supplies an empty ResultAD for the base class to fill and
 * an ADParser bound to this converter.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.BannerManager.ResultAD;

public class BannerRequest extends BaseConverter {
    public ResultAD newResult() {
        return new ResultAD();
    }

    @Override
    protected DataParser<ResultAD> createParser() {
        return new ADParser(this);
    }

    @Override
    public Result createResult() {
        return newResult();
    }
}
