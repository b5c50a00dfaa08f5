package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.BookModelUtil$BookModel;
import com.rennevel.sdk.datas.Result;

import java.util.List;

/**
 * Result payload for getBookModel; data holds the BookModelUtil$BookModel entries.
 */
public class BookManager$ResultBookModel extends Result {
	public List<BookModelUtil$BookModel> data;
}
