/*
 * Pairs ResultBookModel with BookModelParser, giving BaseConverter.convert the empty result to
 * fill and the parser it calls.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.managers.BookManager.ResultBookModel;

public class BookModelConverter extends BaseConverter<ResultBookModel> {
	public BookModelConverter() {
	}

	@Override
	public ResultBookModel createResult() {
		return newResult();
	}

	public ResultBookModel newResult() {
		return new ResultBookModel();
	}

	@Override
	protected DataParser<ResultBookModel> createParser() {
		return new BookModelParser(this);
	}
}
