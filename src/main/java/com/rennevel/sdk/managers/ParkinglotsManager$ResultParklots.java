package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.ParklotsInfoUtil$ParklotsInfo;
import com.rennevel.sdk.datas.Result;

import java.util.List;

/**
 * Result whose data holds the parking lots from the nearby, by-id, bookable and area queries.
 */
public class ParkinglotsManager$ResultParklots extends Result{
	public List<ParklotsInfoUtil$ParklotsInfo> data;
}
