/*
 * Hosts an indoor map screen: it opens a building's map files from app storage, offers a floor
 * picker, search, tap-to-pick start and end points and route computation, and shows a live
 * position from a BLE location service and from location broadcasts. Start-up runs init, then
 * preinitmap prepares bundled data on a worker thread and posts message 2, which the handler turns
 * into openRequestMap and initMap. When no local map exists, checkVersion asks the server on
 * another thread, and the handler offers a download whose outcome returns as further handler
 * messages. Route state is shared by taps, the popup, search results and UpdateReceiver, which
 * also reads the static mapView, btn and fa.
 */
package com.qualatra.indoor.indoor;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrovel.blelocate.BLELocateCallback;
import com.evrovel.blelocate.BLELocateService;
import com.evrovel.blelocate.IndoorLocationError;
import com.evrovel.blelocate.core.LocPoint;
import com.qualatra.indoor.R;
import com.qualatra.indoor.common.CommonUtil;
import com.qualatra.indoor.common.CrashHandler;
import com.qualatra.indoor.common.ProgressUtil;
import com.qualatra.indoor.common.ShareData;
import com.qualatra.indoor.extern.RelativeInfo;
import com.qualatra.indoor.indoordata.IndoorHelper;
import com.qualatra.indoor.indoordata.RecordUtil;
import com.qualatra.indoor.indoordata.SearchUtil;
import com.qualatra.indoor.support.IndoorIdObject;
import com.qualatra.indoor.support.IndoorMapVersionInfo;
import com.qualatra.indoor.support.Mxy;
import com.qualatra.indoor.support.RecordPoint;
import com.qualatra.indoor.support.VersionResponse;
import com.qualatra.nimapapi.Route.Navigation;
import com.qualatra.nimapapi.Route.RouteItem;
import com.qualatra.nimapapi.VersionInfo;
import com.qualatra.nimapapi.building.Floor;
import com.qualatra.nimapapi.geometry.GeoPoint;
import com.qualatra.nimapapi.geometry.Mark;
import com.qualatra.nimapapi.geometry.PickModel;
import com.qualatra.nimapapi.geometry.SpaceResult;
import com.qualatra.nimapapi.map.MapParam;
import com.qualatra.nimapapi.map.MapRenderEventListener;
import com.qualatra.nimapapi.map.MapSelectedListener;
import com.qualatra.nimapapi.map.MapView;
import com.qualatra.nimapapi.map.Projection;
import com.qualatra.nimapapi.search.PoiInfo;
import com.qualatra.nimapapi.search.Searcher;

import java.io.File;
import java.io.IOException;
import java.util.List;

import jxl.LocalLocateCore.protocol.LGY_Service;
import jxl.LocalLocateCore.protocol.LGY_Service.GY_Binder;

