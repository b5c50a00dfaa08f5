/*
 * Stores JsonExchangeUtil.json2Vehicle of the result.data string into ResultVehicle.data; an
 * exception raised there is caught by BaseConverter.convert.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.JsonExchangeUtil;
import com.rennevel.sdk.managers.CarsManager.ResultVehicle;

class VehicleParser implements DataParser<ResultVehicle> {
    final VehicleConverter converter;

    VehicleParser(VehicleConverter converter) {
        this.converter = converter;
    }

    @Override
    public void parse(byte[] body, String data, ResultVehicle result) {
        result.data = JsonExchangeUtil.json2Vehicle(data);
    }
}
