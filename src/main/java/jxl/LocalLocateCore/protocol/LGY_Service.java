/*
 * Android service that runs WiFi scans and passes the results to an LGY_Handler running on its own
 * HandlerThread. Request methods set WIFI_USED_FOR and the target building, then call
 * scanAccessPoint, which resets the remaining-scan count and RadioInfo and starts a scan.
 * ScanResultReceiver gathers the results of each broadcast and, when the count reaches zero, posts
 * one message tagged by WIFI_USED_FOR. Navigation adds a watchdog thread that rescans and reports
 * long gaps. scanAccessPoint and the receiver both lock the service instance, which guards
 * remainTimes and radioInfo; other commands go to the handler as messages.
 */
package jxl.LocalLocateCore.protocol;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import java.io.File;

public class LGY_Service extends Service {
	
	private String TAG = "GY_SERVICE";
	private final String LOCATE_PACKAGRE_VERSION = "2.0.7" ;
	/**
	 * Returned from onBind so a client in the same process can call getService and use the public
	 * methods.
	 */
	public GY_Binder binder = new GY_Binder(this);
	//!!这两个变量必须为一个, 使用volatile保证线程安全，但并无必要操作原子性
	private volatile Looper mLooper;
	volatile LGY_Handler lgyHandler;
	String mBuilding = null;   //用于当前状态的甄别，比如MyLoc中正在获取某个楼栋的wifi时，用此保存正在获取的楼栋名称
	//用于在navi中根据情况需要得到当前在哪个楼栋进行导航
	String nBuilding = null;
	volatile boolean isNavigating = false;
	private boolean isWiFiOn = false;
	int WIFI_USED_FOR = -1;   //说明wifi正被哪个功能段使用，若为-1，说明没有使用
	/**
	 * Replaced by every scanAccessPoint call; the receiver appends to whichever object is current,
	 * under the service lock.
	 */
	RadioInfo radioInfo;    //当次wifi扫描得到的结果
	WifiManager wifimanager;
	int remainTimes;   //当次wifi扫描剩余次数
	/**
	 * Set only when a full scan round completes; the navigation watchdog measures its gaps from
	 * this value.
	 */
	volatile long receiveWifiTime = 0;   //时间戳，在接收到Wifi后更新, 方便计算当前是否已经长时间没有接收到Wifi扫描结果
	ScanResultReceiver resultreceiver = new ScanResultReceiver(this);     //接收Wifi换成的广播
	int naviTimeInterval = 1000; //导航时若在naviTimeInterval(ms, 1s)内没有收到扫描结果就重新请求
	int naviTimeIntervalThreshold = 10*1000;   //在naviTimeIntervalThreshold(10s）内若一直没有数据就返回，一直尝试去获取,这是没连接上wifi的最大时间
	/**
	 * Rounds started with n <= 0 collect this many broadcasts, so by default the first broadcast
	 * completes the round.
	 */
	private int scanTimes = 1;
	
	
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
	@Override
	public boolean onUnbind(Intent intent) {
		lgyHandler.unBind();
		return super.onUnbind(intent);
	}
	
	public static class GY_Binder extends Binder{
		
		final LGY_Service lgyService;
		public GY_Binder(LGY_Service ls) {
			lgyService = ls;
		}
		public LGY_Service getService(){
			return lgyService;
		}
	}

