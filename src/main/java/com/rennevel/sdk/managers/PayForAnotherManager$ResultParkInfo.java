package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.ParkInfoUtil$ParkInfo;
import com.rennevel.sdk.datas.Result;

import java.util.List;

/**
 * Result of the plate lookup. data is a list of park records for the queried plate.
 */
public class PayForAnotherManager$ResultParkInfo extends Result{
	public List<ParkInfoUtil$ParkInfo> data;
}
