/*
 * Pairs ResultVehicle with VehicleParser, giving BaseConverter.convert the empty result to fill
 * and the parser it calls.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.managers.CarsManager.ResultVehicle;

public class VehicleConverter extends BaseConverter<ResultVehicle> {
    public VehicleConverter() {
    }

    @Override
    public ResultVehicle createResult() {
        return newResult();
    }


    public ResultVehicle newResult() {
        return new ResultVehicle();
    }

    @Override
    protected DataParser<ResultVehicle> createParser() {
        return new VehicleParser(this);
    }


}
