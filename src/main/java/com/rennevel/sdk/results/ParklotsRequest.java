/*
 * Converter for parking-lot listings. It gives the base class a new ResultParklots and a
 * ParklotsParser bound to this converter to fill it.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.ParkinglotsManager.ResultParklots;

public class ParklotsRequest extends BaseConverter {

    public ResultParklots newResult() {
        return new ResultParklots();
    }

    @Override
    protected DataParser<ResultParklots> createParser() {
        return new ParklotsParser(this);
    }

    @Override
    public Result createResult() {
        return newResult();
    }

}
