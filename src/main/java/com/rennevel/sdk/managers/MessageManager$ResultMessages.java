package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.MsgEntryUtil$MsgEntry;
import com.rennevel.sdk.datas.Result;

import java.util.List;

/**
 * Paged message payload: entries in data plus a separate count.
 */
public class MessageManager$ResultMessages extends Result{
	public int count;
	public List<MsgEntryUtil$MsgEntry> data;
}
