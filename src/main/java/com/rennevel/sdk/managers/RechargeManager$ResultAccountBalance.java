package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.RechargeUtil$AccountBalance;
import com.rennevel.sdk.datas.Result;

import java.util.List;

/**
 * The balance comes back as a list in data, not as a single value.
 */
public class RechargeManager$ResultAccountBalance extends Result{
	public List<RechargeUtil$AccountBalance> data;
}
