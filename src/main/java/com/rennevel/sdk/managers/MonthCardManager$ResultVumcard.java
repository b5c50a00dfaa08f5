package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.datas.VUMonthCardUtil$Vumcard;

import java.util.List;

/**
 * Result payload for month card list and verification calls: the list in data plus a count.
 */
public class MonthCardManager$ResultVumcard extends Result{
	public List<VUMonthCardUtil$Vumcard> data;
	public int count;
}
