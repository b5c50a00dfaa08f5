/*
 * Runs as a foreground service that scans for Bluetooth LE beacons and drives the lock checks for
 * booked parking records. Posting a List of BookRecord on the EventBus stops any scan, stores the
 * list and restarts scanning, while posting a ScanEvent stops it. Scan control goes through
 * ScanHandler on a dedicated HandlerThread, and a successful start schedules a filter pass that
 * then repeats every second. Scan callbacks feed parsed beacons into the BeaconListManager, which
 * matches them against the records on each pass.
 */
package com.rennevel.smarkparking.bluetooth;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.BookRecordUtil.BookRecord;
import com.rennevel.smarkparking.activities.OrderStallActivity;
import com.ruilang.smarkparking.R;
import de.greenrobot.event.EventBus;

import java.lang.reflect.Method;
import java.util.List;

public class DeviceScanService extends Service {
    private final static String TAG = DeviceScanService.class.getSimpleName();
    private static final String UUID_KEY_DATA = "0000ffe1-0000-1000-8000-00805f9b34fb";

    private BluetoothAdapter mBluetoothAdapter;
    private boolean mScanning;
    /**
     * Posts to the scan thread; it becomes null once the destroy message has been handled, which
     * is why each sender checks it first.
     */
    Handler mHandler;

    /**
     * Latest record list, written on the scan thread at each reset and handed to the list manager
     * on each filter pass.
     */
    List<BookRecord> mRecord;

    /**
     * The what values handled by ScanHandler; RESET carries a record list in obj and ADD_DATA a
     * parsed beacon.
     */
    static final int MESSAGE_SCAN_START = 0x01;
    static final int MESSAGE_SCAN_STOP = 0x02;
    static final int MESSAGE_SCAN_FILTER = 0x03;
    static final int MESSAGE_SCAN_DESTROY = 0x04;
    static final int MESSAGE_SCAN_RESET = 0x05;
    static final int MESSAGE_ADD_DATA = 0x06;

    /**
     * Stays null when onCreate stops the service for lack of BLE support or an adapter, and is set
     * back to null on destroy.
     */
    BeaconListManager mLeDeviceListAdapter;

    private BluetoothAdapter.LeScanCallback mLeScanCallback;
    private ScanCallback mScanCallback;
    private HandlerThread mThread;

    public DeviceScanService() {
        super();
        // Each callback is created only on API levels that offer its scan interface; otherwise it
        // stays null.
        mLeScanCallback = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? new LeScanListener(this) : null;
        mScanCallback = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? new ScanResultListener(this) : null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Registration and the handler thread come before the support checks, so they also exist
        // when the service then stops itself, and onDestroy undoes both.
        EventBus.getDefault().register(this);
        mThread = new HandlerThread("SERVICE_ORDER_SCAN");
        mThread.start();
        mHandler = new ScanHandler(this, mThread.getLooper());

        // Use this check to determine whether BLE is supported on the device.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            stopSelf();
        } else {
            // Initializes a Bluetooth adapter.  For API level 18 and above, get a reference to
            // BluetoothAdapter through BluetoothManager.
            final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            mBluetoothAdapter = bluetoothManager.getAdapter();

            // Checks if Bluetooth is supported on the device.
            if (mBluetoothAdapter == null) {
                stopSelf();
            } else {
                // Foreground state is entered only once an adapter is known; the list manager uses
                // the application context.
                turn2Forground();
                mLeDeviceListAdapter = new BeaconListManager(this.getApplicationContext());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The scan shutdown is asynchronous: the destroy message stops the scan and quits the
        // handler thread.
        stopForeground(true);
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            mHandler.sendEmptyMessage(MESSAGE_SCAN_DESTROY);
        }
    }

    public void onEventMainThread(ScanEvent event) {
        Logger.debug(TAG, "start scan!");
        if (mHandler != null) {
            // Dropping pending messages also ends the repeating filter pass before the stop is
            // queued.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessage(MESSAGE_SCAN_STOP);
        }
    }

    /**
     * Set when a new record list arrives; the pre-Lollipop start path shows the elapsed seconds
     * once and then resets it to 0.
     */
    long startTime;

