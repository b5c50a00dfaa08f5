/*
 * Converter for parking-place responses. It gives the base class a new ResultParkplace and a
 * ParkplaceParser bound to this converter to fill it.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.BookManager.ResultParkplace;

public class ParkplaceRequest extends BaseConverter {

    public ResultParkplace newResult() {
        return new ResultParkplace();
    }

    @Override
    protected DataParser<ResultParkplace> createParser() {
        return new ParkplaceParser(this);
    }

    @Override
    public Result createResult() {
        return newResult();
    }

}
