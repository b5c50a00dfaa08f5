package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.BookModelUtil$StallMessage;
import com.rennevel.sdk.datas.Result;

import java.util.List;

/**
 * Result payload for getStallMessage; data holds the BookModelUtil$StallMessage entries.
 */
public class BookManager$ResultStallMessage extends Result {
	public List<BookModelUtil$StallMessage> data;
}
