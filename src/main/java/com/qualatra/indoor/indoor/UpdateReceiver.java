/*
 * Handles the "ACT_UPDATE_LOCAL" broadcasts that IndoorMapActivity registers in onResume,
 * branching on the TYPE and STATUS extras. Fingerprint DB results are only logged. A successful
 * location fix is converted with calXY, switches the shown floor if needed, enters the position
 * history, centres the map and becomes the route start before message 12 asks for routing. A
 * navigation fix does the same tracking, records the point and rotates the centre icon by
 * calRotate. State is shared by writing the activity's fields and its static mapView, btn and fa.
 */
package com.qualatra.indoor.indoor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.animation.RotateAnimation;

import com.qualatra.indoor.R;
import com.qualatra.indoor.common.CommonUtil;
import com.qualatra.indoor.indoordata.RecordUtil;
import com.qualatra.nimapapi.building.Floor;
import com.qualatra.nimapapi.geometry.GeoPoint;

import jxl.LocalLocateCore.protocol.LDataPackage;

class UpdateReceiver extends BroadcastReceiver {
	/**
	 * Activity whose fields this receiver reads and writes directly; the activity creates it as
	 * updatarece.
	 */
	private final IndoorMapActivity activity;

	UpdateReceiver(IndoorMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing TYPE reads as -1 and falls to the default branch, which resets the start.
		int type = intent.getIntExtra("TYPE", -1);
		int status = intent.getIntExtra("STATUS", -1);
		CommonUtil.log("recieve broadcast ... " + type + " , " + status);
		switch (type) {
		case LDataPackage.LoadFingerPrintDB:
			CommonUtil.log("loaddb");
			switch (status) {
			case LDataPackage.DATABASE_LOAD_SUCC:
				CommonUtil.log("定位数据加载完成");
				break;
			default:
				CommonUtil.log("定位数据加载失败");
				break;
			}
			break;
		case LDataPackage.MyLoc:
			CommonUtil.log("locing");
			switch (status) {
			case LDataPackage.STATUS_SUCC:
				// A blank floor or no map drops the fix silently.
				String floor = intent.getStringExtra("FLOOR");
				if (!CommonUtil.isBlank(floor)) {
					if (null != IndoorMapActivity.mapView) {
						double x = intent.getDoubleExtra("X", -1);
						double y = intent.getDoubleExtra("Y", -1);
						double[] xy = activity.calXY(x, y);
						Floor f = (Floor) IndoorMapActivity.mapView
								.getCurBuilding().getFloorByName(floor);
						// A floor name unknown to the building drops the fix.
						if (f == null) {
							break;
						}
						int index = activity.getFloorIndexByName(f
								.getName());
						// Only a floor change switches the shown floor and updates the button and
						// list.
						if (!floor.equals(activity.curFloor.getName())) {
							activity.curFloor = f;
							IndoorMapActivity.mapView.getCurBuilding()
									.setCurFloor(f.getName());
							IndoorMapActivity.btn.setText(floor);
							IndoorMapActivity.fa.setData(index);
						}
						// locX/locY must be set before correctLink, which stores those fields.
						activity.locX = xy[0];
						activity.locY = xy[1];

						activity.correctLink(activity.locX, activity.locY, floor);

						IndoorMapActivity.mapView.setMapCenter(activity.locX,
								activity.locY);
						IndoorMapActivity.mapView.refresh();
						// 以当前定位点作为起点
						activity.startFloor = activity.curFloor
								.getNumber();
						// The fix becomes the route start; message 12 then routes to the chosen
						// end.
						if (activity.startPoint == null) {
							activity.startPoint = new GeoPoint();
						}
						activity.startPoint.setX(
								activity.locX);
						activity.startPoint.setY(
								activity.locY);
						if (activity.handler != null) {
							activity.handler
									.sendEmptyMessage(12);
						}
					}
				}
				break;
			default:
				CommonUtil.log("状态..." + status);
				activity.cannotLocation();
				break;
			}
			break;
		case LDataPackage.Navigating:
			CommonUtil.log("navigating");
			switch (status) {
			case LDataPackage.STATUS_SUCC:
				// Ignored until the BLE callback has found the building.
				if (activity.locFlag && null != IndoorMapActivity.mapView) {

					CommonUtil.log("导航,导航成功!!!");
					activity.locBtn
							.setImageResource(R.drawable.nav_location_arrow);
					activity.locBtn.clearAnimation();// 清空之前的动画效果

					String floor = intent.getStringExtra("FLOOR");
					double x = intent.getDoubleExtra("X", -1);
					double y = intent.getDoubleExtra("Y", -1);
					double[] xy = activity.calXY(x, y);
					Floor f = (Floor) IndoorMapActivity.mapView
							.getCurBuilding().getFloorByName(floor);
					if (f == null) {
						break;
					}
					//判断此楼层显示的层级
					int index = activity.getFloorIndexByName(f
							.getName());
					if (!floor.equals(activity.curFloor.getName())) {
						activity.curFloor = f;
						IndoorMapActivity.mapView.getCurBuilding()
								.setCurFloor(f.getName());
						IndoorMapActivity.btn.setText(floor);
						IndoorMapActivity.fa.setData(index);
					}
					activity.locX = xy[0];
					activity.locY = xy[1];


					activity.correctLink(activity.locX,
							activity.locY, floor);

					IndoorMapActivity.mapView.setMapCenter(activity.locX,
							activity.locY);
					IndoorMapActivity.mapView.refresh();
					// Logs the point for RecordUtil.sendRecord in freeMemory; reqIndoorId must be
					// numeric here.
					RecordUtil.addRecord(Integer.parseInt(activity.reqIndoorId),
							activity.locX, activity.locY, activity.curFloor
									.getName(), CommonUtil.userinfo.mac, "");
					// MAX_VALUE means too few points for a heading, so the icon keeps its
					// rotation.
					float rotate = activity.calRotate();
					if (Float.MAX_VALUE != rotate) {
						// Before API 11 views lack setRotation, so a 100 ms rotate animation from
						// and to the same angle with fillAfter holds the icon at that angle.
						if (android.os.Build.VERSION.SDK_INT < 11) {
							RotateAnimation animation = new RotateAnimation(
									rotate, rotate,
									RotateAnimation.RELATIVE_TO_SELF, 0.5f,
									RotateAnimation.RELATIVE_TO_SELF, 0.5f);
							animation.setDuration(100);
							animation.setFillAfter(true);
							activity.locCenterIv.startAnimation(animation);
						} else {
							activity.locCenterIv.setRotation(rotate);
						}
					}
					CommonUtil.log(floor + ", " + activity.locX + " ,  "
							+ activity.locY);
				}

				break;
			case LDataPackage.STATUS_WIFI_NAVI_TIME_TOO_LONG:

				break;

			default:
				CommonUtil.showToast(activity, "努力定位中...");
				break;
			}
			break;
		default:
			// 异常广播
			CommonUtil.log("异常广播...");
			// Any other TYPE resets the start.
			activity.cannotLocation();
			break;
		}
	}

}
