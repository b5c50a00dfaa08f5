package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.ParkInfoUtil$ParkInfo;
import com.rennevel.sdk.datas.Result;

import java.util.List;

/**
 * Result payload shared by the current, history and list parking lookups, holding entries in data.
 */
public class ParkingInfoManager$ResultParkInfo extends Result{
	public List<ParkInfoUtil$ParkInfo> data;
}
