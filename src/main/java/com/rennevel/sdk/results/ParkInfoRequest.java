/*
 * Converter for parking-info responses. It gives the base class a new ResultParkInfo and a
 * ParkInfoParser bound to this converter to fill it.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.ParkingInfoManager.ResultParkInfo;

public class ParkInfoRequest extends BaseConverter {
    public ResultParkInfo newResult() {
        return new ResultParkInfo();
    }

    @Override
    protected DataParser<ResultParkInfo> createParser() {
        return new ParkInfoParser(this);
    }

    @Override
    public Result createResult() {
        return newResult();
    }
}
