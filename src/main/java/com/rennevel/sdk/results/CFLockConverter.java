/*
 * Pairs ResultCFLock with CFLockParser, so convert yields a result whose data holds a single
 * LockConfirm.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.managers.ParkingInfoManager.ResultCFLock;

public class CFLockConverter extends BaseConverter<ResultCFLock> {
	public CFLockConverter() {
	}

	@Override
	public ResultCFLock createResult() {
		return newResult();
	}

	public ResultCFLock newResult() {
		return new ResultCFLock();
	}

	@Override
	protected DataParser<ResultCFLock> createParser() {
		return new CFLockParser(this);
	}
}
