package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.datas.VUMonthCardUtil$MemberCards;

import java.util.List;

/**
 * Result payload for getMonthCardPark, holding the list in data.
 */
public class MemberCardsManager$ResultMemberCards extends Result{
	public List<VUMonthCardUtil$MemberCards> data;
}
