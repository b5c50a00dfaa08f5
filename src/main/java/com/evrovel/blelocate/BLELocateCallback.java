package com.evrovel.blelocate;

import com.evrovel.blelocate.core.LocPoint;

/**
 * Results of BLELocateService, delivered on the main thread.
 */
public interface BLELocateCallback {
	void onSuccess(LocPoint loc);

	void onFail(IndoorLocationError error);

	/** The scanned beacons belong to this building (its indoorId). */
	void onLocateBuildingSuccess(String buildingId);

	void onInitFinish();
}
