package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.BookModelUtil$IndicatorInfo;
import com.rennevel.sdk.datas.Result;

import java.util.List;

/**
 * Result payload for getIndicatorInfo; data holds the BookModelUtil$IndicatorInfo entries.
 */
public class BookManager$ResultIndicatorInfo extends Result {
	public List<BookModelUtil$IndicatorInfo> data;
}
