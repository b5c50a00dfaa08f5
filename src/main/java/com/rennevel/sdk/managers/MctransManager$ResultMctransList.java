package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.datas.VUMonthCardUtil$MctransList;

import java.util.List;

/**
 * Result payload for getMctransRecord: the records in data plus a separate count field.
 */
public class MctransManager$ResultMctransList extends Result{
	public List<VUMonthCardUtil$MctransList> data;
	public int count;
}
