/*
 * Serves localization requests on the thread of a given Looper, choosing the work by msg.what: it
 * stores upload settings, loads a fingerprint database into a LocalServer, names the building for
 * a WiFi scan, computes a one-off position, and runs continuous navigation. Every result goes back
 * as a broadcast with action BroadcastName and TYPE and STATUS extras, plus FLOOR, X and Y on
 * success. A position comes from merging the scan into one averaged level per BSSID, mapping each
 * BSSID to LocalServer's numeric id and calling LocalServer.locate. Navigation then smooths that
 * point with a Kalman filter on a worker thread, while a watchdog thread broadcasts a timeout if
 * the work runs too long. BuildInfor, MyLoc and WiFiNavi answer STATUS_NO_DATABASE until a
 * LoadFingerPrintDB request has succeeded.
 */
package jxl.LocalLocateCore.protocol;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

import Jama.Matrix;
import jxl.LocalLocateCore.kalman.LocateKalmanFilter;
import jxl.LocalLocateCore.server.FingerInfo;
import jxl.LocalLocateCore.server.LocalServer;
import jxl.LocalLocateCore.server.PointDouble;

public class LGY_Handler extends Handler
{
	private static final String TAG = "LGY_Handler";
	
	/**
	 * Gates WiFiNavi. True means no navigation calculation is in flight; it is false while one
	 * runs. StartNavigate sets it true, and so does the worker once it finishes. Because it is
	 * static, every instance shares it.
	 */
	static boolean isLastWiFiNaviOver = false;
	
	/**
	 * Maps a watchdog thread id to its keep-watching flag. The navigation worker sets the flag to
	 * false to stop the watchdog, the watchdog sets it to false itself on timeout, and the
	 * watchdog removes its entry when it exits.
	 */
	Hashtable<Long, Boolean> isLocateByServerListenerMap = new Hashtable<Long, Boolean>();
	/**
	 * Milliseconds a navigation calculation may run before the watchdog broadcasts
	 * STATUS_WIFI_NAVI_TIME_TOO_LONG.
	 */
	int naviTimeIntervalThreshold = 10000;
	// Watchdog: broadcasts a timeout once locating runs longer than naviTimeIntervalThreshold
	Runnable  locateByServerTimeListenerRunnable = new Runnable() 
	{	
		@Override
		public void run() 
		{
			// This is the watchdog thread's own id, which equals the key the navigation worker
			// stored, because run executes on that same Thread object.
			long tid = Thread.currentThread().getId();
			long t_start = System.currentTimeMillis();
			// Registers itself when nobody registered it beforehand, so the polling loop can
			// start.
			if (!isLocateByServerListenerMap.containsKey(tid))
				isLocateByServerListenerMap.put(tid, true);
			// Polls every 100 ms until the flag turns false. With a threshold of 10000, the
			// timeout is broadcast between about 10.0 and 10.1 s after start.
			while(isLocateByServerListenerMap.get(tid) == true)
			{
				long t_query = System.currentTimeMillis() - t_start;
				if (t_query > naviTimeIntervalThreshold)
				{	
					// Clearing the flag before broadcasting makes the loop end on its next check,
					// so the timeout is broadcast only once.
					isLocateByServerListenerMap.put(tid, false);
					Intent intent = new Intent(BroadcastName);
					intent.putExtra("TYPE", LDataPackage.Navigating);
					intent.putExtra("STATUS", LDataPackage.STATUS_WIFI_NAVI_TIME_TOO_LONG);
					mContext.sendBroadcast(intent);
					LogDebug.w("RRR", "locate too long");
				}
				try 
				{
					Thread.sleep(100);
				} 
				catch (InterruptedException e) 
				{
					e.printStackTrace();
				}
			}
			
			// Dropping the entry keeps the map from growing with each navigation request, and the
			// worker's later containsKey check then skips this id.
			isLocateByServerListenerMap.remove(tid);
		}
	};
	