public class IndoorMapActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	/**
	 * Static so UpdateReceiver and getMapInstance reach the map view that init takes from the
	 * layout.
	 */
	static MapView mapView = null;

	public static MapView getMapInstance() {
		return mapView;
	}

	/**
	 * Calibration read from the map's xy json in initMap; coordType "1" means incoming positions
	 * are longitude/latitude, otherwise they are pixel offsets scaled by cx, cy, dx and dy (see
	 * calXY).
	 */
	private String coordType;

	private double cx;
	private double cy;
	private double dx;
	private double dy;
	/**
	 * Static floor list adapter, rebuilt for each opened map; UpdateReceiver moves its selection
	 * when a fix lands on another floor, and clearOverLayer sets -999 for both route floor
	 * indices.
	 */
	public static FloorAdapter fa;
	Button changeBtn;
	Button clearBtn;
	Button startEt;
	String startName;
	/**
	 * Route endpoints: points are map coordinates, floors are floor numbers, and the link arrays
	 * hold the link ids of the picked space, or null when it has none.
	 */
	GeoPoint startPoint;
	float startFloor;
	float endFloor;
	GeoPoint endPoint;
	int[] startLink;
	int[] endLink;

	private ImageView iv_cancel;
	WifiManager wifiManager;

	/**
	 * History of the last ten located positions, oldest at index 0; correctLink shifts and
	 * appends, and calRotate reads the filled tail to estimate a heading.
	 */
	private RecordPoint[] recordpoints = new RecordPoint[10];
	private Boolean isOnlyOneCell = false;// 判断当前建筑是否只有一层
	private RelativeInfo popinfo = null;
	/**
	 * Floor button; static so UpdateReceiver can retitle it when the located floor changes.
	 */
	public static Button btn;
	RelativeLayout locCenterIv;
	Button endEt;
	/**
	 * True after a route is computed; it blocks map taps and keeps routingRefreshTask rescheduling
	 * until clearOverLayer or onDestroy clears it.
	 */
	boolean isRouting;

	private ImageView reload_view;

	/**
	 * Versions of the bundled map data and of LGY_Service, filled on preinitmap's worker thread
	 * and sent with checkVersion.
	 */
	String dataversion = "";
	String wifiversion = "";
	/**
	 * Last picked or searched location, reused by map taps, locationSpace and the popup's route
	 * button.
	 */
	GeoPoint point = new GeoPoint();
	Boolean bExist = false;// 标示地图是否存在
	String reqCityId = "";
	/**
	 * Defaults mean no building chosen; onCreate overwrites these from the intent, and a mid other
	 * than "-1" is mapped to an indoor id through IndoorHelper before each load.
	 */
	String reqIndoorId = "-1";
	String mid = "-1";
	String reqFloor = "";
	String reqName = "";
	String reqType = "";
	String reqPlaceNo = "";
	/**
	 * Last server version answer; the update banner and downloadMap read it, so both need a
	 * finished checkVersion first.
	 */
	VersionResponse resp;

	boolean locFlag = false;// 是否已定位到建筑
	/**
	 * Set by onLocateBuildingSuccess and cleared once the first fix has centred the map.
	 */
	boolean runOnce;// 定位成功后只居中一次
	/**
	 * RelativeInfo as json for the selected item; attached to start and end marks and parsed by
	 * showPopup.
	 */
	String json;// 选中要素时附加的信息

	LGY_Service lgyService = new LGY_Service();

	RelativeLayout updatemap;// 更新地图相关提示框
	TextView updatemapTv;// 更新按钮
	ImageView close;
	Floor curFloor;

	// 定位的圆心
	double locX;
	double locY;
	Mark curMarker;
	/**
	 * Start controls set 1; clearOverLayer, locationSpace and a finished route set it back to 2,
	 * and showPopup does nothing while it is 1.
	 */
	int selectMode = 2;// 2结束点，1开始点
	LinearLayout tool_search;
	LinearLayout tool_location;
	LinearLayout tool_clear;
	ListView floorList;
	private ImageView ivsearch;
	ImageView btn_route;
	ImageView locBtn;
	TextView indoorNameTv;
	/**
	 * Set once initMap has opened the map; together with serviceInitComplete it gates
	 * loadFingerprint.
	 */
	boolean wifiLoadCompleted = false;
	// 只加载一次指纹位置
	boolean serviceInitComplete = false;
	// 是否已调用bindService
	boolean serviceBound = false;
	/**
	 * Lets loadFingerprint load the fingerprint DB only once per activity instance.
	 */
	boolean isLoadFlag = false;
	String[] reqPoints;
	View view;
	Animation mAnimation = null;
	/**
	 * Floor list slide animations built in initMap; hideAnim's listener hides the list when it
	 * ends.
	 */
	TranslateAnimation hideAnim;
	TranslateAnimation showAnim;
	// 弹出来详细信息界面
	View moreDetailView;
	View navRly1, navRly2;
	PopupWindow mPopup;

	/**
	 * Bytes to megabytes rounded to two decimals: 1572864 bytes gives 1.5 and prints "1.5MB";
	 * 1000000 bytes gives 0.9536..., which rounds to 0.95MB.
	 */
	final String calSize(long size) {
		double mSize = (double) size / (1024 * 1024);
		return Math.round(mSize * 100) / (double) 100 + "MB";
	}

	/**
	 * Maps a located position to map coordinates. For pixel input y is subtracted, so with cx=100,
	 * cy=500 and dx=dy=0.5 the point (20, 40) becomes (110, 480).
	 */
	final double[] calXY(double x, double y) {
		if (!CommonUtil.isBlank(coordType) && coordType.equals("1")) {
			// 经纬度转换为墨卡托坐标
			GeoPoint pt = Projection.transformLonlatToMercator(x, y);
			return new double[] { pt.getX(), pt.getY() };
		} else {
			return new double[] { cx + x * dx, cy - y * dy };
		}
	}

	// 无法定位时重置起点
	final void cannotLocation() {
		// The start falls back to the shown floor with no point, and selectMode 1 makes the next
		// map tap pick the start; routing with a null start uses the location mark instead.
		startFloor = curFloor.getNumber();
		startPoint = null;
		startName = "";
		startEt.setText("");
		selectMode = 1;
		ProgressUtil.hide();
	}

	/**
	 * Queries the server on a worker thread; a negative returnCode posts message -1, anything else
	 * message 1, both carrying the VersionResponse to the main-thread handler.
	 */
	final void checkVersion() {
		new Thread() {
			public void run() {
				VersionResponse r = IndoorHelper.checkVersion(
						getApplicationContext(), reqCityId, mid,
						reqIndoorId, wifiversion, dataversion);

				if (r.returnCode < 0) {
					Message msg = Message.obtain();
					msg.what = -1;
					msg.obj = r;
					if (handler != null)
						handler.sendMessage(msg);
				} else {
					Message msg = Message.obtain();
					msg.what = 1;
					msg.obj = r;
					if (handler != null)
						handler.sendMessage(msg);
				}
			}
		}.start();
	}

	// 清空地图缓存目录
	final void clearAllData() {
		// Deletes the whole mapdata cache under mht_bl; preinitmap runs it before unpacking the
		// bundled zip.
		String path = CommonUtil.getAppPath(getApplicationContext())
				+ File.separator + "mht_bl" + File.separator + "mapdata"
				+ File.separator + "cache";
		File cacheFile = new File(path);
		IndoorHelper.RecursionDeleteFile(cacheFile);
	}

	private final int toastTime = 20;
	private int mTimer = toastTime;
	private final int START = 0;
	private final int STOP = 1;
	/**
	 * Fixed mark fids that let setPoint delete the previous start or end mark before adding a new
	 * one.
	 */
	private final int startmarkid = -998, endmarkid = -997;

	private BLELocateService bleLocateService = null;

	/**
	 * Ends routing first so the pending refresh task stops; only with a map present does it clear
	 * marks, highlights and the route, reset both endpoints and set selectMode back to 2.
	 */
	private void clearOverLayer() {
		isRouting = false;
		handler.removeCallbacks(routingRefreshTask);
		if (mapView != null) {
			mapView.getOverLayer().clearOverLayer();
			mapView.unhighlight("POI");
			mapView.unhighlight("SPACE");
			Navigation.clearRoute();
			mapView.refresh();
			if (fa != null) {
				fa.setStartFloorIndex(-999);
				fa.setEndFloorIndex(-999);
			}
			selectMode = 2;
			startEt.setText("");
			endEt.setText("");
			startPoint = null;
			endPoint = null;
		}
	}

	// 切换中文/英文
	private void configLanguage() {
		if (mapView == null)
			return;
		mapView.configLanguageShow(true, true);
		mapView.refresh();
	}

	/**
	 * Teardown from onDestroy. Records are sent once, since reqIndoorId is reset to "-1";
	 * LGY_Service is stopped only after onServiceConnected set serviceInitComplete, and
	 * unbindService runs only when bindService returned true.
	 */
	private void freeMemory() {
		CommonUtil.log("IndoorMapActivity freeMemory!");
		CommonUtil.log("Map_Destoryed:" + Boolean.toString(MapParam.Map_Destoryed));
		if (!CommonUtil.isBlank(reqIndoorId) && !reqIndoorId.equals("-1")) {
			RecordUtil.sendRecord(Integer.parseInt(reqIndoorId));
			reqIndoorId = "-1";
		}
		if (lgyService != null && serviceInitComplete) {
			stopNavigate();
			lgyService.stop();
			lgyService.onUnbind(null);
		}// 关闭服务
		if (null != SerConnLocal && serviceBound) {
			unbindService(SerConnLocal);
			serviceBound = false;
		}
		if (null != mapView) {
			mapView.cleanScene();
		}
	}

	/**
	 * Scans from the last floor down and returns the first match, so duplicate names resolve to
	 * the highest index; -1 for no map, a blank name or no match. Indexes match FloorAdapter rows
	 * because initMap builds floorNames in getFloors order.
	 */
	final int getFloorIndexByName(String letterName) {
		if (null != mapView && !CommonUtil.isBlank(letterName)) {
			int index = -1;
			List<Floor> base = mapView.getCurBuilding().getFloors();
			for (int i = base.size() - 1; i >= 0; i--) {
				if (letterName.equals(base.get(i).getName())) {
					index = i;
					break;
				}
			}
			return index;
		} else {
			return -1;
		}
	}

	/**
	 * Returns true only when the most recent task's top activity is this class; the download
	 * dialog and its buttons act only then.
	 */
	final boolean isBackgroundRunning() {
		ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> infos = manager.getRunningTasks(1);
		if (infos.size() > 0
				&& infos.get(0).topActivity.getClassName().equals(
						IndoorMapActivity.class.getName()))
			return true;
		return false;
	}

	/**
	 * locatioin spaceId
	 * 
	 * @param id
	 *            要查询的space
	 */
	private void locationSpace(String id) {
		// Needs the map, floor button and adapter from initMap; a non-numeric id or an unknown
		// space throws and is caught below, keeping whatever was changed before the throw.
		if (null == mapView || null == btn || null == fa) {
			return;
		}
		try {
			int fid = Integer.parseInt(id);
			SpaceResult space = mapView.getSpaceInfoByID(fid);
			// 设置当前楼层
			mapView.getCurBuilding().setCurFloor(space.getFloorNumber());
			btn.setText(mapView.getCurBuilding().getCurFloor().getName());
			mapView.unhighlight("SPACE");
			int index = getFloorIndexByName(mapView.getCurBuilding()
					.getFloorByNumber(space.getFloorNumber()).getName());
			fa.setData(index);

			// 跳转中
			mapView.setMapCenter(space.getCenterX(), space.getCenterY());
			int[] idsa = { fid };// 将查询到的结果高亮显示
			mapView.highlight(idsa, "SPACE");
			mapView.refresh();

			// 设置目的位置
			point.setX(space.getCenterX());
			point.setY(space.getCenterY());
			selectMode = 2;
			RelativeInfo r = new RelativeInfo();
			r.spaceId = space.getID();
			r.spaceName = space.getName();
			r.spaceType = 3;
			json = CommonUtil.gson.toJson(r);
			// The search result becomes the route end: selectMode 2 lets showPopup run, and
			// endLink carries the space's link ids for computeNaviPath.
			endFloor = space.getFloorNumber();
			endPoint = new GeoPoint();
			endPoint.setGeoPoint(point);
			if(space.getLinkList()!=null&&space.getLinkList().size()>0){
				int size = space.getLinkList().size();
				endLink = new int[size];
				for (int i = 0; i < size; i++) {
					endLink[i] = space.getLinkID(i);
				}
			} else {
				endLink = null;
			}
			pointNames = new String[] { space.getName() };
			if (null != pointNames && pointNames.length > 0) {
				endName = pointNames[0];
			} else {
				endName = "地图上的点";
			}
			endEt.setText(endName);
			showPopup();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static final int DOWNLOAD_SUCCESS = 2;
	public static final int DOWNLOAD_FAIL = 3;
	public static final int DOWNLOAD_PROGRESS = 4;
	/**
	 * Main-thread dispatcher: 1 and -1 version check results, 2 download done (also posted by
	 * preinitmap), 3 download failed, 4 progress percent in arg1, 12 route from a new fix, 13 try
	 * the fingerprint load, 15 highlight space arg1.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 检查版本 地图更新
				// Stores the server's ids and the mid-to-indoorId mapping, then compares the
				// locally stored map and radio versions with the response.
				resp = (VersionResponse) msg.obj;
				reqIndoorId = resp.indoorId + "";
				mid = resp.mid;
				IndoorIdObject object = new IndoorIdObject();
				object.indoorId = resp.indoorId;
				object.mid = resp.mid;
				// 记录当前mid和indoorId的对应关系
				IndoorHelper.writeMidByIndoorId(getApplicationContext(),
						reqCityId, object);
				String mapversion = IndoorHelper.getMapVersion(
						getApplicationContext(), reqCityId, reqIndoorId);
				String wifirss = IndoorHelper.getRaidoVersion(
						getApplicationContext(), reqCityId, reqIndoorId);

				ProgressUtil.hide();
				// No update is offered when the server gives no URLs or both versions match;
				// without a local map the reload button is shown instead.
				if ((CommonUtil.isBlank(resp.mapurl) && CommonUtil
						.isBlank(resp.wifiurl))
						|| (mapversion.equals(resp.mapver) && wifirss
								.equals(resp.wifiver))) {// 无可下载数据或地图与定位的版本均一致
					updatemap.setVisibility(View.GONE);
					if (!bExist) {
						reload_layout.setVisibility(View.VISIBLE);
					}
				} else {
					// With a local map the update banner appears; without one a dialog asks to
					// download, its message sized from geoSize and wifiSize.
					if (bExist) {
						updatemap.setVisibility(View.VISIBLE);
					} else {
						// 地图不存在的时候直接提示下载
						updatemap.setVisibility(View.GONE);
						String updatemsg = "";
						if (!CommonUtil.isBlank(resp.mapurl)) {
							updatemsg = "地图数据："
									+ calSize(resp.geoSize);
							if (!CommonUtil.isBlank(resp.wifiurl)) {
								updatemsg += "\n定位数据："
										+ calSize(resp.wifiSize);
							}
						} else if (!CommonUtil.isBlank(resp.wifiurl)) {
							updatemsg = "定位数据："
									+ calSize(resp.wifiSize);
						}
						// The dialog appears only while this screen is on top; "yes" downloads and
						// "no" finishes the activity, each rechecking the top activity at click
						// time.
						if (isBackgroundRunning()) {
							new AlertDialog.Builder(IndoorMapActivity.this)
									.setTitle("本地无地图数据，是否下载！")
									.setMessage(updatemsg)
									.setCancelable(false)
									.setInverseBackgroundForced(false)
									.setPositiveButton(
											"是",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													if (isBackgroundRunning()) {
														ProgressUtil.show(
																IndoorMapActivity.this,
																"0%", false);
														downloadMap();
													}
													dialog.cancel();
												}
											})
									.setNegativeButton(
											"否",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													dialog.cancel();
													if (isBackgroundRunning()) {
														IndoorMapActivity.this
																.finish();
													}

												}
											}).show();
						}
					}
				}
				break;
			// Reopens the map from the new files; preinitmap posts this same code after unpacking.
			case DOWNLOAD_SUCCESS:
				openRequestMap();
				ProgressUtil.hide();
				break;
			case DOWNLOAD_FAIL:
				ProgressUtil.hide();
				CommonUtil.showToast(IndoorMapActivity.this, "下载数据失败,请重新下载");
				if (!bExist) {
					reload_layout.setVisibility(View.VISIBLE);
				}
				break;
			// arg1 holds the percentage shown in the progress dialog.
			case DOWNLOAD_PROGRESS:// 下载进度
				ProgressUtil.setMessage(msg.arg1 + "%");
				break;
			case -1:
				resp = (VersionResponse) msg.obj;
				updatemap.setVisibility(View.GONE);
				ProgressUtil.hide();
				if (!bExist) {
					reload_layout.setVisibility(View.VISIBLE);
				}
				break;
			// Posted by UpdateReceiver after it set startPoint to the fix; names the start and
			// routes to the chosen end.
			case 12:
				startName = "我的位置";
				startEt.setText("我的位置");
				routing();
				break;
			// Posted from initMap and from onServiceConnected; only the later of the two finds
			// both flags set and loads.
			case 13:
				if (wifiLoadCompleted && serviceInitComplete)
					loadFingerprint();
				break;
			// Jumps to space arg1: switches to its floor, syncs button and list, centres and
			// highlights it; an unknown id does nothing.
			case 15:
				if (null == mapView) {
					break;
				}
				int code = msg.arg1;
				SpaceResult space = mapView.getSpaceInfoByID(code);
				if (null != space) {
					// 设置当前楼层
					mapView.getCurBuilding().setCurFloor(space.getFloorNumber());
					btn.setText(mapView.getCurBuilding().getCurFloor().getName());
					mapView.unhighlight("SPACE");
					int index = getFloorIndexByName(mapView.getCurBuilding()
							.getFloorByNumber(space.getFloorNumber()).getName());
					fa.setData(index);
					code = msg.arg1;

					// 跳转中
					mapView.setMapCenter(space.getCenterX(),
							space.getCenterY());
					int[] ids = { code };// 将查询到的结果高亮显示
					mapView.highlight(ids, "SPACE");
					mapView.refresh();
					mapView.refresh();
				}

				break;
			default:
				break;
			}
		}
	};

	// 楼层弹出框隐藏动画结束后隐藏列表
	private Animation.AnimationListener display = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation arg0) {
		}

		@Override
		public void onAnimationRepeat(Animation arg0) {
		}

		@Override
		public void onAnimationEnd(Animation arg0) {
			// Hides the list once the slide-up ends; without it the list would show again in
			// place, as the animation does not keep its end state.
			floorList.setVisibility(View.GONE);
		}
	};

	/**
	 * Prepares local data before the first map open: the UI enters a loading state, then a worker
	 * thread refreshes bundled data and posts message 2, which the handler turns into
	 * openRequestMap.
	 */
	private void preinitmap() {
		ProgressUtil.show(IndoorMapActivity.this, "");
		setControlVisiblity(View.GONE);
		reload_layout.setVisibility(View.GONE);
		if (!(CommonUtil.isBlank(mid) || mid.equals("-1"))) {
			reqIndoorId = IndoorHelper.getIndoorIdByMid(this, reqCityId, mid);
		}
		new Thread() {
			public void run() {
				VersionInfo info = new VersionInfo();
				dataversion = info.getDataFtVersion();
				String navversion = getString(R.string.nav_version);
				wifiversion = lgyService.getVersion();
				// 版本变化时清除老数据
				String version = ShareData.getShareStringData(
						getApplicationContext(), CommonUtil.VERSION);
				// A changed nav_version string drops the first-run flag and stores the new
				// version, forcing the bundled data to be unpacked again below.
				if (!version.equals(navversion + "")) {
					ShareData.remove(getApplicationContext(),
							CommonUtil.ISFRIST);
					ShareData.remove(getApplicationContext(),
							CommonUtil.VERSION);
					ShareData.setShareStringData(getApplicationContext(),
							CommonUtil.VERSION, navversion + "");
				}
				// First run: wipe the cache and unpack mht_bl.zip. ISFRIST is written only after
				// unzip and version.json succeed, so an IOException leaves it blank and the next
				// start retries.
				if (CommonUtil.isBlank(ShareData.getShareStringData(
						getApplicationContext(), CommonUtil.ISFRIST))) {
					clearAllData();
					try {
						IndoorHelper.loadZip(getResources().getAssets()
								.open("mht_bl.zip"), CommonUtil
								.getAppPath(getApplicationContext()));
						IndoorMapVersionInfo versionInfo = new IndoorMapVersionInfo();
						versionInfo.IndoorMapVersion = navversion;
						versionInfo.IndoorMapSdkDataVersion = dataversion;
						versionInfo.WifiLocSdkVersion = wifiversion;
						String versionJsonStr = CommonUtil.gson
								.toJson(versionInfo);
						String filePath = CommonUtil
								.getAppPath(getApplicationContext())
								+ File.separator + "mht_bl";
						IndoorHelper.writeJsonFile(versionJsonStr, filePath
								+ File.separator + "version.json");
						ShareData.setShareStringData(getApplicationContext(),
								CommonUtil.ISFRIST, "ISFIRST");
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// Sent whether or not unpacking failed; what 2 equals DOWNLOAD_SUCCESS.
				Message msg = Message.obtain();
				msg.what = 2;
				if (handler != null)
					handler.sendMessage(msg);
			}
		}.start();

	}

	/**
	 * Searches only the current floor number, capped at 999 results, after clearing old highlights
	 * and zoom; results are highlighted as POI or SPACE. With no match, the toast suggests other
	 * floors only when the building has more than one.
	 */
	private void searchClassify(Boolean bPoi, String key, String classCode) {
		if (null != mapView) {
			String json = Searcher.search(key, classCode,
					curFloor.getNumber(), -1d, -1d, -1d, 999, 0);
			mapView.unhighlight("POI");
			mapView.unhighlight("SPACE");
			mapView.resetInitialZoomScale();// 复原放大倍数
			mapView.refresh();
			List<PoiInfo> result = SearchUtil.parseSearchResult(json);
			if (result.size() > 0) {
				int[] ids = new int[result.size()];
				for (int i = 0; i < result.size(); i++) {
					ids[i] = result.get(i).getFid();
				}
				if (bPoi) {
					mapView.highlight(ids, "POI");
				} else {
					mapView.highlight(ids, "SPACE");
				}
				mapView.refresh();
			} else {
				if (1 == mapView.getCurBuilding().getFloors().size()) {
					if (bPoi) {
						CommonUtil.showToast(this, "此层没有该设施。");
					} else {
						CommonUtil.showToast(this, "此层没有该分类。");
					}
				} else {
					if (bPoi) {
						CommonUtil.showToast(this, "此层没有该设施，请切换至其他楼层查找。");
					} else {
						CommonUtil.showToast(this, "此层没有该分类，请切换至其他楼层查找。");
					}
				}
			}
		}

	}

	// 控制可见性
	private void setControlVisiblity(int status) {
		tool_location.setVisibility(status);
		tool_clear.setVisibility(status);
		ivsearch.setVisibility(status);
		btn.setVisibility(status);
		btn_route.setVisibility(status);
	}

	// json :存进去做点击使用的值，paras:楼层名，mod:1起点，2终点
	final void setPoint(String json, String paras, GeoPoint point, int mod) {
		// mod 1 replaces the start mark and 2 the end mark by deleting the fixed fid first; any
		// other mod adds a mark with no fid or icon. A blank json or floor name leaves that field
		// unset.
		if (mapView != null) {
			Mark mark = new Mark();
			if (1 == mod) {
				mapView.getOverLayer().deleteMark(startmarkid);
				mark.setFID(startmarkid);
			} else if (2 == mod) {
				mapView.getOverLayer().deleteMark(endmarkid);
				mark.setFID(endmarkid);
			}
			if (!CommonUtil.isBlank(json)) {
				mark.setRelativeInfo(json);
			}
			if (!CommonUtil.isBlank(paras)) {
				mark.setFloorName(paras);
			}
			mark.setGeoPoint(point);
			if (1 == mod) {
				mark.setImageName("icon_nav_start.png");
				mark.setIconHeight(16);// 图标的宽高
				mark.setIconWidth(16);
			} else if (2 == mod) {
				mark.setImageName("icon_nav_end.png");
				mark.setIconHeight(16);// 图标的宽高
				mark.setIconWidth(16);
			}
			mapView.getOverLayer().addMark(mark);
			mapView.refresh();
		}
	}

	String[] pointNames;

	/**
	 * Starts BLE positioning; results arrive in mBLELocateCallback, which ignores fixes until
	 * onLocateBuildingSuccess sets locFlag.
	 */
	private void startNavigate() {
		bleLocateService.startNavigation(mBLELocateCallback);
	}

	/**
	 * 计算旋转角度
	 */
	public float calRotate() {
		// Weighted mean heading over consecutive stored points, newest pair first, stopping at the
		// first empty slot. Each angle is atan2(dx, dy) in degrees, so 0 points along +y and 90
		// along +x, minus the building angle, weighted by k. Pairs with zero squared-x difference
		// are skipped; Float.MAX_VALUE means no heading, e.g. with fewer than two points.
		double w = 0, sum = 0;
		for (int i = recordpoints.length - 1; i > 0 && recordpoints[i - 1] != null; i--) {
			double yDiff = recordpoints[i].y * recordpoints[i].y
					- recordpoints[i - 1].y * recordpoints[i - 1].y;
			double xDiff = recordpoints[i].x * recordpoints[i].x
					- recordpoints[i - 1].x * recordpoints[i - 1].x;
			if (0 != xDiff) {
				double k = Math.sqrt(yDiff * yDiff + xDiff * xDiff);
				sum += (Math.atan2((recordpoints[i].x - recordpoints[i - 1].x),
						(recordpoints[i].y - recordpoints[i - 1].y))
						* 180 / Math.PI - mapView.getCurBuildingAngle())
						* k;
				w += k;
			}
		}
		return sum == 0 || w == 0 ? Float.MAX_VALUE : (float) (sum / w);
	}

	/*********************************** 约束链接 ***********************************/
	public void correctLink(double x, double y, String floor) {
		// Shifts the history left, dropping index 0, and stores the current locX/locY at index 9;
		// callers must set those fields first.
		for (int i = 0; i < recordpoints.length - 1; i++)
			recordpoints[i] = recordpoints[i + 1];
		RecordPoint onePoint = new RecordPoint();
		onePoint.x = locX;
		onePoint.y = locY;
		recordpoints[recordpoints.length - 1] = onePoint;
	}

	/**
	 * Downloads on a worker thread using the last resp, so a version answer must exist; the helper
	 * gets the handler for progress, and the result posts DOWNLOAD_SUCCESS or DOWNLOAD_FAIL.
	 */
	public void downloadMap() {
		new Thread() {
			public void run() {
				if (!IndoorHelper.download(
						getApplicationContext(), handler, resp, reqCityId,
						reqIndoorId)) {
					if (handler != null)
						handler.sendEmptyMessage(IndoorMapActivity.DOWNLOAD_FAIL);
				} else {
					if (handler != null)
						handler.sendEmptyMessage(IndoorMapActivity.DOWNLOAD_SUCCESS);
				}
			}
		}.start();
	}

	RelativeLayout reload_layout;

	/**
	 * Binds layout views and listeners, stores the map view in the static field and hands off to
	 * preinitmap; it must run after setContentView.
	 */
	public void init() {
		CommonUtil.log("Map_Destoryed:" + Boolean.toString(MapParam.Map_Destoryed));
		wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
		btn = (Button) findViewById(R.id.btn);
		btn.setOnClickListener(this);
		btn.getBackground().setAlpha(200);

		indoorNameTv = (TextView) findViewById(R.id.indoorname);
		indoorNameTv.setText(reqName);
		// 地图更新
		updatemap = (RelativeLayout) findViewById(R.id.updatemap);
		close = (ImageView) findViewById(R.id.close);
		close.setOnClickListener(this);
		updatemapTv = (TextView) findViewById(R.id.updatemapTv);
		updatemapTv.setOnClickListener(this);

		reload_layout = (RelativeLayout) findViewById(R.id.reload_layout);
		reload_view = (ImageView) findViewById(R.id.reload_view);
		reload_view.setOnClickListener(this);

		// Button
		ivsearch = (ImageView) findViewById(R.id.ivsearch);
		ivsearch.setOnClickListener(this);
		search_btn = (Button) findViewById(R.id.search_btn);
		search_btn.setOnClickListener(this);

		iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
		iv_cancel.setOnClickListener(this);

		btn_route = (ImageView) findViewById(R.id.btn_route);
		btn_route.setOnClickListener(this);
		locBtn = (ImageView) findViewById(R.id.location_btn);
		locBtn.setOnClickListener(this);

		mAnimation = AnimationUtils.loadAnimation(this, R.anim.nav_roate);

		tool_search = (LinearLayout) findViewById(R.id.tool_search);
		tool_location = (LinearLayout) findViewById(R.id.tool_location);
		tool_clear = (LinearLayout) findViewById(R.id.tool_clear);
		locCenterIv = (RelativeLayout) findViewById(R.id.ivLoc);
		clearBtn = (Button) findViewById(R.id.clear_btn);
		clearBtn.setOnClickListener(this);
		changeBtn = (Button) findViewById(R.id.change_btn);
		changeBtn.setOnClickListener(this);

		moreDetailView = findViewById(R.id.more_detail);
		startEt = (Button) findViewById(R.id.startEt);
		startEt.setOnClickListener(this);
		endEt = (Button) findViewById(R.id.endEt);
		endEt.setOnClickListener(this);
		startNav = (ImageView) findViewById(R.id.startNav);
		startNav.setOnClickListener(this);
		endNav = (ImageView) findViewById(R.id.endNav);
		endNav.setOnClickListener(this);

		navRly1 = findViewById(R.id.nav_rly1);
		navRly1.setOnClickListener(this);
		navRly2 = findViewById(R.id.nav_rly2);
		navRly2.setOnClickListener(this);

		mapView = (MapView) findViewById(R.id.indoormap);

		mapView.setOnMapSelectedListener(mapSelectedListener);

		mapView.setmMapRenderEventListener(mapRenderEventListener);

		preinitmap();
	}

	/**
	 * 图面初始化动作--加载地图数据
	 */
	public void initMap() {
		// Opens the requested building. With no indoor id or no index.dat it sets bExist false and
		// calls checkVersion, so the handler later offers a download; otherwise it opens the map
		// and sets up calibration, floors, the floor picker and positioning.
		Log.i("IndoorMapActivity", "initMap");
		indoorNameTv.setText(reqName);
		setControlVisiblity(View.GONE);// 默认不显示(关闭搜索与按钮)
		reload_layout.setVisibility(View.GONE);
		if (!(CommonUtil.isBlank(mid) || mid.equals("-1"))) {
			reqIndoorId = IndoorHelper.getIndoorIdByMid(this, reqCityId, mid);
		}
		if (CommonUtil.isBlank(reqIndoorId) || reqIndoorId.equals("-1")) {
			bExist = false;
			checkVersion();
		} else {
			final String path = IndoorHelper.getMapPath(this, reqCityId,
					reqIndoorId) + File.separator + "index.dat";
			File f = new File(path);
			if (!f.exists()) {
				bExist = false;
				checkVersion();// 本地无文件，检查更新，交给其他回调做事
			} else {
				// 本地有文件
				bExist = true;
				Log.i("IndoorMapActivity", "open map");
				int result = mapView.openMap(path, "");
				if (-1 == result) {
					CommonUtil.showToast(this, "地图打开失败");
				} else {
					mapView.getMapController()
							.setDoubleZoomInGesturesEnabled(true);
					Mxy mx = IndoorHelper.readJsonXy(this, reqCityId,
							reqIndoorId);
					// Without the xy json, calibration keeps its previous values.
					if (mx != null) {
						cx = mx.pixelLeftTopX;
						cy = mx.pixelLeftTopY;
						dx = mx.widthPerPixel;
						dy = mx.heightPerPixel;
						coordType = mx.coordType;
					}
					List<Floor> floors = mapView.getCurBuilding().getFloors();
					// Single-floor buildings skip the route floor marks in routing.
					if (1 == floors.size()) {
						isOnlyOneCell = true;
					} else {
						isOnlyOneCell = false;
					}
					// floorNames follows getFloors order, so list positions equal the floor
					// indices used by onItemClick and getFloorIndexByName.
					String[] floorNames = new String[floors.size()];
					for (int i = floors.size() - 1; i >= 0; i--) {
						floorNames[i] = floors.get(i).getName();
					}
					// 初始化各楼层对象
					curFloor = mapView.getCurBuilding().getCurFloor();
					fa = new FloorAdapter(IndoorMapActivity.this,
							floorNames);
					btn.setText(curFloor.getName());
					int index = getFloorIndexByName(curFloor.getName());
					fa.setData(index);
					floorList = (ListView) findViewById(R.id.lv);
					floorList.setAdapter(fa);
					floorList.setOnItemClickListener(this);
					// Slides the list up by its own height to hide it and down from that offset to
					// show it, each over 500 ms.
					hideAnim = new TranslateAnimation(
							Animation.RELATIVE_TO_SELF, 0,
							Animation.RELATIVE_TO_SELF, 0,
							Animation.RELATIVE_TO_SELF, 0,
							Animation.RELATIVE_TO_SELF, -1);
					hideAnim.setDuration(500);
					showAnim = new TranslateAnimation(
							Animation.RELATIVE_TO_SELF, 0,
							Animation.RELATIVE_TO_SELF, 0,
							Animation.RELATIVE_TO_SELF, -1,
							Animation.RELATIVE_TO_SELF, 0);
					showAnim.setDuration(500);
					hideAnim.setAnimationListener(display);
					// 存在楼层参数时切换到该楼层
					if (!CommonUtil.isBlank(reqFloor)) {
						mapView.getCurBuilding().setCurFloor(
								Integer.parseInt(reqFloor));
						btn.setText(mapView.getCurBuilding().getCurFloor()
								.getName());
						int reqfloor = getFloorIndexByName(mapView
								.getCurBuilding().getCurFloor().getName());
						fa.setData(reqfloor);
					}

					configLanguage();
					ProgressUtil.hide();
					// The map side is ready; message 13 loads fingerprints if the service is
					// already bound.
					wifiLoadCompleted = true;
					if (handler != null)
						handler.sendEmptyMessage(13);

					DisplayMetrics dm = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(dm);
					// Font size is a tenth of the density, e.g. 48 at 480 dpi.
					int densityDpi = dm.densityDpi;
					mapView.setFontSize(densityDpi / 10);
					mapView.setDPI(densityDpi);
					mapView.refresh();
					setControlVisiblity(View.VISIBLE);
					// 该类型建筑不显示搜索
					if ("199999".equals(mapView.getBuildingType())) {
						ivsearch.setVisibility(View.GONE);
					}
					CommonUtil.log("min scale = " + mapView.getMinScale()
							+ " max scale = " + mapView.getMaxScale());
					mapView.setOpened(true);
					mapView.setRenderFirst(true);
					mapView.refresh();
					mapView.getMapController().setRotationGesturesEnabled(false);

					// Positioning starts once the map is open, so fixes draw on this map.
					startNavigate();
				}
			}
		}
	}

	/**
	 * 指纹加载
	 */
	public synchronized void loadFingerprint() {
		// Synchronized, and with isLoadFlag the DB loads once even if message 13 arrives twice.
		// For reqType "0" or "2" it also shows the spinning locate button and the centre icon.
		String path = IndoorHelper.getRadioPath(getApplicationContext(),
				reqCityId, reqIndoorId);
		System.out.println("radioPath : "
				+ path
				+ "   == "
				+ IndoorHelper.isRadioExist(getApplicationContext(), reqCityId,
						reqIndoorId));
		if (!isLoadFlag && serviceInitComplete) {
			lgyService.loadFingerprintDB(IndoorHelper.getRadioPath(
					getApplicationContext(), reqCityId, reqIndoorId));
			isLoadFlag = true;
			if ("0".equals(reqType) || "2".equals(reqType)) {
				CommonUtil.showToastLong(this, "启动定位跟随");
				locBtn.setImageResource(R.drawable.nav_progress);
				locBtn.startAnimation(mAnimation);
				locCenterIv.setVisibility(View.VISIBLE);
			}
		}
	}

	/*********************************** 检索结果对触发的渲染处理 ***********************************/
	ImageView endNav;
	ImageView startNav;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatches on resultCode, not requestCode: RESULT_OK carries a category search (ispoi,
		// key, classCode), result 1 a space id from the search list; any other code, such as a
		// cancelled search, does nothing.
		switch (resultCode) {
		case RESULT_OK:
			Boolean bpoi = data.getExtras().getBoolean("ispoi");
			String key = data.getExtras().getString("key");
			String classCode = data.getExtras().getString("classCode");
			searchClassify(bpoi, key, classCode);
			break;
		case 1:
			String spaceid = data.getExtras().getString("spaceid");
			locationSpace(spaceid);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// One handler for every clickable view, including the popup's tv, iv_route and iv_detail;
		// many branches only switch selectMode so the next map tap picks a start (1) or an end
		// (2).
		if (R.id.search_btn == v.getId()) {
			showSearchPopup();
		} else if (R.id.iv_detail == v.getId()) {
			mPopup.dismiss();
		} else if (R.id.ivsearch == v.getId()) {
			if (null != mapView) {
				Intent intent = new Intent(this, IndoorSearchActivity.class);
				intent.putExtra("mid", mid);
				startActivityForResult(intent, 1);
			}
		} else if (R.id.iv_cancel == v.getId()) {
			this.finish();
		} else if (R.id.reload_view == v.getId()) {
			// Retries opening the map; show and hide bracket a synchronous load.
			ProgressUtil.show(IndoorMapActivity.this, "");
			openRequestMap();
			ProgressUtil.hide();
		} else if (R.id.btn_route == v.getId()) {
			if (mapView != null) {
				// Clears any route before toggling the route panel, so the panel always opens
				// empty.
				clearOverLayer();// 每次点击都进行一次清除
				if (moreDetailView.getVisibility() == View.VISIBLE) {
					moreDetailView.setVisibility(View.GONE);
				} else {
					moreDetailView.setVisibility(View.VISIBLE);
				}
			}
		} else if (R.id.updatemapTv == v.getId()) {
			// Uses the last version answer; the banner is shown only after one arrived.
			String updatemsg = "";
			if (!CommonUtil.isBlank(resp.mapurl)) {
				updatemsg = "地图数据："
						+ calSize(resp.geoSize);
				if (!CommonUtil.isBlank(resp.wifiurl)) {
					updatemsg += "\n定位数据："
							+ calSize(resp.wifiSize);
				}
			} else if (!CommonUtil.isBlank(resp.wifiurl)) {
				updatemsg = "定位数据："
						+ calSize(resp.wifiSize);
			}
			new AlertDialog.Builder(IndoorMapActivity.this)
					.setTitle("是否更新！").setMessage(updatemsg)
					.setCancelable(false).setInverseBackgroundForced(false)
					.setPositiveButton("是", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							// The open map is closed before the download starts.
							mapView.closeMap();
							ProgressUtil.show(IndoorMapActivity.this,
									"0%", false);
							downloadMap();
							dialog.cancel();
						}
					})
					.setNegativeButton("否", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.cancel();
						}
					}).show();
		} else if (R.id.close == v.getId()) {
			updatemap.setVisibility(View.GONE);
		} else if (R.id.btn == v.getId()) {
			if (mapView != null) {
				if (floorList.getVisibility() == View.VISIBLE)
					floorList.startAnimation(hideAnim);// 隐藏动画
				else {
					floorList.setVisibility(View.VISIBLE);
					floorList.startAnimation(showAnim);
				}
			}
		} else if (R.id.iv_route == v.getId()) {
			// Popup route button: the picked point becomes the destination and the start is reset,
			// so the next tap or the location mark supplies it; the route panel opens.
			mPopup.dismiss();
			if (mapView != null) {
				clearOverLayer();
				endFloor = mapView.getCurBuilding().getCurFloorNumber();
				endPoint = new GeoPoint();
				endPoint.setGeoPoint(point);
				endName = pointNames[0];
				endEt.setText(endName);
				setPoint(json, "", endPoint, 2);// 绘制目的地

				mapView.refresh();
				cannotLocation();
				moreDetailView.setVisibility(View.VISIBLE);
			}
		} else if (R.id.location_btn == v.getId()) {
			// With a building fix it recentres on the current mark; otherwise it restarts
			// positioning.
			if (locFlag) {
				if (curMarker != null) {
					mapView.setMapCenter(curMarker.getX(), curMarker.getY());
				}
			} else {
				CommonUtil.showToast(getApplicationContext(), "正在启动定位");
				startNavigate();
			}
		} else if (R.id.clear_btn == v.getId()) {
			if (mapView != null) {
				clearOverLayer();
				moreDetailView.setVisibility(View.GONE);
			}
		} else if (R.id.startEt == v.getId()) {
			CommonUtil.showToast(this, "点击地图选择其他起点");
			selectMode = 1;
		} else if (R.id.startNav == v.getId()) {
			CommonUtil.showToast(this, "地图上点选起点");
			selectMode = 1;
		} else if (R.id.nav_rly1 == v.getId()) {
			CommonUtil.showToast(this, "地图上点选起点2");
			selectMode = 1;
		} else if (R.id.endEt == v.getId()) {
			CommonUtil.showToast(this, "地图上点选终点");
			selectMode = 2;
		} else if (R.id.endNav == v.getId()) {
			CommonUtil.showToast(this, "地图上点选终点");
			selectMode = 2;
		} else if (R.id.nav_rly2 == v.getId()) {
			CommonUtil.showToast(this, "地图上点选终点");
			selectMode = 2;
		} else if (R.id.change_btn == v.getId()) {
			routing();
		}
	}

	private ServiceConnection SerConnLocal = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// Replaces the default LGY_Service with the bound instance, then flags it ready and
			// asks for the fingerprint load.
			lgyService = ((GY_Binder) service).getService();
			serviceInitComplete = true;
			if (handler != null)
				handler.sendEmptyMessage(13);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.nav_indoor_map);
		CrashHandler.getInstance().init(this);
		// Request parameters: initMap resolves the building from reqIndoorId or mid, reqType
		// controls location following and reqFloor the opening floor.
		reqCityId = getIntent().getStringExtra("reqCityId");
		reqIndoorId = getIntent().getStringExtra("reqIndoorId");
		mid = getIntent().getStringExtra("mid");
		reqName = getIntent().getStringExtra("reqName");
		reqPlaceNo = getIntent().getStringExtra("reqPlaceNo");
		reqType = getIntent().getStringExtra("reqType");
		reqPoints = getIntent().getStringArrayExtra("reqPoints");
		reqFloor = getIntent().getStringExtra("reqFloor");
		bleLocateService = BLELocateService.getInstance(this
				.getApplicationContext());
		isRouting = false;
		init();
	}

	@Override
	protected void onDestroy() {
		// The popup is dismissed and dropped before teardown; the BLE service is destroyed, then
		// freeMemory unbinds and cleans the map.
		if (mPopup != null) {
			mPopup.dismiss();// 必须dismiss
			mPopup = null;
		}
		isRouting = false;
		if (bleLocateService != null)
			bleLocateService.destroyService();
		CommonUtil.log("IndoorMapActivity onDestroy!");
		freeMemory();
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes getFloors directly, matching the adapter built in the same order;
		// curFloor is updated so searches and taps use the chosen floor.
		if (mapView != null) {
			String name = mapView.getCurBuilding().getFloors().get(position)
					.getName();
			btn.setText(name);
			fa.setData(position);
			curFloor = mapView.getCurBuilding().getFloorByName(name);
			mapView.getCurBuilding().setCurFloor(curFloor.getName());
			mapView.refresh();
		}
	}

	/**
	 * 单一task栈顶重启Activity
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// Only a CLEAR_TOP relaunch reloads with the new extras; other intents are just stored.
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
			reqCityId = getIntent().getStringExtra("reqCityId");
			reqIndoorId = getIntent().getStringExtra("reqIndoorId");
			mid = getIntent().getStringExtra("mid");
			reqName = getIntent().getStringExtra("reqName");
			reqPlaceNo = getIntent().getStringExtra("reqPlaceNo");
			reqType = getIntent().getStringExtra("reqType");
			reqPoints = getIntent().getStringArrayExtra("reqPoints");
			reqFloor = getIntent().getStringExtra("reqFloor");
			ProgressUtil.show(IndoorMapActivity.this, "");
			openRequestMap();
			ProgressUtil.hide();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// isLocing is saved before stopNavigate clears locFlag, so onResume can restart
		// positioning; unregistering the receiver pairs with the register in onResume.
		handler.removeCallbacks(routingRefreshTask);
		isLocing = locFlag;
		stopNavigate();
		unregisterReceiver(updatarece);
	}

	private boolean isLocing;

	@Override
	protected void onResume() {
		super.onResume();
		// MAC address and brand feed the location records.
		WifiInfo info = wifiManager.getConnectionInfo();
		CommonUtil.userinfo.mac = info.getMacAddress();// mac地址
		CommonUtil.userinfo.device = android.os.Build.BRAND;// 手机品牌
		IntentFilter updateFilter = new IntentFilter("ACT_UPDATE_LOCAL");
		// API 33 and up take an export flag; RECEIVER_NOT_EXPORTED keeps other apps' broadcasts
		// out.
		if (android.os.Build.VERSION.SDK_INT >= 33) {
			registerReceiver(updatarece, updateFilter, RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(updatarece, updateFilter);
		}
		if (isLocing) {
			startNavigate();
		}
		// A route active before the pause resumes its ten-second refresh.
		if (isRouting && handler != null) {
			handler.postDelayed(routingRefreshTask, 10 * 1000);
		}
	}

	/**
	 * 室内地图首先加载
	 */
	public void openRequestMap() {
		// mapView is set in init, so the second path is the usual one: overlays and scene are
		// cleared before reloading.
		if (mapView == null) {
			initMap();
		} else {
			clearOverLayer();
			mapView.cleanScene();
			initMap();
		}
	}

	String endName;

	/**
	 * 设置、获取路径
	 */
	public void routing() {
		// Needs a map and an end point. A missing start falls back to the current location mark
		// and its floor; a start equal to the end on the same floor only reports arrival.
		if (mapView == null) {
			ProgressUtil.hide();
			return;
		} else if (endPoint == null) {
			CommonUtil.showToast(this, "必须选择终点");
			ProgressUtil.hide();
			return;
		}
		if (startPoint == null) {
			if (curMarker == null) {
				CommonUtil.showToast(this, "定位当前位置失败");
				return;
			}
			startPoint = new GeoPoint();
			startPoint.setX(curMarker.getX());
			startPoint.setY(curMarker.getY());
			Floor f = mapView.getCurBuilding().getFloorByName(
					curMarker.getFloorName());
			startFloor = f.getNumber();
		}
		if (startPoint.getX() == endPoint.getX()
				&& startPoint.getY() == endPoint.getY()
				&& startFloor == endFloor) {
			CommonUtil.showToast(this, "已到达终点");
			ProgressUtil.hide();
			return;
		}
		Floor startf = mapView.getCurBuilding().getFloorByNumber(startFloor);
		Floor endf = mapView.getCurBuilding().getFloorByNumber(endFloor);
		// Link arrays may be null; a null or empty result means no path was found.
		List<RouteItem> routeItems = Navigation.computeNaviPath(startFloor,
				startPoint.getX(), startPoint.getY(), startLink, endFloor,
				endPoint.getX(), endPoint.getY(), endLink, true);
		if (null != routeItems && routeItems.size() > 0) {
			mapView.refresh();
			// Route floor marks in the list only matter with several floors.
			if (!isOnlyOneCell) {
				int indexStartOri = getFloorIndexByName(startf.getName());
				fa.setStartFloorIndex(indexStartOri);
				int indexEndDest = getFloorIndexByName(endf.getName());
				fa.setEndFloorIndex(indexEndDest);
			}
			moreDetailView.setVisibility(View.GONE);
			selectMode = 2;
			startEt.setText("");
			endEt.setText("");
			// startPoint is cleared after success so the next refresh starts from the latest
			// location mark.
			startPoint = null;
			ProgressUtil.hide();
			isRouting = true;
			if (handler != null) {
				// routingRefreshTask calls routing again, which posts the task anew, so the route
				// is recomputed every ten seconds until routing stops or fails.
				handler.postDelayed(routingRefreshTask, 10 * 1000);
			}
		} else {
			CommonUtil.showToast(this, "此路不通，路径不存在");
			ProgressUtil.hide();
		}
	}

	/**
	 * 弹出选中位置的信息窗口
	 */
	public void showPopup() {
		// Skipped while picking a start. The label comes from json's spaceName, so json must be
		// set first; the new popup replaces mPopup, which onClick and onDestroy dismiss.
		if (selectMode != 1) {
			popinfo = CommonUtil.gson.fromJson(json, RelativeInfo.class);
			View view = LayoutInflater.from(this).inflate(
					R.layout.nav_indoor_pop, null);
			view.getBackground().setAlpha(240);
			TextView tv = (TextView) view.findViewById(R.id.tv);
			ImageView iv_route = (ImageView) view.findViewById(R.id.iv_route);
			ImageView iv_detail = (ImageView) view.findViewById(R.id.iv_detail);

			View v_splite = view.findViewById(R.id.v_splite);

			iv_detail.setVisibility(View.GONE);
			v_splite.setVisibility(View.GONE);
			pointNames = new String[] { popinfo.spaceName };
			tv.setText(pointNames[0]);

			tv.setOnClickListener(this);

			iv_route.setOnClickListener(this);
			iv_detail.setOnClickListener(this);
			mPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			// A background drawable is set so touches outside the popup can dismiss it.
			mPopup.setBackgroundDrawable(new BitmapDrawable());
			mPopup.setOutsideTouchable(true);
			view.measure(0, 0);
			mPopup.showAtLocation((View) findViewById(R.id.indoormap), Gravity.CENTER,
					0, 0);
			mPopup.setFocusable(true);
			mPopup.setAnimationStyle(R.style.IndoorMapPopupAnimation);
			mPopup.update();
		}
	}

	/**
	 * 进行地图上的搜索操作
	 */
	public void showSearchPopup() {
		if (null != mapView) {
			Intent intent = new Intent(this, IndoorSearchPopActivity.class);
			startActivityForResult(intent, 0);
		}
	}

	public void stopNavigate() {
		// Resets the locate button and centre icon and clears locFlag, so later fixes are ignored
		// until the building is found again.
		locBtn.setImageResource(R.drawable.nav_location);
		locBtn.clearAnimation();// 清空之前的动画效果
		locCenterIv.setVisibility(View.GONE);
		locFlag = false;
		if (bleLocateService != null)
			bleLocateService.stopNavigation();
	}

	BLELocateCallback mBLELocateCallback = new BLELocateCallback() {
		@Override
		public void onSuccess(LocPoint loc) {
			// Fixes are dropped until onLocateBuildingSuccess; coordinates arrive as
			// longitude/latitude and are drawn in Mercator.
			if (locFlag) {
				try {
					GeoPoint geo = Projection.transformLonlatToMercator(
							loc.Xcor, loc.Ycor);
					if (curMarker != null) {
						// The previous mark with fid -991 is removed so only one position mark
						// exists.
						mapView.getOverLayer().deleteMark(-991);
					}
					if (curFloor.getName().equals(curFloor.getName())) {
						locX = geo.getX();
						locY = geo.getY();
						curMarker = new Mark();
						curMarker.setFID(-991);
						curMarker.setGeoPoint(geo);
						curMarker.setIconWidth(10);
						curMarker.setIconHeight(10);
						curMarker.setImageName("icon_nav_pos.png");
						curMarker.setAlignType(0);
						curMarker.setFloorName(loc.Floor);
						// Centres only on the first fix after each building lock.
						if (runOnce) {
							mapView.setMapCenter(locX, locY);
							runOnce = false;
						}
						mapView.getOverLayer().addMark(curMarker);
						mapView.refresh();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onFail(IndoorLocationError error) {
			// Each listed error code gets its own toast; any other code gets a generic one.
			if (error.errorCode == 305) {
				CommonUtil.showToast(getApplicationContext(), "导航启动失败，请开启蓝牙");
			} else if (error.errorCode == 306) {
				CommonUtil.showToast(getApplicationContext(), "导航启动失败，蓝牙版本太低");
			} else if (error.errorCode == 301) {
				CommonUtil
						.showToast(getApplicationContext(), "导航启动失败，请开启网络");
			} else if (error.errorCode == 304) {
				CommonUtil.showToast(getApplicationContext(),
						"导航启动失败，请开启磁盘读写权限");
			} else if (error.errorCode == 303) {
				CommonUtil.showToast(getApplicationContext(), "导航启动失败，不在区域内");
			} else if (error.errorCode == 309) {
				CommonUtil.showToast(getApplicationContext(), "导航启动失败，不在区域内");
			} else {
				CommonUtil.showToast(getApplicationContext(), "导航启动失败");
			}
		}

		@Override
		public void onLocateBuildingSuccess(String arg0) {
			// Enables drawing in onSuccess and arms the one-time centring.
			locFlag = true;
			runOnce = true;
		}

		@Override
		public void onInitFinish() {
		}
	};

	private Button search_btn;

	UpdateReceiver updatarece = new UpdateReceiver(this);

	Runnable routingRefreshTask = new Runnable() {
		@Override
		public void run() {
			// Runs only while routing with a live fix, a map and a destination; clearing
			// startPoint makes routing start from the current location mark.
			if (isRouting && locFlag && mapView != null && curMarker != null
					&& endPoint != null) {
				Navigation.clearRoute();
				ProgressUtil.show(IndoorMapActivity.this, null, false);
				startPoint = null;
				routing();
			}
		}
	};
	MapRenderEventListener mapRenderEventListener = new MapRenderEventListener(
			mapView) {

		@Override
		public void beforeRenderEvent() {
		}

		@Override
		public void afterRenderEvent() {
			if (mapView != null) {
				// Event type 1 binds LGY_Service once, guarded by serviceBound, refreshes curFloor
				// and starts a version check.
				switch (mapView.getMapEventType()) {
				case 1:
					if (!serviceInitComplete && !serviceBound) {
						Intent locService = new Intent(IndoorMapActivity.this,
								LGY_Service.class);
						serviceBound = bindService(locService, SerConnLocal, BIND_AUTO_CREATE);
					}
					curFloor = mapView.getCurBuilding().getCurFloor();
					checkVersion();
					break;
				}
			}
		}
	};
	public MapSelectedListener mapSelectedListener = new MapSelectedListener() {
		@Override
		public void onSelectedGeometry(float x, float y) {
			// Taps pick FLOOR, POI, SPACE, overlay mark and polyline items, but only pick types 2,
			// 3 and 4 are handled; anything thrown is logged and the tap dropped.
			if (!isRouting && mapView!=null) {// 导航状态下，屏蔽点击事件
				try {
					float floor = curFloor.getNumber();
					PickModel pickmodel =  mapView.pickModel(x, y, floor, "FLOOR,POI,SPACE,OVERLAY_MARK,OVERLAY_POLYLINE");
					if (2 == pickmodel.getType()
							|| 3 == pickmodel.getType()
							|| 4 == pickmodel.getType()) {
						point.setX(pickmodel.getX());
						point.setY(pickmodel.getY());
						mapView.setMapCenter(pickmodel.getX(), pickmodel.getY());
						mapView.refresh();
						json= pickmodel.getRelativeInfo();
						RelativeInfo r;
						// Items without attached info get a RelativeInfo built from the pick's id
						// and name.
						if(CommonUtil.isBlank(json)){
							r=new RelativeInfo();
							r.spaceId=pickmodel.getID();
							r.spaceName=pickmodel.getName();
						}else{
						 r = CommonUtil.gson.fromJson(json,
								RelativeInfo.class);
						}
						// For type 4 the referenced space supplies the name, the centre and the
						// link ids for whichever endpoint selectMode is picking.
						if (4 == pickmodel.getType()) {// 覆盖物上查询space做补充结果
							SpaceResult space = mapView
									.getSpaceInfoByID(r.spaceId);
							if (null != space) {
								pointNames = new String[] { space.getName() };
								point.setX(space.getCenterX());
								point.setY(space.getCenterY());
								if (selectMode == 1) {
									if(space.getLinkList()!=null&&space.getLinkList().size()>0){
										int size = space.getLinkList().size();
										startLink = new int[size];
										for (int i = 0; i < size; i++) {
											startLink[i] = space.getLinkID(i);
										}
									}else{
										startLink = null;
									}
								} else if (selectMode == 2) {
									if(space.getLinkList()!=null&&space.getLinkList().size()>0){
										int size = space.getLinkList().size();
										endLink = new int[size];
										for (int i = 0; i < size; i++) {
											endLink[i] = space.getLinkID(i);
										}
									}else{
										endLink = null;
									}
								}
							}
						} else {
							pointNames = new String[] { pickmodel.getName() };
						}
						// The pick type is stored and json rewritten, so marks and the popup carry
						// it.
						r.spaceType = pickmodel.getType();
						json = CommonUtil.gson.toJson(r);// json字段完善

						// Start pick: draws the start mark on the shown floor and stores point,
						// floor and, for types 2 and 3, the pick's link ids.
						if (selectMode == 1) {

							setPoint(json, "", point, selectMode);// 绘制起点
							mapView.refresh();
							startFloor = mapView.getCurBuilding()
									.getCurFloorNumber();
							startPoint = new GeoPoint();
							startPoint.setGeoPoint(point);
							if (2 == pickmodel.getType() || 3 == pickmodel.getType()) {// 可步行区域才有link数组
								if(pickmodel.getLinkList()!=null&&pickmodel.getLinkList().size()>0){
									int size = pickmodel.getLinkList().size();
									startLink = new int[size];
									for (int i = 0; i < size; i++) {
										startLink[i] = pickmodel.getLinkID(i);
									}
								}else{
									startLink = null;
								}
							}
							if (null != pointNames && pointNames.length > 0) {
								startName = pointNames[0];
							} else {
								startName = "地图上的点";
							}
							startEt.setText(startName);
						} else if (selectMode == 2) {
							// The end point changes only while the route panel is open; otherwise
							// the tap just shows the popup.
							if (moreDetailView.getVisibility() == View.VISIBLE) {
								Navigation.clearRoute();
								endFloor = mapView.getCurBuilding()
										.getCurFloorNumber();
								endPoint = new GeoPoint();
								endPoint.setGeoPoint(point);
								setPoint(json, "", point, selectMode);// 绘制目的地
								if (null != pointNames
										&& pointNames.length > 0) {
									endName = pointNames[0];
								} else {
									endName = "地图上的点";
								}
								endEt.setText(endName);
							}
							if (2 == pickmodel.getType() || 3 == pickmodel.getType()) {// 可步行区域才有link数组
								if(pickmodel.getLinkList()!=null&&pickmodel.getLinkList().size()>0){
									int size = pickmodel.getLinkList().size();
									endLink = new int[size];
									for (int i = 0; i < size; i++) {
										endLink[i] = pickmodel.getLinkID(i);
									}
								}else{
									endLink = null;
								}
							}
						}
						showPopup();// 进行设置操作，在图上呈现效果
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};

}
