package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.MsgEntryUtil$MsgEnter;
import com.rennevel.sdk.datas.Result;

import java.util.List;

/**
 * Result payload for getNewMessage, holding the entries in data.
 */
public class MessageManager$ResultEMessages extends Result{
	public List<MsgEntryUtil$MsgEnter> data;
}