	/**
	 * Millisecond-precision timestamp written into each fingerprint log line.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss.SSS");
	
	private String fingerFolder = Environment.getExternalStorageDirectory() + "/OfflineLocateDemo/";
	private SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd_HHmmss");	
	/**
	 * The path is fixed once, when the instance is built, so every line from this handler goes
	 * into one file named after its creation time.
	 */
	private String logFilePath = fingerFolder + "userLocateFingerLog_" + sdf2.format(new Date(System.currentTimeMillis())) + ".txt";
	
	/**
	 * Runs on its own thread. It reads uploadBuilding and locationPoint, which locateByServer
	 * assigns just before starting the thread, and posts them as a JSON body whose coordinates and
	 * time are sent as strings.
	 */
	private Runnable uploadLocationResultRunnable = new Runnable() 
	{	
		@Override
		public void run() 
		{
			try
			{
				JSONObject obj = new JSONObject();
				obj.put("MAC", getDeviceMac());
				obj.put("Build", uploadBuilding);
				obj.put("F", locationPoint.Floor);
				obj.put("X", locationPoint.Xcor + "");
				obj.put("Y", locationPoint.Ycor + "");
				obj.put("T", locationPoint.Time + "");
				
				HttpParams httpParams = new BasicHttpParams();
				// A 1 s connect timeout and a 2 s read timeout make an unreachable server fail
				// quickly into the IOException branch.
				HttpConnectionParams.setConnectionTimeout(httpParams, 1000);
				HttpConnectionParams.setSoTimeout(httpParams, 2000);
				DefaultHttpClient client = new DefaultHttpClient(httpParams);
				HttpPost post = new HttpPost(uploadLocConfig.ServerURL);
				StringEntity entity;
				entity = new StringEntity(obj.toString(), "UTF-8");
				post.setEntity(entity);
				LogDebug.w("Upload", "\u5f00\u59cb\u4e0a\u4f20");
				try
				{
					HttpResponse response = client.execute(post);
					// A reply other than 200 is neither logged nor retried.
					if (response.getStatusLine().getStatusCode() == 200)
					{
						LogDebug.w("Upload", "\u4e0a\u4f20\u6210\u529f\uff01");
					}
				}
				finally
				{
					// The connection manager is shut down whether the request succeeded or threw.
					client.getConnectionManager().shutdown();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				LogDebug.w("Upload", "\u4e0a\u4f20\u6570\u636e\u5931\u8d25\uff01\u7f51\u7edc\u8fde\u63a5\u9519\u8bef\uff01");
			}
		}
	};
	
	Context mContext = null;

	/**
	 * Seconds between successive navigation fixes. The value 1 is what the kalman_A initializer
	 * reads.
	 */
	double deta_t = 1;
	/**
	 * Constant-velocity transition over the state [x, y, vx, vy], giving x' = x + dt·vx and y' = y
	 * + dt·vy. updateNavigate rewrites entries [0][2] and [1][3] for each fix.
	 */
	private double[][] kalman_A = { {1,0,deta_t,0},{0,1,0,deta_t},{0,0,1,0},{0,0,0,1}};
	private LocateKalmanFilter locateKalmanFilter;
	private Matrix kalman_correct_matrix = new Matrix(4,1);
	/**
	 * 2x1 measurement vector holding the raw x and y. It is reused on every correction.
	 */
	private double[][] kalman_z = new double[2][1];
	/**
	 * Epoch milliseconds of the previous and current navigation fix. A locate_t_pre of 0 marks
	 * that there is no previous fix yet.
	 */
	long locate_t_pre = 0;
	long locate_t_now = 0;

	private LocalServer localServer = null;

	/**
	 * Action used by every broadcast this handler sends.
	 */
	String BroadcastName = "ACT_UPDATE_LOCAL";
	
	/**
	 * Set only by LoadFingerPrintDB. A failed load leaves it false, so a retry is allowed.
	 */
	private boolean readFingerprintDbSucceed = false;
	
	UploadLocConfig uploadLocConfig = new UploadLocConfig();
	String uploadBuilding;
	LocationPoint locationPoint = null;
	/**
	 * Time of the last upload start, used to space uploads at least UploadTimeThreshold ms apart.
	 */
	private long lastUploadTime= 0;

    public LGY_Handler(Looper looper, Context context) 
    {
		// Binding to the given looper makes handleMessage run on that looper's thread.
		super(looper);
		mContext = context;
		locateKalmanFilter = new LocateKalmanFilter();
		localServer = new LocalServer(mContext);
	}

    /**
     * Unlike locateByServer, this keeps BSSIDs that LocalServer does not know, giving each a
     * distinct negative id (-1, -2, ...) so they don't collide. For a scan of A (id 7), B
     * (unknown) and C (unknown) the map is {7: A, -1: B, -2: C}. A repeated BSSID overwrites its
     * earlier level, and ApNo is the raw scan count. The result has status -1 with a null name
     * when getBuilding returns null, and status 0 otherwise.
     */
    private BuildingInfo getBuildingByServer(RadioInfo radioInfo)
	{
		FingerInfo fingerInfo = new FingerInfo();
		int curSwap = -1;
		fingerInfo.ApNo = radioInfo.getAccessPoints().size();
		for (ScanResult scanResult : radioInfo.getAccessPoints())
		{
			Integer macId = localServer.macIdHashMap.get(scanResult.BSSID);
			if (macId == null)
			{
				macId = curSwap;
				curSwap--;
			}

			fingerInfo.WifiHashMap.put(macId, scanResult.level);
		}

		String buidingName = localServer.getBuilding(fingerInfo);
		if (buidingName == null)
			return new BuildingInfo(-1, buidingName);
		return new BuildingInfo(0, buidingName);
	}

	/**
	 * Supplies the MAC field of the upload. It falls back to the telephony device id only when the
	 * WiFi service lookup returns null.
	 */
	final String getDeviceMac() 
    {  
		WifiManager wifi = (WifiManager) mContext.getSystemService(Service.WIFI_SERVICE);
		if (wifi != null)
		{
				WifiInfo info = wifi.getConnectionInfo();  
				String deviceId = info.getMacAddress();
				return deviceId;
		}
		else
		{
				TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);  
				String deviceId = tm.getDeviceId();
				return deviceId;
		}
    }
    
