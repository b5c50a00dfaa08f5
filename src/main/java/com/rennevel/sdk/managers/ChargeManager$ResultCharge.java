package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.ParkInfoUtil$Charge;
import com.rennevel.sdk.datas.Result;

import java.util.List;

/**
 * Result payload for getPrice; data holds the ParkInfoUtil$Charge entries.
 */
public class ChargeManager$ResultCharge extends Result {
	public List<ParkInfoUtil$Charge> data;
}
