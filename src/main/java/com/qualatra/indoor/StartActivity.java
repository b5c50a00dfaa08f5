/*
 * Serves as the start screen: it requests runtime permissions, copies a bundled asset folder to
 * external storage, and checks a server for a newer app version on a background thread. The check
 * result goes to handler on the main thread. If the server reports a different version and this
 * screen is on top, a dialog offers a download. Beginning then starts VersionService and a worker
 * thread running loadFile, which writes indoor.apk and reports through myhandler; myhandler
 * finally opens the package installer. The buttons open IndoorMapActivity with fixed request
 * values, or the settings screen.
 */
package com.qualatra.indoor;

import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.qualatra.indoor.common.CommonUtil;
import com.qualatra.indoor.common.HttpUtils;
import com.qualatra.indoor.indoor.IndoorMapActivity;
import com.qualatra.indoor.support.CheckVersionReq;
import com.qualatra.indoor.support.CheckVersionResp;
import com.qualatra.indoor.view.VersionService;
import com.qualatra.nimapapi.map.MapParam;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;

public class StartActivity extends Activity implements View.OnClickListener{
	
	/**
	 * Latest download percentage, set by myhandler from message 1; it is static, so all instances
	 * share it.
	 */
	public static int loading_process = 0;
	/**
	 * Set in onCreate; while it stays empty the version check thread does nothing.
	 */
	String versionName = "";
	private Button indoorBtn1;
	private Button indoorBtn2;
	private Button tv_setting;
	/**
	 * Copies an asset directory recursively into TargetDir, which must end with a separator
	 * because child paths are built by plain concatenation. An entry whose name contains a dot is
	 * treated as a file and overwritten; any other name is treated as a subdirectory. For example,
	 * sassetDir "a" with entry "b" recurses with "a/b" and TargetDir + "b/". An empty sassetDir
	 * means the asset root.
	 */
	public static void CopyAssets(Context ctx, String sassetDir, String TargetDir) {
		String[] fileList = null;
		try {
			fileList = ctx.getResources().getAssets().list(sassetDir);
		} catch (IOException e) {
			// If the listing cannot be read, nothing is copied.
			return;
		}

		File targetDir = new File(TargetDir);
		// A failed mkdirs is only logged; each file that then fails to open is caught inside the
		// loop.
		if (!targetDir.exists() && !targetDir.mkdirs()) {
			Log.d("zy", "ddddddddddd");
		}

		for (int i = 0; i < fileList.length; i++) {
			// This try wraps a single entry, so an IO failure is printed and the loop goes on to
			// the next entry.
			try {
				String fileName = fileList[i];
				if (fileName.contains(".")) {
					File file = new File(targetDir, fileName);
					if (file.exists()) {
						file.delete();
					}
					InputStream is = null;
					OutputStream os = null;
					try {
					if (sassetDir.length() != 0) {
						is = ctx.getAssets().open(sassetDir + "/" + fileName);
					} else {
						is = ctx.getAssets().open(fileName);
					}
					os = new FileOutputStream(file);
					byte[] buffer = new byte[1024];
					int length = 0;

					while ((length = is.read(buffer)) > 0) {
						os.write(buffer, 0, length);
					}

					} finally {
						// The nested finally closes the output stream even if closing the input
						// throws.
						try {
							if (is != null) {
								is.close();
							}
						} finally {
							if (os != null) {
								os.close();
							}
						}
					}
				} else {
					if (sassetDir.length() == 0) {
						CopyAssets(ctx, fileName, TargetDir + fileName + '/');
					} else {
						CopyAssets(ctx, sassetDir + "/" + fileName, TargetDir
								+ fileName + "/");
					}
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	
    /**
     * Returns true only when the top activity of the most recent task is this class. The update
     * dialog is shown only then.
     */
    final boolean isBackgroundRunning() {
        String className = StartActivity.class.getName();
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
        if(taskList.size()>0){
            if (taskList.get(0).topActivity.getClassName().equals(className)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }
	

	/**
	 * Runs on the main thread and receives the checkApkVersion result: 4 shows a network-failure
	 * toast, and 5 carries the response.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 4:
				CommonUtil.showToast(StartActivity.this, "网络不给力，请检查网络");
				break;
			case 5:
				final CheckVersionResp obj = (CheckVersionResp) msg.obj;
				final String downloadPath = obj.url;

				// Any difference between the two version strings prompts, not only a higher one;
				// local "1.2" against server "1.1" still offers the download.
				if (obj.returnCode == 1 && !obj.version.equals(versionName + "")) {
					String msgStr = "检测到新版本(v" + obj.version + ")，是否下载";
					if(isBackgroundRunning()){
						AlertDialog.Builder dialogBuild = new AlertDialog.Builder(StartActivity.this)
						.setTitle(msgStr)
						.setMessage(obj.summary)//设置 支持多行 的显示信息
						.setCancelable(false) //设置对话框 是否可由取消
						.setInverseBackgroundForced(false)
						.setPositiveButton("是", new DialogInterface.OnClickListener() {
							
							public void onClick(DialogInterface dialog, int which) {
								
								// The flag is true when external storage is not mounted; in that
								// case only a toast is shown.
								boolean isSDcardExit = !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
								if (isSDcardExit) {
									CommonUtil.showToast(StartActivity.this, "请打开SD卡..");
								} else {
									// With an empty URL the dialog just closes.
									if (!downloadPath.isEmpty()) {
										Beginning(downloadPath);
									}
								}
								
								dialog.cancel();
							}
						})
						.setNegativeButton("否", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						});
						
						dialogBuild.show();
					}
				} 
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Handles loadFile reports: 1 stores the percent, -1 shows a failure toast, and 2 launches the
	 * installer.
	 */
	private Handler myhandler = new Handler() {
		public void handleMessage(Message msg) {
			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {
				case 1:
					StartActivity.loading_process = msg.arg1;
					break;
				case -1:
					Bundle data = msg.getData();
					String error = data.getString("error");
					CommonUtil.showToastLong(StartActivity.this, "数据库加载失败");
					break;
				case 2:
					Intent installIntent = new Intent(Intent.ACTION_VIEW);
					installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// This path must match the file that loadFile writes.
					File apkfile = new File(Environment.getExternalStorageDirectory(), "indoor.apk");
					installIntent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
					startActivity(installIntent);
					break;
				default:
					break;
				}
			}

			super.handleMessage(msg);
		}
	};
	
	/**
	 * Called from the download thread; the message is handled on the thread that created
	 * myhandler.
	 */
	private void sendMsg(int what, int arg1) {
		Message message = new Message();
		message.what = what;
		message.arg1 = arg1;
		myhandler.sendMessage(message);
	}
	
	/**
	 * The download runs on a new thread, so the network reads stay off the main thread.
	 */
	public void Beginning(String downloadPath) {
		final String path = downloadPath;
		Intent findIntent0 = new Intent(StartActivity.this,VersionService.class);
		findIntent0.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startService(findIntent0);
		new Thread() {
			public void run() {
				loadFile(path);
			}
		}.start();
	}

	/**
	 * Runs on the worker thread started in onCreate and blocks on the HTTP call. A negative
	 * returnCode posts 4. Any other code posts 5, but handler acts only on returnCode 1.
	 */
	void checkApkVersion() {
		CheckVersionReq req = new CheckVersionReq();
		req.key = "YOUR_API_KEY";
		req.clientVersion = "";
		req.clientVersion += versionName;
		req.mac = CommonUtil.userinfo.mac;
		req.username = CommonUtil.userinfo.username;
		req.device = CommonUtil.userinfo.device;
		req.appVersion = CommonUtil.userinfo.appVersion;
		req.dpi = CommonUtil.userinfo.dpi;
		CheckVersionResp resp = HttpUtils.checkApkVersion(req);
		if (resp.returnCode < 0) {
			handler.sendEmptyMessage(4);
		} else { // 检查版本成功
			Message msg = Message.obtain();
			msg.what = 5;
			msg.obj = resp;
			handler.sendMessage(msg);
		}
	}

    @SuppressLint("NewApi")
    protected void checkPermission(int permsRequestCode, String[] permission){
    	if(permission == null) return;
    	// Below API 23 nothing is requested. Above it, only permissions not yet granted are
    	// requested, all in one call with the given code.
    	if (Build.VERSION.SDK_INT >= 23){
    		List<String> per = new ArrayList<String>();
    		for(String mPermission:permission){
    			int hasPermission = checkSelfPermission(mPermission);
    			if(hasPermission != PackageManager.PERMISSION_GRANTED){
    				per.add(mPermission);
    			}
    		}
    		if(per.size() > 0){
    			String[] toRequest = new String[per.size()];
    			per.toArray(toRequest);
    			requestPermissions(toRequest,permsRequestCode);
    		}
    	}
    }
    
	/**
	 * Replaces indoor.apk with the content at urlStr, reporting progress as message 1, success as
	 * 2 and any exception as -1. Connect and read timeouts are 10 and 60 seconds.
	 */
	public void loadFile(String urlStr){		
        File file = new File(Environment.getExternalStorageDirectory(), "indoor.apk");
        if(file.exists())
        {
           file.delete();
        }
        InputStream is = null;
        FileOutputStream outStream = null;
        try {
            URL uri = new URL(urlStr);
            URLConnection connection = uri.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(60000);
            // Identity encoding asks the server not to compress, so the content length matches the
            // bytes read.
            connection.setRequestProperty("Accept-Encoding", "identity");
            int max_total = connection.getContentLength();//从而获取要下载的文件的大小
            is = connection.getInputStream();
            byte[] buffer = new byte[1024];
            int curr_process = 0;
            int total_read = 0;
            outStream = new FileOutputStream(file);
            while (true)
            {
                if ((curr_process = is.read(buffer)) == -1)
                {
                    break;
                }
                else
                {
                	outStream.write(buffer, 0, curr_process);
                	total_read += curr_process;
	                // 100L makes the product a long before the division; e.g. 512000 of 1024000
	                // bytes gives 50.
	                int percent_curr_process = (int) (total_read * 100L / max_total);
	                sendMsg(1, percent_curr_process);
                }
            }  
            sendMsg(2, 0);
        }
        catch (Exception e)
        {          
            e.printStackTrace();
            sendMsg(-1, 0);
        }
        finally
        {
            // closeQuietly ignores null streams and close errors, so a partly opened download
            // still cleans up.
            IOUtils.closeQuietly(outStream);
            IOUtils.closeQuietly(is);
        }
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A launch carrying BROUGHT_TO_FRONT finishes at once and skips all setup.
		if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0){
			finish();
		}else{
			setContentView(R.layout.nav_start);
			checkPermission(1, new String[] { permission.ACCESS_FINE_LOCATION, permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE, permission.READ_PHONE_STATE,
					permission.ACCESS_COARSE_LOCATION, permission.MOUNT_UNMOUNT_FILESYSTEMS, permission.GET_TASKS});
					indoorBtn1 = (Button)findViewById(R.id.indoorBtn1);
					indoorBtn1.setOnClickListener(this);
					indoorBtn2 = (Button)findViewById(R.id.indoorBtn2);
					indoorBtn2.setOnClickListener(this);
				    tv_setting = (Button) findViewById(R.id.tv_setting);
					tv_setting.setOnClickListener(this);
					PackageManager manager = this.getPackageManager();
					try {
						versionName = manager.getPackageInfo(this.getPackageName(), 0).versionName; // 获取版本号
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
					// checkApkVersion does network work, so it runs here and not on the main
					// thread; versionName has already been set above.
					new Thread() {
						public void run() {
							if (!versionName.isEmpty()) {
								checkApkVersion();
							}
						}
					}.start();
			    	// The copy runs synchronously on the main thread between show and dismiss.
			    	ProgressDialog pd = new ProgressDialog(this); 
					pd.show();
					// The target ends with "/" as CopyAssets requires.
					CopyAssets(getApplicationContext(), "mht_bl", Environment.getExternalStorageDirectory()+"/lebosmartpark/localmap/mht_bl/");
					pd.dismiss();
		}
	}
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels VersionService's notification with id 0 if its manager exists, then stops the
        // service.
        if(null != VersionService.notificationMrg){
			VersionService.notificationMrg.cancel(0);
		}
    	Intent stopIntent = new Intent(StartActivity.this,VersionService.class);
		stopService(stopIntent);    
    }
    
    /**
     * When a map instance exists, the intent gets CLEAR_TOP and starts only if
     * MapParam.Map_Destoryed is set; otherwise a retry toast is shown. With no instance, the
     * intent always starts.
     */
    public void openRequestMap(String reqCityId,String reqIndoorId,String mid,String name,String spaceName,String isNew) {
		Intent intent = new Intent(StartActivity.this,IndoorMapActivity.class);
		
		if(IndoorMapActivity.getMapInstance() != null)//被加载了
		{
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		}
		intent.putExtra("reqCityId", reqCityId);
		intent.putExtra("reqIndoorId", reqIndoorId);
		intent.putExtra("mid", mid);
		intent.putExtra("reqName", name);
		intent.putExtra("reqSpaceName", spaceName);
		intent.putExtra("reqType", isNew);
		
		if(IndoorMapActivity.getMapInstance()!=null)
		{
			if(MapParam.Map_Destoryed)
			{
				startActivity(intent);
			}
			else
			{
					CommonUtil.showToast(this, "请稍后重试！");
			}
		}
		else
		{
			startActivity(intent);
		}
		
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.indoorBtn1) {
			openRequestMap("330000", "330009", "-1", "杭州星光百货", "", "");
		} else if (v.getId() == R.id.indoorBtn2) {
			openRequestMap("330000", "430003", "-1", "芯城科技园", "", "");
		} else if (v.getId() == R.id.tv_setting) {
			startActivity(new Intent(this, SetIpAddressActivity.class));
		}
	}
}