    public void onEventMainThread(List<BookRecord> records) {
        Logger.debug(TAG, "start scan!");
        startTime = System.currentTimeMillis();
        setBluetooth();
        if (mHandler != null) {
            // Pending starts, filter passes and data are discarded so the reset begins from an
            // empty queue.
            mHandler.removeCallbacksAndMessages(null);
            Message msg = mHandler.obtainMessage(MESSAGE_SCAN_RESET, records);
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Sticky: if the system kills the process, the service is recreated with a null intent.
        return START_STICKY;
    }

    /**
     * Calls two hidden adapter methods through reflection with fixed arguments; any failure, such
     * as a method not being found, is printed and ignored.
     */
    public void setBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            Method method1 = BluetoothAdapter.class.getMethod("setDiscoverableTimeout", int.class);
            method1.setAccessible(true);
            Method method2 = BluetoothAdapter.class.getMethod("setScanMode", int.class, int.class);
            method2.setAccessible(true);
            method1.invoke(adapter, 1);
            method2.invoke(adapter, 21, 1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs on the scan thread and does nothing below API 18. Enabling starts a scan and, on
     * success, schedules the first filter pass after 2 seconds; if the scanner is unavailable or
     * the start fails, the queue is cleared and a new start is tried after 300 ms. Disabling stops
     * whichever scan API applies.
     */
    final void scanLeDevice(final boolean enable) {
        setBluetooth();

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

                if (enable) {
                    mScanning = true;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // The scanner is null while Bluetooth is off, so the start is retried
                        // later instead.
                        if (mBluetoothAdapter.getBluetoothLeScanner() != null) {
                            ScanSettings.Builder builder = new ScanSettings.Builder();
                            builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
                            ScanSettings settings = builder.build();
                            // Null filters mean every advertisement is reported.
                            mBluetoothAdapter.getBluetoothLeScanner().startScan(null, settings, mScanCallback);

                            if (mHandler != null) {
                                mHandler.sendEmptyMessageDelayed(MESSAGE_SCAN_FILTER, 2000);
                            }

                            Logger.debug("zy", "startLeScan success!");
                        } else {
                            if (mHandler != null) {
                                mHandler.removeCallbacksAndMessages(null);
                                mHandler.sendEmptyMessageDelayed(MESSAGE_SCAN_START, 300);
                            }
                            Logger.debug("zy", "startLeScan fail!");
                        }
                    } else {
                        if (!mBluetoothAdapter.startLeScan(mLeScanCallback)) {
                            Logger.debug("zy", "startLeScan fail!");

                            if (mHandler != null) {
                                mHandler.removeCallbacksAndMessages(null);
                                mHandler.sendEmptyMessageDelayed(MESSAGE_SCAN_START, 300);
                            }

                        } else {
                            Logger.debug("zy", "startLeScan success!");
                            if (startTime != 0) {
                                // Elapsed seconds use integer division, e.g. 3500 ms shows as 3.
                                Toast.makeText(getApplicationContext(), "启动时间为" + ((System.currentTimeMillis() - startTime) / 1000) + "秒", Toast.LENGTH_LONG).show();
                                startTime = 0;
                            }

                            if (mHandler != null) {
                                mHandler.sendEmptyMessageDelayed(MESSAGE_SCAN_FILTER, 2000);
                            }
                        }
                    }

                } else {
                    mScanning = false;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (mBluetoothAdapter.getBluetoothLeScanner() != null)
                            mBluetoothAdapter.getBluetoothLeScanner().stopScan(mScanCallback);
                    } else {
                        mBluetoothAdapter.stopLeScan(mLeScanCallback);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed start queues a stop; a failed stop is only printed.
            if (enable) {
                if (mHandler != null)
                    mHandler.sendEmptyMessage(MESSAGE_SCAN_STOP);
            }

        }
    }


    private void turn2Forground() {
        // Tapping the notification opens OrderStallActivity.
        Intent mintent = new Intent(getApplicationContext(), OrderStallActivity.class);
        PendingIntent running1 = PendingIntent.getActivity(getApplicationContext(),
                0, mintent, 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

        int sdk = Build.VERSION.SDK_INT;
        if (sdk < 21) {
            builder.setSmallIcon(R.mipmap.app_icon);
        } else {
            builder.setSmallIcon(R.mipmap.ic_notification);
        }

        String namestr = getApplicationContext().getResources().getString(R.string.company_logo);

        builder.setTicker(namestr + "后台服务开启");
        builder.setWhen(System.currentTimeMillis());
        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText(namestr + "预约车位开解锁服务");
        builder.setContentIntent(running1);
        Notification notification = builder.build();
        // The notification id is the current time in milliseconds cast to int.
        startForeground((int) System.currentTimeMillis(), notification);

    }
}
