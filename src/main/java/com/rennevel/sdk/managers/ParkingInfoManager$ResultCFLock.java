package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.ParkInfoUtil$LockConfirm;
import com.rennevel.sdk.datas.Result;

import java.util.List;

/**
 * Result payload for getConfirmlockV, holding the entries in data.
 */
public class ParkingInfoManager$ResultCFLock extends Result{
	public List<ParkInfoUtil$LockConfirm> data;
}
