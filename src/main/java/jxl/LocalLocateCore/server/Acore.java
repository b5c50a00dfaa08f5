/*
 * Loads the Acore native library when the class is first used and exposes its methods, which take
 * neighbour points, fingerprints and RSSI values. The constructor fetches a Parameters object
 * through native code, copies its values into fields, and sizes four scratch arrays by
 * max_ap_feature_no. mesc computes its matching score in Java and reuses those arrays. Because of
 * that, one instance must not run mesc on two threads at once, and two maps that share more keys
 * than that size overflow the arrays.
 */
package jxl.LocalLocateCore.server;

import java.util.HashMap;

public class Acore {
	static {
		// This runs once when the class initializes; if the library cannot be found, loading
		// throws UnsatisfiedLinkError and the class cannot be used.
		System.loadLibrary("Acore");
	}

	public int DEFAULT_MIN_MATCH_APNO;
	public double DEFAULT_MIN_RSSI_DIS;

	public double DEFAULT_XCOR_ERROR_VALUE;
	public double DEFAULT_YCOR_ERROR_VALUE;

	public int DEFAULT_NBR_P_VALUE;
	public int DEFAULT_MAX_NBR_NO;

	private int BIAS1;
	private int MAX_AP_FEATURE_NO; // mesc方法使用
	private int BIAS2;
	private int DEFAULT_NBR_NO; // 默认的参考位置个数

	public String XXX;

	private int[] trainArray;
	private int[] testArray;
	private double[] trainFeature;
	private double[] testFeature;

	public Acore() {
		// This is a native call, which works only because the static block has already loaded the
		// library.
		Parameters parameters = getParameters();
		DEFAULT_MIN_MATCH_APNO = parameters.default_min_match_apno;
		DEFAULT_MIN_RSSI_DIS = parameters.default_min_rssi_dis;

		DEFAULT_XCOR_ERROR_VALUE = parameters.default_xcor_error_value;
		DEFAULT_YCOR_ERROR_VALUE = parameters.default_ycor_error_value;

		DEFAULT_NBR_P_VALUE = parameters.default_nbr_p_value;
		DEFAULT_MAX_NBR_NO = parameters.default_max_nbr_no;

		BIAS1 = parameters.bias1;
		MAX_AP_FEATURE_NO = parameters.max_ap_feature_no;
		BIAS2 = parameters.bias2;
		DEFAULT_NBR_NO = parameters.default_nbr_no;

		XXX = parameters.xxx;
		// Init
		trainArray = new int[MAX_AP_FEATURE_NO];
		// Each scratch array holds up to MAX_AP_FEATURE_NO matched values for mesc and is
		// overwritten on every call.
		testArray = new int[MAX_AP_FEATURE_NO];
		trainFeature = new double[MAX_AP_FEATURE_NO];
		testFeature = new double[MAX_AP_FEATURE_NO];

	}

	public native double jxlAveDis11(int score1, int score2, double temp1,
			int temp2);

	public native double jxlAveDis12(double temp1, int temp2);

	public native double jxlAveDis2(double temp1, int temp2);

	public native double jxlAveDis3(double temp1, int temp2);

	public native boolean jxlCondition1(int k, int length1, int length2);

	public native boolean jxlCondition2(int k, int nbrPNo, int length1);

	public native boolean jxlCondition11(int k, int length1, int length2);

	public native boolean jxlCondition3(int k, int nbrPNo, int length2);

	public native Parameters getParameters();

	public native PointDouble Interloc(PointDouble[] Nearestpoints, int len);

	public native void updateNeighborP(double tempNbrRssiDisMax,
			FingerInfo test, PointDouble[] NearestPoints);

	public native double rssiDistance(double level1, double level2,
			double tempNbrRssiDisMax, double distance);

	public native String decideFloor(PointDouble[] NearestPoints);

	public native int resetNbrPointsWeight(PointDouble[] NearestPoints);

	/**
	 * Scores two key-to-level maps by the mean squared difference of their mean-centred values
	 * over the keys both maps contain, and returns the match count with the score; with no shared
	 * key it returns 0 and 0. Example: {1:-50, 2:-60} against {1:-40, 2:-52} gives means -55 and
	 * -46, centred values 5, -5 and 6, -6, squared differences 1 and 1, and a score of 1.0.
	 */
	public Mesc mesc(HashMap<Integer, Integer> map1,
			HashMap<Integer, Integer> map2) {
		double error = 0;
		double mean1 = 0, mean2 = 0;
		int matchApNo = 0;
		for (int i : map1.keySet()) {
			int value1 = map1.get(i);
			// Only keys present in both maps count; a key in just one map is ignored rather than
			// penalised.
			if (map2.containsKey(i)) {
				mean1 += value1;
				trainArray[matchApNo] = value1;
				mean2 += map2.get(i);
				testArray[matchApNo] = map2.get(i);
				matchApNo++;
			}
		}

		if (matchApNo > 0) {
			// Centring each side on its own mean cancels a uniform offset, so {-50, -60} against
			// {-40, -50} scores 0.
			mean1 = mean1 / matchApNo;
			mean2 = mean2 / matchApNo;
			for (int index = 0; index < matchApNo; index++) {
				trainFeature[index] = trainArray[index] - mean1;
				testFeature[index] = testArray[index] - mean2;
				error += (trainFeature[index] - testFeature[index])
						* (trainFeature[index] - testFeature[index]);
			}
			error = error / matchApNo;
		}
		return new Mesc(matchApNo, error);
	}

}
