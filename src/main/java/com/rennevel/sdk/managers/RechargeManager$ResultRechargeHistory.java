package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.RechargeUtil$RechargeHistory;
import com.rennevel.sdk.datas.Result;

import java.util.List;

/**
 * count is a field separate from data. The code does not tie it to data.size().
 */
public class RechargeManager$ResultRechargeHistory extends Result{
	public int count;
	public List<RechargeUtil$RechargeHistory> data;
}