	final LocationPoint locateByServer(String building, RadioInfo radioInfo)
	{
		// Returns null for a missing or empty scan. This guarantees list.get(0) below has an
		// element.
		if (radioInfo == null || radioInfo.getAccessPoints() == null || radioInfo.getAccessPoints().size() < 1)
			return null;

		ArrayList<WifiStruct> list = new ArrayList<WifiStruct>(radioInfo.getAccessPoints().size());
		for (int i = 0; i < radioInfo.getAccessPoints().size(); i ++)
		{
			ScanResult scanResult = radioInfo.getAccessPoints().get(i);
			// An empty SSID becomes "null" on the ScanResult itself, so the caller's scan object
			// is changed too.
			if (scanResult.SSID.length() == 0)
				scanResult.SSID = "null";
			
			list.add( new WifiStruct(scanResult.BSSID, scanResult.level, scanResult.SSID));
		}

		// The averaging loop below merges only runs of consecutive entries with the same BSSID, so
		// it depends on this sort placing equal BSSIDs together.
		Collections.sort(list);

		ArrayList<WifiStruct> listSameMac = new ArrayList<WifiStruct>(list.size());

		for (int i = 0; i < list.size(); i ++)
		{
			WifiStruct wifiStruct = list.get(i);			
			listSameMac.add( new WifiStruct(wifiStruct.BSSID, wifiStruct.level, wifiStruct.SSID));
		}

		ArrayList<WifiStruct> list2 = new ArrayList<WifiStruct>(list.size());
		// curMac, levelSum and macSameCount track the current run. For sorted [A:-50, A:-60,
		// B:-70], step 1 gives sum -110 with count 2; step 2 emits A at -55 and starts B at -70;
		// after the loop B is emitted at -70. Integer division truncates toward zero, so -111/2
		// gives -55.
		String curMac = list.get(0).BSSID;
		int levelSum = list.get(0).level;
		int macSameCount = 1;

		int listSameMacIndex = 1;
		for(; listSameMacIndex < list.size(); listSameMacIndex ++)
		{
			if (listSameMac.get(listSameMacIndex).BSSID.equals(curMac))
			{
				levelSum += listSameMac.get(listSameMacIndex).level;
				macSameCount ++;
			}
			else
			{
				list2.add(new WifiStruct(listSameMac.get(listSameMacIndex - 1).BSSID, levelSum / macSameCount, // averaged entry of the previous BSSID
						listSameMac.get(listSameMacIndex - 1).SSID.replace(" ", "_")));
				macSameCount = 1;
				curMac = list.get(listSameMacIndex).BSSID;

				levelSum = list.get(listSameMacIndex).level;
			}
		}

		// After the loop the index equals list.size(), so index - 1 is the last entry. With a
		// single scan entry the loop never runs, and this line alone emits it.
		list2.add(new WifiStruct(listSameMac.get(listSameMacIndex - 1).BSSID, levelSum / macSameCount, // averaged entry of the last BSSID
				listSameMac.get(listSameMacIndex - 1).SSID.replace(" ", "_")));
	
		
		// Unknown BSSIDs are dropped here: curSwap still counts down, but nothing is stored for
		// them. ApNo therefore counts only known access points and may be 0.
		FingerInfo fingerInfo = new FingerInfo();
		fingerInfo.Building =building;
		int curSwap = -1;
		for (int i = 0; i < list2.size(); i ++)
		{
			Integer macId = localServer.macIdHashMap.get(list2.get(i).BSSID);
			if (macId == null)
			{
				macId = curSwap;
				curSwap --;
			}
			else
				fingerInfo.WifiHashMap.put(macId, list2.get(i).level);
		}
		fingerInfo.ApNo = fingerInfo.WifiHashMap.size();

		PointDouble point = localServer.locate(fingerInfo);
		if (point == null)
			return null;


		LocationPoint locationPoint = new LocationPoint(point.Floor, point.Xcor, point.Ycor);
		
		// Upload throttle. With UploadTimeThreshold 5000 and a last upload at t, the next one may
		// start only after t + 5000 ms.
		if (this.uploadLocConfig.NeedUploadLoc && System.currentTimeMillis() - lastUploadTime > this.uploadLocConfig.UploadTimeThreshold)
		{
			uploadBuilding = building;
			// Both fields are assigned before start() so the upload thread reads this fix.
			this.locationPoint = locationPoint; 
			Thread uploadPositionThread = new Thread(uploadLocationResultRunnable, "UploadPositionThread");
			uploadPositionThread.start();
			lastUploadTime = System.currentTimeMillis();
		}
		
		return locationPoint;
	}
	
