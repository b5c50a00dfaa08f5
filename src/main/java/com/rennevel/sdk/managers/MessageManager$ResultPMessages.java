package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.MsgEntryUtil$MsgPmessage;
import com.rennevel.sdk.datas.Result;

import java.util.List;

/**
 * Result payload for getPmessageByTypecode: entries in data plus a separate count.
 */
public class MessageManager$ResultPMessages extends Result{
	public int count;
	public List<MsgEntryUtil$MsgPmessage> data;
}
