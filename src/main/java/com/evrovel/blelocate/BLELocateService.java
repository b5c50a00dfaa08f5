/*
 * Finds the phone's position from Bluetooth beacons, one step per second. Scan results are
 * collected on the main thread into a map keyed by MAC address. A self-reposting one-second cycle
 * turns each second's set into a locating step. The first non-empty step looks for a ble.graph
 * that LocateCore.init accepts and loads its N lines into a point-id map. Later steps look up
 * LocateCore.locate's answer in that map, passing in the last fix. startNavigation resets state,
 * starts the scan and the accelerometer and posts the first cycle; fail and stopNavigation cancel
 * it all, and accelerometer samples go to AsyncMotionGoTask in batches of 50.
 */
package com.evrovel.blelocate;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

import com.evrovel.blelocate.core.LocPoint;
import com.evrovel.gpsensor.AsyncMotionGoTask;
import com.evrovel.locatebt.LocateCore;
import com.qualatra.indoor.common.CommonUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Bluetooth beacon positioning with step detection. Every building that has beacons ships a
 * ble.graph in its location folder (lines "N id floor lon lat" for graph points and
 * "D name mac pointId txPower" for beacons). Scans are gathered a second at a time and handed to
 * the LocateBT core: init() finds the building whose beacons were heard, locate() answers the
 * id of the graph point the readings put the phone at; 50-sample accelerometer windows go to motiongo() so that a phone at
 * rest keeps its point. Callbacks run on the main thread.
 */
public class BLELocateService {
	/**
	 * Process-wide single instance; destroyService nulls it so the next getInstance builds a fresh
	 * one.
	 */
	private static BLELocateService instance;
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Keyed by address, so a beacon heard several times in one second keeps only its latest
	 * result. Insertion order fixes the order of the arrays handed to the core.
	 */
	private final Map<String, ScanResult> heard = new LinkedHashMap<String, ScanResult>();
	private BLELocateCallback callback;
	private BluetoothLeScanner scanner;
	/**
	 * Null until a building's graph has matched; while null, the next step searches the graphs
	 * again.
	 */
	private Map<Integer, LocPoint> points;
	/**
	 * Last fix, fed back to locate as the previous coordinates; null before the first fix.
	 */
	private LocPoint last;
	/**
	 * Consecutive cycles in which nothing was heard.
	 */
	private int quietSeconds;
	/**
	 * Three axes by 50 samples; accCount is the next free column.
	 */
	private double[][] acc = new double[3][50];
	private int accCount;

	private final ScanCallback scanCallback = new ScanCallback() {
		@Override
		public void onScanResult(int callbackType, final ScanResult result) {
			// Posting to the main handler keeps every access to heard on the same thread as the
			// cycle.
			handler.post(new Runnable() {
				@Override
				public void run() {
					heard.put(result.getDevice().getAddress(), result);
				}
			});
		}
	};