	/**
	 * Same pipeline as locateByServer, built on arrays. warray3 is sized to the raw scan count,
	 * and warray3_index ends as the number of distinct BSSIDs, so only that prefix is read.
	 */
	private LocationPoint locateByServer_backup(String building, RadioInfo radioInfo)
	{
		if (radioInfo == null || radioInfo.getAccessPoints() == null || radioInfo.getAccessPoints().size() < 1)
			return null;

		WifiStruct[] warray = new WifiStruct[radioInfo.getAccessPoints().size()];
		int arrayIndex = 0;
		for (ScanResult scanResult : radioInfo.getAccessPoints())
		{
			if (scanResult.SSID.length() == 0)
				scanResult.SSID = "null";
			
			warray[arrayIndex] = new WifiStruct(scanResult.BSSID, scanResult.level, scanResult.SSID);
			arrayIndex ++;
		}

		Arrays.sort( warray );

		// Array clone copies the references, so warray2 and warray hold the same WifiStruct
		// objects.
		WifiStruct[] warray2 = warray.clone();
		WifiStruct[] warray3= new WifiStruct[radioInfo.getAccessPoints().size()];
		int warray3_index = 0;
		String curMac = warray[0].BSSID;
		int levelSum = warray[0].level;
		int macSameCount = 1;

		int warray2_index = 1;
		for(; warray2_index < warray.length; warray2_index ++)
		{
			if (warray2[warray2_index].BSSID.equals(curMac))
			{
				levelSum += warray2[warray2_index].level;
				macSameCount ++;
			}
			else
			{
				warray3[warray3_index] = new WifiStruct(warray2[warray2_index - 1].BSSID, levelSum / macSameCount, // averaged entry of the previous BSSID
						warray2[warray2_index - 1].SSID.replace(" ", "_"));

				warray3_index ++;
				macSameCount = 1;
				curMac = warray[warray2_index].BSSID;

				levelSum = warray[warray2_index].level;
			}
		}

		// After the loop warray2_index equals warray.length, so this emits the final run. With a
		// single entry it emits that entry alone.
		warray3[warray3_index] = new WifiStruct(warray2[warray2_index - 1].BSSID, levelSum / macSameCount, // averaged entry of the last BSSID
				warray2[warray2_index - 1].SSID.replace(" ", "_"));
		warray3_index ++;
	
		
		FingerInfo fingerInfo = new FingerInfo();
		fingerInfo.Building =building;
		int curSwap = -1;
		for (int i = 0; i < warray3_index; i ++)
		{
			Integer macId = localServer.macIdHashMap.get(warray3[i].BSSID);
			if (macId == null)
			{
				macId = curSwap;
				curSwap --;
			}
			else
				fingerInfo.WifiHashMap.put(macId, warray3[i].level);
		}
		fingerInfo.ApNo = fingerInfo.WifiHashMap.size();

		PointDouble point = localServer.locate(fingerInfo);
		if (point == null)
			return null;


		LocationPoint locationPoint = new LocationPoint(point.Floor, point.Xcor, point.Ycor);
		
		if (this.uploadLocConfig.NeedUploadLoc && System.currentTimeMillis() - lastUploadTime > this.uploadLocConfig.UploadTimeThreshold)
		{
			uploadBuilding = building;
			this.locationPoint = locationPoint; 
			Thread uploadPositionThread = new Thread(uploadLocationResultRunnable, "UploadPositionThread");
			uploadPositionThread.start();
			lastUploadTime = System.currentTimeMillis();
		}
		
		return locationPoint;
	}
	
