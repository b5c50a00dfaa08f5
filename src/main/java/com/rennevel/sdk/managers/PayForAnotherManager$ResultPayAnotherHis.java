package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.PayForOtherUtil$PayForOther;
import com.rennevel.sdk.datas.Result;

import java.util.List;

/**
 * Result whose data lists the pay-for-another history records.
 */
public class PayForAnotherManager$ResultPayAnotherHis extends Result{
	public List<PayForOtherUtil$PayForOther> data;
}
