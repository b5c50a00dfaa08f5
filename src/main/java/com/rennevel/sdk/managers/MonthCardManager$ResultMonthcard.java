package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.datas.VUMonthCardUtil$Monthcard;

import java.util.List;

/**
 * Result payload for the month card type lookups, with the list in data.
 */
public class MonthCardManager$ResultMonthcard extends Result{
	public List<VUMonthCardUtil$Monthcard> data;
}
