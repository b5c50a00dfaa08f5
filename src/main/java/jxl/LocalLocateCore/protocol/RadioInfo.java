/*
 * Collects Wi-Fi scan results into one list that can be appended to, copied and read.
 */
package jxl.LocalLocateCore.protocol;

import android.net.wifi.ScanResult;

import java.util.ArrayList;
import java.util.List;

public class RadioInfo {
	private List<ScanResult> accessPoints = new ArrayList<ScanResult>();

	/**
	 * Appends the results in order; a null list throws NullPointerException.
	 */
	public void add(List<ScanResult> scanResult) {
		for (ScanResult result : scanResult)
			accessPoints.add(result);
	}

	@Override
	public RadioInfo clone() {
		// The copy gets its own list but shares the same ScanResult objects.
		RadioInfo radio = new RadioInfo();
		for (ScanResult wifi : accessPoints) {
			radio.accessPoints.add(wifi);
		}
		return radio;
	}

	/**
	 * Returns the stored list itself, so a caller's changes show up in this object.
	 */
	public List<ScanResult> getAccessPoints() {
		return accessPoints;
	}
}