	@Override
	public void onCreate() {
		// getLooper blocks until the started thread has a Looper, so the thread must be started
		// before the handler is built on it.
		HandlerThread tmpThread = new HandlerThread("GY_Handler");
		tmpThread.start();
		radioInfo = new RadioInfo();
		mLooper = tmpThread.getLooper();
		lgyHandler = new LGY_Handler(mLooper, this);
		File tmpF = this.getFilesDir();
		lgyHandler.setUnzipDataDir(tmpF.getAbsolutePath());
		
		wifimanager = (WifiManager)getSystemService(Context.WIFI_SERVICE);
		// Polls every 500 ms while the state is still ENABLING, blocking onCreate until WiFi
		// leaves that state.
		if(!wifimanager.isWifiEnabled()){
			wifimanager.setWifiEnabled(true);
			
			while (wifimanager.getWifiState() == WifiManager.WIFI_STATE_ENABLING) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		isWiFiOn = true;
		
		// Registered last, after the handler and WifiManager exist, because onReceive uses both.
		IntentFilter wifiReveicerFilter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
		this.registerReceiver(resultreceiver, wifiReveicerFilter);	
	}

	@Override
	public void onDestroy() {
		// Clearing the flag ends the navigation watchdog loop. The try tolerates a receiver
		// already removed by stop(), and quitting the Looper ends the handler thread.
		isNavigating = false;
		try {
			unregisterReceiver(resultreceiver);
		} catch (IllegalArgumentException e) {
			// already unregistered by stop()
		}
		mLooper.quit();
		super.onDestroy();
	}
	
	/*
	 * 通知处理线程载入指纹数据库
	 * 参数之：databasePath（数据保存路径）
	 */
	public void loadFingerprintDB(String databasePath) {
		LogDebug.w(TAG, "loadFingerprintDB");
		Message msg = lgyHandler.obtainMessage();
		msg.what = LDataPackage.LoadFingerPrintDB;
		msg.obj = databasePath;
		lgyHandler.sendMessage(msg);
	}

	/**
	 * 注册广播接收，扫描到wifi后处理
	 */
	static class ScanResultReceiver extends BroadcastReceiver {
        final LGY_Service lgyService;
        ScanResultReceiver(LGY_Service lgyService) {
        	this.lgyService = lgyService;
        }

        public void onReceive(Context context, Intent intent) {
            // Each broadcast decrements the count and appends results. At zero, one message goes
            // out. Broadcasts arriving once the count is used up are ignored until scanAccessPoint
            // resets the count.
            synchronized (lgyService) {
            if(lgyService.remainTimes <= 0){
            	return;
            }
            lgyService.remainTimes--;
        	lgyService.radioInfo.add(lgyService.wifimanager.getScanResults());
        	if(lgyService.remainTimes == 0){
        		Message msg;
        		lgyService.receiveWifiTime = System.currentTimeMillis();    //用于说明在这个时刻收到了wifi信息
        		// A round that ends while WIFI_USED_FOR is none of these three codes sends
        		// nothing.
        		if(lgyService.WIFI_USED_FOR == LDataPackage.BuildInfor){
        			msg = lgyService.lgyHandler.obtainMessage();
        			msg.what = LDataPackage.BuildInfor;
        			// Passes the RadioInfo object itself; the next scanAccessPoint builds a new
        			// one, so this object is not appended to afterward.
        			msg.obj = lgyService.radioInfo;
        			lgyService.lgyHandler.sendMessage(msg);
        		}else if(lgyService.WIFI_USED_FOR == LDataPackage.MyLoc){
        			msg = lgyService.lgyHandler.obtainMessage();
        			msg.what = LDataPackage.MyLoc;
        			msg.obj = lgyService.radioInfo;	
        			Bundle myLocData = new Bundle();
        			myLocData.putString("BUILDING", lgyService.mBuilding);
        			msg.setData(myLocData);
        			lgyService.lgyHandler.sendMessage(msg);
        		}else if(lgyService.WIFI_USED_FOR == LDataPackage.WiFiNavi){
        			msg = lgyService.lgyHandler.obtainMessage();
        			msg.what = LDataPackage.WiFiNavi;
        			msg.obj = lgyService.radioInfo;
        			Bundle naviData = new Bundle();
            		naviData.putString("BUILDING", lgyService.nBuilding);
            		msg.setData(naviData);
        			lgyService.lgyHandler.sendMessage(msg);
        		}
        	}else{
        		lgyService.wifimanager.startScan();  //还没扫描完继续扫描
        	}
            }
        	
        }           
    }
	
	/*
	 * 获取建筑物列表的服务接口
	 */
	public void getBuildInfor() {
		LogDebug.w(TAG, "getBuildInfor");
		if (isWiFiOn) {
			// Stopping navigation first ends the watchdog loop, which would otherwise keep
			// resetting the scan round this request starts.
			if(isNavigating){
				this.stopNavigate();
			}
			WIFI_USED_FOR = LDataPackage.BuildInfor;
			this.scanAccessPoint(-1);
		} else {
			// With WiFi off, the handler gets the request with a null obj instead of scan results.
			Message msg = lgyHandler.obtainMessage();
			msg.what = LDataPackage.BuildInfor;
			msg.obj = null;
			lgyHandler.sendMessage(msg);
		}
	}

	/**
	 * 获取当前用户所处位置的服务接口
	 * 
	 * @param buiding
	 *            所要查询的楼栋名称
	 */
	public void getMyLoc(String buiding){
		LogDebug.w(TAG, "Send getMtLoc");
		if (isWiFiOn) {
			// A null building skips scanning and sends a MyLoc message whose BUILDING entry is
			// null.
			if(buiding == null){
				Message msg = lgyHandler.obtainMessage();
				msg.what = LDataPackage.MyLoc;
				Bundle myLocData = new Bundle();
				myLocData.putString("BUILDING", null);
				msg.setData(myLocData);
				lgyHandler.sendMessage(msg);
				return ;
			}
			if(isNavigating){
				this.stopNavigate();
			}
			// mBuilding must be set before the scan starts, because the receiver reads it when the
			// round completes.
			mBuilding = buiding;
			WIFI_USED_FOR = LDataPackage.MyLoc;
			this.scanAccessPoint(-1);
		} else {
			Message msg = lgyHandler.obtainMessage();
			msg.what = LDataPackage.MyLoc;
			msg.obj = null;
			lgyHandler.sendMessage(msg);
		}
	}
	
	final synchronized void scanAccessPoint(int n){
		if (!wifimanager.isWifiEnabled()) {
			wifimanager.setWifiEnabled(true);
		}
		// Example: n = 3 collects three broadcasts, with the receiver restarting the scan after
		// the first two; n = -1 uses scanTimes.
		if(n > 0){
			remainTimes = n;
		}else{
			remainTimes = scanTimes;
		}
		radioInfo = new RadioInfo();
		wifimanager.startScan();  //开启第一次扫描（在监听中可继续扫描）
	}

	public void startNavigate(String building){
		LogDebug.w(TAG, "navigate");  
		if (isWiFiOn) {
			if(building == null){
				Message msg = lgyHandler.obtainMessage();
				msg.what = LDataPackage.WiFiNavi;
				Bundle myLocData = new Bundle();
				myLocData.putString("BUILDING", null);
				msg.setData(myLocData);
				lgyHandler.sendMessage(msg);
				return ;
			}
			// Tells the handler that navigation is starting before the first scan is requested;
			// the handler thread processes messages in the order they are sent.
			Message stopMsg = lgyHandler.obtainMessage();
			stopMsg.what = LDataPackage.StartNavigate;
			lgyHandler.sendMessage(stopMsg);
			nBuilding = building;   //必须先给nBuilding赋值
			WIFI_USED_FOR = LDataPackage.WiFiNavi;   //若非导航起始值，为导航时wifi的使用功能
			this.scanAccessPoint(-1);
			isNavigating = true;
			receiveWifiTime = System.currentTimeMillis();   //导航开始起始时间
			new Thread("NaviScanAccessPointThread"){
				public void run(){
					// Checks every 200 ms. With the defaults, once 1.2 s pass without a completed
					// round, each tick rescans, which resets the count and drops partial results.
					// Past 10 s a NAVI_TIME_TOO_LONG message is sent and the timestamp reset, so
					// such messages come at most once per threshold.
					while(isNavigating){
						long currenTime = System.currentTimeMillis();
						if(currenTime - receiveWifiTime > naviTimeInterval ){  //万一wif的请求被丢弃（启动后立即关闭），重发，并放弃上次的重发机会
							scanAccessPoint(-1);  
						}
						if(currenTime - receiveWifiTime > naviTimeIntervalThreshold){
							receiveWifiTime = System.currentTimeMillis();    //给一个时间戳，否则同一GY_Service对象，下次导航开启isNavigating=false;然后进入到这里，while出不去
							Message msg = lgyHandler.obtainMessage();
							msg.what = LDataPackage.WiFiNavi;
							Bundle naviLocData = new Bundle();
							naviLocData.putString("BUILDING", nBuilding);
							naviLocData.putBoolean("NAVI_TIME_TOO_LONG", true);
							msg.setData(naviLocData);
							lgyHandler.sendMessage(msg);
							LogDebug.w("RRR", "scan too long");
						}
						
						try {
							Thread.sleep(200);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}.start();
		} else {
			Message msg = lgyHandler.obtainMessage();
			msg.what = LDataPackage.WiFiNavi;
			msg.obj = null;
			lgyHandler.sendMessage(msg);
		}

	}

	public void stopNavigate(){
		LogDebug.w(TAG, "stop navigate");
		// Clearing the flag lets the watchdog thread finish its current pass and exit.
		this.isNavigating = false;
		Message stopMsg = lgyHandler.obtainMessage();
		stopMsg.what = LDataPackage.StopNavigate;
		lgyHandler.sendMessage(stopMsg);
	}

	public void setUploadLocConfig(boolean needUpload, int timeThreshold, String ip, int port) {
		LogDebug.w(TAG, "set UploadLocConfig");
		// Sends the settings as a Bundle so the handler thread applies them in order with its
		// other messages.
		Message msg = lgyHandler.obtainMessage();
		msg.what = LDataPackage.SetUploadLocConfig;
		Bundle uploadLocConfig = new Bundle();
		uploadLocConfig.putBoolean("NEED_UPLOAD_LOC", needUpload);
		uploadLocConfig.putInt("UPLOAD_TIME_THRESHOLD", timeThreshold);
		uploadLocConfig.putString("IP", ip);
		uploadLocConfig.putInt("PORT", port);
		msg.setData(uploadLocConfig);
		lgyHandler.sendMessage(msg);
	}
	
	public void setNaviTimeInterval(int naviTimeInterval ){
		// Non-positive values fall back to 1000 ms.
		if(naviTimeInterval<= 0){
			this.naviTimeInterval = 1000;
		}else{
			this.naviTimeInterval = naviTimeInterval;
		}
	}
	public void setNaviTimeIntervalThreshold(int naviTimeIntervalThreshold ){
		this.naviTimeIntervalThreshold = naviTimeIntervalThreshold;
		// Non-positive values become Integer.MAX_VALUE ms, about 24.8 days, so the timeout message
		// is in practice never sent; the handler gets the same value when it exists.
		if(naviTimeIntervalThreshold <= 0){
			this.naviTimeIntervalThreshold = Integer.MAX_VALUE;   //说明请求一直不会超时
		}
		if(lgyHandler != null){
			lgyHandler.setNaviTimeIntervalThreshold(this.naviTimeIntervalThreshold);
		}
	}
	public int getNaviTimeInterval(){
		return this.naviTimeInterval;
	}
	public int getNaviTimeIntervalThreshold(){
		return this.naviTimeIntervalThreshold;
	}

	public RadioInfo getRadioInfo() {
		// Returns the current round's object, which may still be filling while a multi-scan round
		// is in progress.
		return radioInfo;
	}

	public void stop() {
		// Unregisters before stopSelf, which is why onDestroy tolerates a second unregister.
		unregisterReceiver(resultreceiver);
		stopSelf();
	}
	
	public String getVersion()
	{
		return LOCATE_PACKAGRE_VERSION;
	}

}
