package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.ParkInfoUtil$TempParklots;
import com.rennevel.sdk.datas.Result;

import java.util.List;

/**
 * Result whose data holds the entries of the history parking-lot query.
 */
public class ParkinglotsManager$ResultTempParklots extends Result{
	public List<ParkInfoUtil$TempParklots> data;
}
