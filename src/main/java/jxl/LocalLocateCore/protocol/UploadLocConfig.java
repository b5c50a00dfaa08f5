/*
 * Holds the upload settings: whether to share positions, the interval in milliseconds, and the
 * server host, port and URL built from them.
 */
package jxl.LocalLocateCore.protocol;

public class UploadLocConfig {
	public boolean NeedUploadLoc = true;
	public int UploadTimeThreshold = 5000;
	public String Ip = System.getProperty("indoor.upload.host", "127.0.0.1");
	public int Port = Integer.getInteger("indoor.upload.port", 18080);
	public String ServerURL = "http://" + Ip + ":" + Port
			+ "/LocatePositionServer/uploadOfflinePosition";

	// 第1个参数表示用户的隐私设置情况,选择共享则设置为true,选择不共享则为false
	// 第2个参数表示上传定位结果的频率,单位为s,为10则表示10秒上传一次定位结果
	// 第3个参数表示上传定位结果的服务器IP地址
	// 第4个参数表示上传定位结果的服务器端口号
	// 参考格式：UploadLocConfig.setConfig(true, 10, "203.0.113.27", 1235);
	public void setConfig(boolean needUpload, int time_threshold,
			String server_ip, int server_port) {
		NeedUploadLoc = needUpload;
		// When uploading is turned off, only the flag changes; the old interval, host, port and
		// URL stay as they were.
		if (NeedUploadLoc == true) {
			// Seconds become milliseconds, so 10 gives 10000, and ServerURL is then rebuilt from
			// the new host and port.
			UploadTimeThreshold = time_threshold * 1000;
			Ip = server_ip;
			Port = server_port;
			ServerURL = "http://" + Ip + ":" + Port
					+ "/LocatePositionServer/uploadOfflinePosition";
		}
	}
}
