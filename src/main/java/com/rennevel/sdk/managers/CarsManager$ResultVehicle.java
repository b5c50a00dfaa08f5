package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.datas.VehicleUtil$Vehicle;

import java.util.List;

/**
 * Result payload for getUsersCarsInfo; data holds the VehicleUtil$Vehicle entries.
 */
public class CarsManager$ResultVehicle extends Result {
	public List<VehicleUtil$Vehicle> data;
}
