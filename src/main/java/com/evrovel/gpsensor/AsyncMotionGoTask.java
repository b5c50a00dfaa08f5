/*
 * Wraps a 3-by-50 table of acceleration samples in a Runnable whose run passes the rows, one per
 * axis, to the native LocateCore.motiongo call.
 */
package com.evrovel.gpsensor;

import com.evrovel.locatebt.LocateCore;

public class AsyncMotionGoTask implements Runnable  {

	private static String TAG="AsyncMotionGoTask";
		
	private double[][] accDatas = new double[3][50];
		
	public AsyncMotionGoTask(double[][] datas) {
		if((accDatas.length==3)&&(accDatas[0].length==50)) {
			this.accDatas = datas;	
		}
	}
	
	@Override
	public void run() {
		StringBuffer sb = new StringBuffer();
		for(int i=0;i<3;i++) {
			sb.append(i+":");
			for(int j=0;j<50;j++) {
				sb.append(accDatas[i][j]+"\t");
			}
		}	
		// The status code returned by the native call is discarded.
		LocateCore.motiongo(accDatas[0], accDatas[1], accDatas[2], 50);
	}
	 
}