	private final SensorEventListener motion = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			for (int i = 0; i < 3; i++) {
				acc[i][accCount] = event.values[i];
			}
			if (++accCount == 50) {
				// The full array goes to the task and a new one is allocated, so later samples
				// never overwrite the batch being processed.
				new Thread(new AsyncMotionGoTask(acc)).start();
				acc = new double[3][50];
				accCount = 0;
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	private final Runnable cycle = new Runnable() {
		@Override
		public void run() {
			if (heard.isEmpty()) {
				// Ten empty cycles in a row (about ten seconds with no beacons) end positioning
				// with code 309, and the cycle is not reposted.
				if (++quietSeconds == 10) {
					fail(309);
					return;
				}
			} else {
				quietSeconds = 0;
				// A false result means fail already stopped navigation, so the cycle returns
				// without reposting; heard is only cleared after a finished step, so each second
				// starts empty.
				if (!locate()) {
					return;
				}
				heard.clear();
			}
			handler.postDelayed(this, 1000);
		}
	};

	private BLELocateService(Context context) {
		this.context = context;
	}

	public static BLELocateService getInstance(Context context) {
		if (instance == null) {
			// Holds the application context, so the singleton keeps no Activity alive.
			instance = new BLELocateService(context.getApplicationContext());
		}
		return instance;
	}

	public void startNavigation(BLELocateCallback cb) {
		// Stops any earlier run first, so a second start neither leaves two cycles or scans
		// running nor reuses the old building and fix.
		stopNavigation();
		callback = cb;
		BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
		BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
		// fail reports through callback, which is why callback is set before these checks.
		if (adapter == null) {
			fail(306);
			return;
		}
		if (!adapter.isEnabled()) {
			fail(305);
			return;
		}
		scanner = adapter.getBluetoothLeScanner();
		if (scanner == null) {
			fail(306);
			return;
		}
		scanner.startScan(scanCallback);
		SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Without an accelerometer, positioning still runs, just with no motion windows.
		if (accelerometer != null) {
			sensors.registerListener(motion, accelerometer, SensorManager.SENSOR_DELAY_GAME);
		}
		// The first step comes one second after scanning starts, so it sees a full second of
		// results.
		handler.postDelayed(cycle, 1000);
		callback.onInitFinish();
	}

	public void stopNavigation() {
		handler.removeCallbacks(cycle);
		// scanner is non-null only after a successful start, so the accelerometer listener is
		// unregistered only when it was registered.
		if (scanner != null) {
			scanner.stopScan(scanCallback);
			scanner = null;
			((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(motion);
		}
		heard.clear();
		points = null;
		last = null;
		quietSeconds = 0;
	}

	public void destroyService() {
		stopNavigation();
		LocateCore.clear();
		instance = null;
	}

	/**
	 * Stopping before onFail means a restart from inside onFail is not undone afterwards.
	 */
	private void fail(int code) {
		stopNavigation();
		callback.onFail(new IndoorLocationError(code));
	}

	/** One locating step over the beacons heard this second; false when positioning had to stop. */
	private boolean locate() {
		// Three parallel arrays in the iteration order of heard: index i is the same beacon in
		// each.
		int n = heard.size();
		String[] names = new String[n];
		String[] macs = new String[n];
		int[] rssi = new int[n];
		int i = 0;
		for (ScanResult r : heard.values()) {
			names[i] = r.getDevice().getName();
			macs[i] = r.getDevice().getAddress();
			rssi[i++] = r.getRssi();
		}
		if (points == null) {
			// Depth-first search of the location folder; the first ble.graph that init answers 0
			// for wins, and the building id reported is the name of the folder holding it.
			for (File graph : graphs(new File(CommonUtil.getAppPath(context) + "/mht_bl/location"))) {
				if (LocateCore.init(graph.getPath(), names, macs, n) == 0) {
					points = readPoints(graph);
					callback.onLocateBuildingSuccess(graph.getParentFile().getName());
					break;
				}
			}
			// No graph matched the heard beacons: code 303.
			if (points == null) {
				fail(303);
				return false;
			}
		}
		// locate answers a point id. An id missing from points gives null, and then no success is
		// reported and last stays as it was.
		LocPoint p = points.get(LocateCore.locate(names, rssi, n, last == null ? null : last.Xcor,
				last == null ? null : last.Ycor, null, 0));
		if (p != null) {
			last = p;
			callback.onSuccess(p);
		}
		return true;
	}

	/**
	 * A missing or unreadable folder makes listFiles null, which gives an empty list.
	 */
	private static List<File> graphs(File dir) {
		List<File> found = new ArrayList<File>();
		File[] children = dir.listFiles();
		if (children != null) {
			for (File f : children) {
				if (f.isDirectory()) {
					found.addAll(graphs(f));
				} else if (f.getName().equals("ble.graph")) {
					found.add(f);
				}
			}
		}
		return found;
	}

	/**
	 * Lines are split on tabs and only N lines kept. For example, "N\t12\tF1\t116.3\t39.9" gives
	 * key 12 with Floor "F1", Xcor 116.3, Ycor 39.9. On an IOException it returns the points read
	 * so far.
	 */
	private static Map<Integer, LocPoint> readPoints(File graph) {
		Map<Integer, LocPoint> map = new HashMap<Integer, LocPoint>();
		try {
			BufferedReader reader = new BufferedReader(new FileReader(graph));
			String line;
			while ((line = reader.readLine()) != null) {
				String[] f = line.split("\t");
				if (f[0].equals("N")) {
					LocPoint p = new LocPoint();
					p.Floor = f[2];
					p.Xcor = Double.parseDouble(f[3]);
					p.Ycor = Double.parseDouble(f[4]);
					map.put(Integer.parseInt(f[1]), p);
				}
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return map;
	}
}