    /**
     * Returns null for a null input. It passes a point with a negative coordinate through
     * unchanged, without feeding it to the filter. Any other point is corrected in place: its X
     * and Y are replaced by rows 0 and 1 of the filter's corrected state.
     */
    final LocationPoint updateNavigate(LocationPoint currentLocationPoint, double t_depend)
    {
    	if (currentLocationPoint == null)
    	{
    		currentLocationPoint = null;
    	}
    	else if (currentLocationPoint.Xcor < 0 || currentLocationPoint.Ycor < 0)
    	{
    	}
    	else
    	{
    		// Puts the elapsed time into the velocity terms. With t_depend 2.5, x' = x + 2.5·vx.
    		this.kalman_A[0][2] = t_depend;
    		this.kalman_A[1][3] = t_depend;
    		locateKalmanFilter.setTransition(kalman_A);

    		kalman_z[0][0] = currentLocationPoint.Xcor;
    		kalman_z[1][0] = currentLocationPoint.Ycor;
    		kalman_correct_matrix = locateKalmanFilter.Correct(kalman_z);

    		currentLocationPoint.Xcor = kalman_correct_matrix.get(0,0);
    		currentLocationPoint.Ycor = kalman_correct_matrix.get(1,0);
    	}
    	return currentLocationPoint;
	}

    
	/**
	 * Appends one tab-separated line: epoch ms, formatted time, the placeholder fields XXXX, XX,
	 * 0.0 and 0.0, the entry count, then an SSID, BSSID and level triple for each entry. The
	 * newline follows the last triple, so an empty array leaves the line unterminated.
	 */
	private void writeUserFingerToLogFile(WifiStruct[] warray)
	{
		File file = new File(this.logFilePath);
		FileOutputStream fos = null;
		try 
		{
			// Opened in append mode, so successive calls add lines to the same file.
			fos = new FileOutputStream(file, true);
			
			StringBuilder sb = new StringBuilder();
			long locateTimeMilliseconds = System.currentTimeMillis() ;
			String locateTimeString = sdf.format(new Date(locateTimeMilliseconds));
			
			sb.append(locateTimeMilliseconds).append("\t");
			sb.append(locateTimeString).append("\t");
			sb.append("XXXX").append("\t");
			sb.append("XX").append("\t");
			sb.append("0.0").append("\t");
			sb.append("0.0").append("\t");
			sb.append(warray.length).append("\t");
			
			for (int i = 0; i < warray.length; i ++)
			{
				sb.append(warray[i].SSID).append("\t");
				sb.append(warray[i].BSSID).append("\t");
				sb.append(warray[i].level);
				if (i == warray.length - 1)
					sb.append("\n");
				else
					sb.append("\t");
			}
			
			fos.write(sb.toString().getBytes("UTF-8"));

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}finally
		{
			try {
				if(fos != null)
					fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void handleMessage(Message msg) 
	{
		// Runs on the looper thread, so each request is handled in turn except WiFiNavi's
		// calculation, which moves to a worker thread.
		switch(msg.what)
        {
			case LDataPackage.SetUploadLocConfig:
			{
					LogDebug.w(TAG, "set UploadLocConfig");
					// Missing Bundle keys give false, 0 or null here, and those values are passed
					// on unchanged.
					boolean NeedUploadLoc = msg.getData().getBoolean("NEED_UPLOAD_LOC");
					int UploadTimeThreshold = msg.getData().getInt("UPLOAD_TIME_THRESHOLD");
					String ServerURL = msg.getData().getString("IP");
					int ServerPort = msg.getData().getInt("PORT");
					uploadLocConfig.setConfig(NeedUploadLoc, UploadTimeThreshold, ServerURL, ServerPort);
					break;
			}
			case LDataPackage.StartNavigate:
			{
				LogDebug.w(TAG, "StartNavigate");
				// Marks that no calculation is in flight, so the next WiFiNavi may start one.
				isLastWiFiNaviOver = true;
				break;
			}
			case LDataPackage.StopNavigate:
			{
				LogDebug.w(TAG, "StopNavigate");
				// Clears the Kalman state so a later navigation does not continue the old track.
				this.locateKalmanFilter.resetFilter();
				break;
			}
			case LDataPackage.BuildInfor:
			{
				Intent intent = new Intent(BroadcastName);
				intent.putExtra("TYPE", LDataPackage.BuildInfor);
				RadioInfo radioInfo = (RadioInfo)msg.obj;
				// The checks run in order: no scan gives WIFI_OFF, then no database gives
				// NO_DATABASE. Only the success broadcast is limited to this app's package.
				if (radioInfo == null)
				{
					intent.putExtra("STATUS", LDataPackage.STATUS_WIFI_OFF);
					mContext.sendBroadcast(intent);
				}
				else if (!readFingerprintDbSucceed)
				{
					intent.putExtra("STATUS", LDataPackage.STATUS_NO_DATABASE);
					mContext.sendBroadcast(intent);
				}
				else
				{
					BuildingInfo buildingInfo = getBuildingByServer(radioInfo);
					intent.putExtra("STATUS", buildingInfo.getStatus());
					intent.putExtra("BUILDINGNAME", buildingInfo.getBuildingName());
					intent.setPackage(mContext.getPackageName());
					mContext.sendBroadcast(intent);
				}
				break;
			}
			case LDataPackage.MyLoc:
			{
				LogDebug.w(TAG, "MyLoc");

				// The checks run in order: building, database, then scan. Locating runs on the
				// handler thread with no Kalman smoothing.
				String building = msg.getData().getString("BUILDING");
				if (building == null)
	    		{
	    			Intent intent = new Intent(BroadcastName );
					intent.putExtra("TYPE", LDataPackage.MyLoc);
					intent.putExtra("STATUS", LDataPackage.STATUS_INFO_ERR);
					mContext.sendBroadcast(intent);
		    		break;
	    		}

				if (!readFingerprintDbSucceed)
				{
					Intent intent = new Intent(BroadcastName );
					intent.putExtra("TYPE", LDataPackage.MyLoc);
					intent.putExtra("STATUS", LDataPackage.STATUS_NO_DATABASE);
					mContext.sendBroadcast(intent);
					break;
				}

				RadioInfo radioInfo = (RadioInfo)msg.obj;
	    		if (radioInfo == null)
	    		{
	    			Intent intent = new Intent(BroadcastName );
					intent.putExtra("TYPE", LDataPackage.MyLoc);
					intent.putExtra("STATUS", LDataPackage.STATUS_WIFI_OFF);
					mContext.sendBroadcast(intent);
		    		break;
	    		}
	    		LocationPoint locationPoint = locateByServer(building, radioInfo);
	    		
	    		Intent intent = new Intent(BroadcastName );
				intent.putExtra("TYPE", LDataPackage.MyLoc);
				intent.setPackage(mContext.getPackageName());
				if (locationPoint == null)
				{
					intent.putExtra("STATUS", LDataPackage.STATUS_ERR);
				}
				else
				{
					if (locationPoint.Xcor < 0 || locationPoint.Ycor < 0)
						intent.putExtra("STATUS", LDataPackage.STATUS_ERR);
					else
					{
						intent.putExtra("STATUS", LDataPackage.STATUS_SUCC);
						String createLog = locationPoint.Floor;
						// A floor containing "(" loses its last three characters; for example
						// "F3(1)" has length 5 and becomes "F3".
						if(createLog.contains("("))
								createLog = createLog.substring(0, createLog.length()-3);
						intent.putExtra("FLOOR", createLog);
						intent.putExtra("X", locationPoint.Xcor);
						intent.putExtra("Y", locationPoint.Ycor);
					}
				}
				
				mContext.sendBroadcast(intent);

				break;
			}
			case LDataPackage.LoadFingerPrintDB:
			{
				// Once a load has succeeded, later loads are refused with DATABASE_ALREADY_HAS, so
				// the database is never reloaded.
				if (readFingerprintDbSucceed)
				{
					Intent intent = new Intent(BroadcastName );
					intent.putExtra("TYPE", LDataPackage.LoadFingerPrintDB);
					intent.putExtra("STATUS", LDataPackage.DATABASE_ALREADY_HAS);
					mContext.sendBroadcast(intent);
					break;
				}
				
				String path = ((String)msg.obj);
				if (path == null)
				{
					Intent intent = new Intent(BroadcastName );
					intent.putExtra("TYPE", LDataPackage.LoadFingerPrintDB);
					intent.putExtra("STATUS", LDataPackage.STATUS_INFO_ERR);
					mContext.sendBroadcast(intent);
				}
				else
				{
					readFingerprintDbSucceed = localServer.loadData( path);
					if (readFingerprintDbSucceed)
					{
						Intent intent = new Intent(BroadcastName );
						intent.putExtra("TYPE", LDataPackage.LoadFingerPrintDB);
						intent.putExtra("STATUS", LDataPackage.DATABASE_LOAD_SUCC);
						mContext.sendBroadcast(intent);
					}
					else
					{
						Intent intent = new Intent(BroadcastName );
						intent.putExtra("TYPE", LDataPackage.LoadFingerPrintDB);
						intent.putExtra("STATUS", LDataPackage.DATABASE_LOAD_ERR);
						mContext.sendBroadcast(intent);
					}
				}
				break;
			}
			case LDataPackage.WiFiNavi:
			{
				LogDebug.w(TAG, "WiFiNavigating");
				
				Intent intent = new Intent(BroadcastName);
				intent.putExtra("TYPE", LDataPackage.Navigating);
				final String building = msg.getData().getString("BUILDING");
	    		if (building == null)
	    		{
	    			intent.putExtra("STATUS", LDataPackage.STATUS_INFO_ERR);
					mContext.sendBroadcast(intent);
		    		break;
	    		}

	    		// The caller can pass NAVI_TIME_TOO_LONG in the Bundle to get the timeout status
	    		// broadcast straight back.
	    		if (msg.getData().getBoolean("NAVI_TIME_TOO_LONG", false) == true)
	    		{	
					intent.putExtra("STATUS", LDataPackage.STATUS_WIFI_NAVI_TIME_TOO_LONG);
					mContext.sendBroadcast(intent);
					break;
	    		}
				
				if (!this.readFingerprintDbSucceed)
				{
					intent.putExtra("STATUS", LDataPackage.STATUS_NO_DATABASE);
					mContext.sendBroadcast(intent);
					break;
				}
				
				// While a calculation is still in flight, the request is dropped with no broadcast
				// at all.
				if (isLastWiFiNaviOver)
				{
					final RadioInfo radioInfo = (RadioInfo)msg.obj;
					if (radioInfo == null)
					{
						intent.putExtra("STATUS", LDataPackage.STATUS_WIFI_OFF);
						mContext.sendBroadcast(intent);
						break;
					}
					
					// The flag is cleared on the handler thread before the worker starts, so a
					// second WiFiNavi that arrives before the worker runs is also dropped.
					isLastWiFiNaviOver = false;
					(new Thread("CalculateNaviPositionThread")
					{
						@Override
						public void run()
						{
							isLastWiFiNaviOver = false;
							
							final Thread currentThread = new Thread(locateByServerTimeListenerRunnable);
							// The watchdog's id is registered before start, so the reset to false
							// after locateByServer finds the entry unless the watchdog already timed out.
							isLocateByServerListenerMap.put(currentThread.getId(), true);
							currentThread.start();
							
							LocationPoint locationPoint = locateByServer(building, radioInfo);

							// Locks the same monitor that Hashtable's own methods use. The
							// containsKey check avoids adding back an entry the watchdog already
							// removed after timing out.
							synchronized (isLocateByServerListenerMap)
							{
								if (isLocateByServerListenerMap.containsKey(currentThread.getId()))
									isLocateByServerListenerMap.put(currentThread.getId(), false);
							}

				    		// Converts the gap to seconds; for example, a previous fix at 10000 ms
				    		// and this one at 12500 ms give 2.5. The first fix uses 1.
				    		locate_t_now = System.currentTimeMillis();
				    		if (locate_t_pre == 0)
				    			deta_t = 1;
				    		else
				    			deta_t = (locate_t_now - locate_t_pre) / 1000.0f;
				    		locate_t_pre = locate_t_now;
				    		
				    		locationPoint = updateNavigate(locationPoint, deta_t);
				    		// Reopened before broadcasting, so a WiFiNavi sent in reaction to this
				    		// result is accepted.
				    		isLastWiFiNaviOver = true;
				    		
				    		
				    		Intent intent = new Intent(BroadcastName);
				    		intent.putExtra("TYPE", LDataPackage.Navigating);
							if (locationPoint == null)
							{
								intent.putExtra("STATUS", LDataPackage.STATUS_ERR);
							}
							else if (locationPoint.Xcor < 0 || locationPoint.Ycor < 0)
							{
								Log.w("RRR", locationPoint.Xcor + "  " + locationPoint.Ycor);
								intent.putExtra("STATUS", LDataPackage.STATUS_ERR);
							}
							else
							{
								intent.putExtra("STATUS", LDataPackage.STATUS_SUCC);
								String createLog = locationPoint.Floor;
								if(createLog.contains("("))
										createLog = createLog.substring(0, createLog.length()-3);
								intent.putExtra("FLOOR", createLog); 
								intent.putExtra("X", locationPoint.Xcor); 
								intent.putExtra("Y", locationPoint.Ycor);
							}
							intent.setPackage(mContext.getPackageName());
							mContext.sendBroadcast(intent);
						}
					}).start();
				}
				
				break;
			}
		}
	}
	
	public void setNaviTimeIntervalThreshold(int naviTimeIntervalThreshold)
	{
		// A value of zero or less becomes Integer.MAX_VALUE ms, which in practice turns the
		// timeout off.
		this.naviTimeIntervalThreshold = naviTimeIntervalThreshold;
		if (naviTimeIntervalThreshold <= 0)
		{
			this.naviTimeIntervalThreshold = Integer.MAX_VALUE;
		}
	}
	
	public void setUnzipDataDir(String unzipDataDir)
	{
		// Forwarded to LocalServer unchanged.
		this.localServer.setUnzipDataDir(unzipDataDir);
	}
	
	public void unBind()
	{
		// Releases LocalServer through its onDestory. The handler has no other teardown.
		localServer.onDestory();
	}
}
