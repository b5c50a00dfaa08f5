/*
 * Pairs ResultTempParklots with ParklotsParser2, supplying BaseConverter.convert with the empty
 * result and its parser.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.managers.ParkinglotsManager.ResultTempParklots;

public class ParklotsConverter extends BaseConverter<ResultTempParklots> {
	public ParklotsConverter() {
	}

	@Override
	public ResultTempParklots createResult() {
		return newResult();
	}

	public ResultTempParklots newResult() {
		return new ResultTempParklots();
	}

	@Override
	protected DataParser<ResultTempParklots> createParser() {
		return new ParklotsParser2(this);
	}
}
