package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.Result;

/**
 * Result payload for getPmessageHaveNew, carrying only a count.
 */
public class MessageManager$ResultMsgCount extends Result{
	public int count;
}
