/*
 * Static helpers that manage on-disk indoor map and radio data under the app path's mht_bl tree.
 * Map files go in mapdata/<city>/<indoorId>, radio files in location/<city>/<indoorId>/radio, and
 * style files in mapdata/style. A typical update runs checkVersion, which sends the locally stored
 * version strings, then download, which fetches and extracts zip archives, moves style files out
 * of the map folder and records the new versions. The path getters create their directories as a
 * side effect, so even read-only queries can leave empty folders behind. Small text files hold the
 * versions and the city's mid-to-indoorId table, read and written as whole UTF-8 strings.
 */
package com.qualatra.indoor.indoordata;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.qualatra.indoor.common.CommonUtil;
import com.qualatra.indoor.common.HttpUtils;
import com.qualatra.indoor.support.DownloadProgress;
import com.qualatra.indoor.support.IndoorIdObject;
import com.qualatra.indoor.support.IndoorIdResp;
import com.qualatra.indoor.support.Mxy;
import com.qualatra.indoor.support.VersionRequest;
import com.qualatra.indoor.support.VersionResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.IOUtils;

public class IndoorHelper {

	/**
	 * 递归文件或文件目录
	 * 
	 * @param file
	 */
	public static void RecursionDeleteFile(File file) {
		// A plain file is deleted directly; the log line appears only when the delete succeeds,
		// and a failed delete is silent.
		if (file.isFile()) {
			if (file.delete()) {
				CommonUtil.log("delete file:" + file.getName());
			}
			return;
		}

		// A directory is emptied depth-first before it deletes itself, since File.delete cannot
		// remove a non-empty directory; a null listFiles result is treated like an empty folder.
		if (file.isDirectory()) {
			File[] childFile = file.listFiles();
			if (childFile == null || childFile.length == 0) {
				if (file.delete()) {
					CommonUtil.log("delete file:" + file.getName());
				}
				return;
			}
			for (File f : childFile) {
				RecursionDeleteFile(f);
			}
			if (file.delete()) {
				CommonUtil.log("delete file:" + file.getName());
			}
		}
	}

	/**
	 * 检查地图版本，无版本升级，有则升级
	 *
	 * @param context
	 * @param city
	 * @param indoorId
	 * @return
	 */
	public static VersionResponse checkVersion(Context context, String city,
			String mid, String indoorId, String fmtWifiVer, String fmtGeoVer) {
		// Builds the request from the shared user info plus the local map and radio version
		// strings; a missing version file is sent as an empty string.
		VersionRequest verReq = new VersionRequest();
		verReq.key = "YOUR_API_KEY";
		verReq.mid = mid;
		verReq.mac = CommonUtil.userinfo.mac;
		verReq.username = CommonUtil.userinfo.username;
		verReq.device = CommonUtil.userinfo.device;
		verReq.appVersion = CommonUtil.userinfo.appVersion;
		verReq.dpi = CommonUtil.userinfo.dpi;
		try {
			// A blank or non-numeric indoorId becomes -1, so "" and "12a" both send -1, while
			// "305" sends 305.
			if (!CommonUtil.isBlank(indoorId)) {
				verReq.indoorId = Integer.parseInt(indoorId);
			} else {
				verReq.indoorId = -1;
			}
		} catch (Exception e) {
			verReq.indoorId = -1;
			e.printStackTrace();
		}
		// These reads go through the path getters, which may create the map and radio folders if
		// they are missing.
		verReq.mapver = getMapVersion(context, city, indoorId);
		verReq.wifiver = getRaidoVersion(context, city, indoorId);
		verReq.fmtGeoVer = fmtGeoVer;
		verReq.fmtWifiVer = fmtWifiVer;
		return HttpUtils.checkMapVersion(verReq);
	}

	/**
	 * copy文件
	 * 
	 * @param resPath
	 * @param destPath
	 * @return
	 */
	public static Boolean copyFile(String resPath, String destPath) {
		// Acts as a move: the destination is recreated, the source bytes are copied, then the
		// source is deleted. A missing source returns true without touching the destination, and
		// any exception returns false.
		try {
			File file = new File(resPath);
			if (file.exists()) {
				File destFile = new File(destPath);
				if (destFile.exists()) {
					destFile.delete();
				}
				destFile.createNewFile();

				InputStream myInput;
				myInput = new FileInputStream(resPath);
				try {
					FileOutputStream myOutput = new FileOutputStream(destPath);
					try {
						byte[] buffer = new byte[1444];
						int length;
						while ((length = myInput.read(buffer)) != -1) {
							myOutput.write(buffer, 0, length);
						}
					} finally {
						myOutput.close();
					}
				} finally {
					myInput.close();
				}
				// Deleting the source here is what makes copyStyleFile remove style files from the
				// map folder.
				file.delete();
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * copy 样式文件样式文件copy至地图数据目录
	 *
	 * @param context
	 * @param city
	 * @param indoorId
	 * @return
	 */
	public static Boolean copyStyleFile(Context context, String city,
			String indoorId) {
		// Returns false when the map folder can't be listed, or at the first style file that fails
		// to move; files moved before that stay moved.
		Boolean bret = true;
		File mapfile = new File(getMapPath(context, city, indoorId));
		File[] mapChild = mapfile.listFiles();
		if (mapChild == null) {
			bret = false;
		} else {
			for (int i = 0; i < mapChild.length; i++) {
				File mychild = mapChild[i];
				// Any regular file whose path contains .style.dat is moved into the shared
				// mapdata/style folder under its own name, replacing an older copy there.
				if (mychild.isFile() && mychild.getPath().contains(".style.dat")) {
					String castylePath = mychild.getPath();
					String name = mychild.getName();
					String styleFilePath = CommonUtil.getAppPath(context)
							+ File.separator + "mht_bl" + File.separator
							+ "mapdata" + File.separator + "style"
							+ File.separator + name;
					if (!copyFile(castylePath, styleFilePath)) {
						bret = false;
						break;
					}
				}
			}
		}
		return bret;
	}

	/**
	 * 下载解压视图，wifi地图
	 * 
	 * @param handler
	 * @param resp
	 * @return
	 */
	public static boolean download(Context context, Handler handler,
			VersionResponse resp, String city, String indoorId) {
		// mapdown and radiodown start true, so a part with no URL counts as succeeded; the result
		// is true only when the style move worked and both attempted downloads succeeded.
		boolean bret = false;
		boolean mapdown = true;
		boolean radiodown = true;
		DownloadProgress downloadprogress = new DownloadProgress();
		downloadprogress.curprogress = 0;
		downloadprogress.totalLength = 0;
		// 先累计总大小，用于计算整体进度
		if (!CommonUtil.isBlank(resp.mapurl)) {
			downloadprogress.totalLength += resp.geoSize;
		}
		if (!CommonUtil.isBlank(resp.wifiurl)) {
			downloadprogress.totalLength += resp.wifiSize;
		}
		// Both downloads share one DownloadProgress, so the radio zip continues the percentage
		// where the map zip stopped; with geoSize 3000 and wifiSize 1000 the map ends at 75.
		if (!CommonUtil.isBlank(resp.mapurl)) {
			mapdown = downloadZip(handler, downloadprogress, resp.mapurl,
					getMapPath(context, city, indoorId));
		}
		if (!CommonUtil.isBlank(resp.wifiurl)) {
			String radiopath = getRadioPath(context, city, indoorId);
			// The radio zip is extracted one level above the radio folder, so
			// .../location/bj/12/radio becomes .../location/bj/12.
			int index = radiopath.lastIndexOf("/radio");
			radiodown = downloadZip(handler, downloadprogress, resp.wifiurl,
					radiopath.substring(0, index));
		}
		// Version files are written only after the style move succeeds and only for a part whose
		// own download succeeded, so a failed part keeps its old version for the next
		// checkVersion.
		if (copyStyleFile(context, city, indoorId)) {
			if (!CommonUtil.isBlank(resp.mapurl) && mapdown) {
				writeMapVersion(context, city, indoorId, resp.mapver);
			}
			if (!CommonUtil.isBlank(resp.wifiurl) && radiodown) {
				writeRadioVersion(context, city, indoorId, resp.wifiver);
			}
			if (mapdown && radiodown)
				bret = true;
		}

		return bret;
	}

	/**
	 * 下载解压压缩包的方法
	 * 
	 * @param handler
	 * @param downloadprogress
	 * @param url
	 * @param targetPath
	 * @return
	 */
	public static boolean downloadZip(Handler handler,
			DownloadProgress downloadprogress, String url, String targetPath) {
		// Streams the URL into a temp file inside targetPath and reports progress as handler
		// messages with what 4 and arg1 the overall percent. It then extracts the temp file into
		// targetPath and deletes it. Any exception returns false, and an extraction failure leaves
		// the temp file in place.
		boolean bret = false;
		File file = new File(targetPath);
		if (!file.exists()) {
			file.mkdirs();
		}
		try {
			URL myurl = new URL(url);
			URLConnection conn = myurl.openConnection();
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(60 * 1000);
			// Asks for the body as sent, without transparent compression, so the counted bytes
			// line up with the sizes added to totalLength.
			conn.setRequestProperty("Accept-Encoding", "identity");
			InputStream is = conn.getInputStream();
			try {
			byte[] buffer = new byte[1024 * 1024];
			int len = 0;
			File temp = new File(targetPath + File.separator + "temp");
			temp.createNewFile();
			FileOutputStream fos = new FileOutputStream(temp);
			try {
			while ((len = is.read(buffer)) > 0) {
				fos.write(buffer, 0, len);
				// curprogress is cumulative across the calls that share this object; with
				// totalLength 4000 and 1000 bytes read so far, 1000*100/4000 gives arg1 25.
				downloadprogress.curprogress += len;
				int progress = 0;
				progress = (int) Math.round((double) (downloadprogress.curprogress * 100l
						/ downloadprogress.totalLength));
				Message message = handler.obtainMessage();
				message.arg1 = progress;
				message.what = 4;
				handler.sendMessage(message);
			}
			} finally {
				fos.close();
			}
			// The temp file is fully written and closed before extraction reads it back.
			try {
				FileInputStream is2 = new FileInputStream(temp);
				loadZip(is2, targetPath);
				is2.close();
				temp.delete();
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
			} finally {
				is.close();
			}
			bret = true;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return bret;
	}

	/**
	 * 获取城市对应文件路径
	 * 
	 * @param context
	 * @param city
	 * @return
	 */
	public static String getCityPath(Context context, String city) {
		// Creates the city folder when it is missing and returns its path without a trailing
		// separator.
		String path = CommonUtil.getAppPath(context) + File.separator + "mht_bl"
				+ File.separator + "mapdata" + File.separator + city;
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
		return path;
	}

	/**
	 * 通过楼层号得到楼层名称
	 * 
	 * @param number
	 * @return
	 */
	public static String getFloorNameByNum(int number) {
		// Negative numbers become B names and all others F names: -2 gives B2, 0 gives F0, 3 gives
		// F3.
		String floorname = "";
		if (number < 0) {
			floorname = "B" + Math.abs(number);
		} else {
			floorname = "F" + number;
		}
		return floorname;
	}

	/**
	 * 通过mid获取indoorid
	 * 
	 * @param context
	 * @param city
	 * @param mid
	 * @return
	 */
	public static String getIndoorIdByMid(Context context, String city,
			String mid) {
		// Looks up mid in the city's BuildingIdInfo.json table and returns the first matching
		// indoorId as a string, or null when the file is blank or has no match. The file is
		// created empty if absent, and getCityPath creates the city folder first.
		String path = getCityPath(context, city) + File.separator
				+ "BuildingIdInfo.json";
		File file = new File(path);

		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		String json = readJsonFile(path);
		if (!CommonUtil.isBlank(json)) {
			IndoorIdResp resp=new IndoorIdResp();
			resp = CommonUtil.gson.fromJson(json, IndoorIdResp.class);
			if (resp != null && resp.indoorids != null) {
				for (int i = 0; i < resp.indoorids.size(); i++) {
					IndoorIdObject obj = resp.indoorids.get(i);
					if (obj.mid.equals(mid)) {
						return obj.indoorId + "";
					}
				}
			}
		}
		return null;
	}

	/**
	 * 获取详细路径
	 *
	 * @param context
	 * @param city
	 * @param indoorId
	 * @return
	 */
	public static String getMapPath(Context context, String city,
			String indoorId) {
		// The folder is created only for a non-blank indoorId; with a blank one the returned path
		// ends in a separator and nothing is made.
		String path = CommonUtil.getAppPath(context) + File.separator + "mht_bl"
				+ File.separator + "mapdata" + File.separator + city
				+ File.separator + indoorId;
		File file = new File(path);

		if (!file.exists() && !CommonUtil.isBlank(indoorId)) {
			file.mkdirs();
		}
		return path;
	}

	/**
	 * 获取地图版本号
	 *
	 * @param context
	 * @param city
	 * @param indoorId
	 * @return
	 */
	public static String getMapVersion(Context context, String city,
			String indoorId) {
		String path = getMapPath(context, city, indoorId) + File.separator
				+ "map.version";
		return readJsonFile(path);
	}

	/**
	 * 获取详细路径
	 * 
	 * @param context
	 * @param city
	 * @param indoorId
	 * @return
	 */
	public static String getRadioPath(Context context, String city,
			String indoorId) {
		// Follows the same creation rule as getMapPath; the returned path always ends in radio,
		// which download relies on when it cuts back to the parent folder.
		String path = CommonUtil.getAppPath(context) + File.separator + "mht_bl"
				+ File.separator + "location" + File.separator + city
				+ File.separator + indoorId + File.separator + "radio";
		File file = new File(path);
		if (!file.exists() && !CommonUtil.isBlank(indoorId)) {
			file.mkdirs();
		}
		return path;
	}

	/**
	 * 获取radio版本号
	 *
	 * @param context
	 * @param city
	 * @param indoorId
	 * @return
	 */
	public static String getRaidoVersion(Context context, String city,
			String indoorId) {
		String path = getRadioPath(context, city, indoorId) + File.separator
				+ "radio.version";
		return readJsonFile(path);
	}

	/**
	 * 检测地图文件是否存在
	 * 
	 * @param context
	 * @param city
	 * @param indoorId
	 * @return
	 */
	public static boolean isMapExist(Context context, String city,
			String indoorId) {
		// index.dat in the map folder is the marker that map data is present; the call itself may
		// create an empty map folder.
		String path = getMapPath(context, city, indoorId) + File.separator
				+ "index.dat";
		File file = new File(path);
		return file.exists();
	}

	/**
	 * 检测radio文件是否存在
	 * 
	 * @param context
	 * @param city
	 * @param indoorId
	 * @return
	 */
	public static boolean isRadioExist(Context context, String city,
			String indoorId) {
		// list1.pkg in the radio folder is the marker that radio data is present.
		String path = getRadioPath(context, city, indoorId) + File.separator
				+ "list1.pkg";
		File file = new File(path);
		return file.exists();
	}

	/**
	 * 加载文件并且解压
	 * 
	 * @param in
	 * @param file
	 */
	public static void loadZip(InputStream in, String file) throws IOException {
		// Extracts every entry of the zip stream under the folder named by file, creating that
		// folder first, and skips entries whose resolved path falls outside it. Any failure is
		// rethrown as IOException, and the zip stream, and with it in, is closed either way.
		File folder = new File(file);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		ZipInputStream zin = null;
		File myfFile;
		try {
			zin = new ZipInputStream(in);
			ZipEntry entry = zin.getNextEntry();
			byte[] buffer = new byte[1024 * 1024];
			int len = 0;
			while (entry != null) {
				myfFile = new File(file + File.separator + entry.getName());
				if (!isInsideFolder(folder, myfFile)) {
					entry = zin.getNextEntry();
					continue;
				}
				// Directory entries use mkdir, which creates one level only; a file entry
				// overwrites an existing file of the same name.
				if (entry.isDirectory()) {
					myfFile.mkdir();
				} else {
					myfFile.createNewFile();

					FileOutputStream fos = new FileOutputStream(myfFile);
					try {
						// The zip stream reports end of data at the end of the current entry, so
						// this loop copies exactly one entry into its file.
						while ((len = zin.read(buffer)) > 0) {
							fos.write(buffer, 0, len);
						}
					} finally {
						fos.close();
					}
				}
				entry = zin.getNextEntry();
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw new IOException(e);
		} finally {
			IOUtils.closeQuietly(zin);
		}
	}

	/**
	 * Compares canonical paths so that .. segments and links are resolved first. The separator is
	 * appended to the base so that with base /data/map, /data/map2/x is not inside while
	 * /data/map/x is.
	 */
	private static boolean isInsideFolder(File folder, File child)
			throws IOException {
		String base = folder.getCanonicalPath();
		String path = child.getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base
				+ File.separator;
		return path.equals(base) || path.startsWith(prefix);
	}

	/**
	 * Reads the whole file as UTF-8 text one char at a time, with no JSON parsing. A missing file
	 * gives the empty string, and a read error gives whatever was read before it, so callers
	 * cannot tell a partial read from a full one.
	 */
	public static String readJsonFile(String filename) {
		String res = "";
		File file = new File(filename);
		if (!file.exists()) {
			return res;
		}
		StringBuffer buffer = new StringBuffer();
		FileInputStream inputStream = null;
		InputStreamReader inputStreamReader = null;
		try {
			inputStream = new FileInputStream(file);
			inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
			int i = -1;
			while ((i = inputStreamReader.read()) > -1) {
				buffer.append((char) i);
			}
		} catch (Exception e) {
			// 读取失败时返回已读取的内容
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (inputStreamReader != null) {
				try {
					inputStreamReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		res = buffer.toString();
		return res;

	}

	/**
	 * Parses location/<city>/<indoorId>/radiometa.json into an Mxy; a missing or blank file yields
	 * a default-constructed Mxy rather than null.
	 */
	public static Mxy readJsonXy(Context context, String city, String indoorId) {
		String path = CommonUtil.getAppPath(context) + File.separator + "mht_bl"
				+ File.separator + "location" + File.separator + city
				+ File.separator + indoorId + File.separator + "radiometa.json";
		Mxy xyrange = new Mxy();
		String json = readJsonFile(path);
		if (!CommonUtil.isBlank(json)) {
			xyrange = CommonUtil.gson.fromJson(json, Mxy.class);
		}
		return xyrange;
	}

	/**
	 * Replaces the file's content with the string's UTF-8 bytes and creates the file if needed;
	 * errors are only printed, so callers get no signal that a write failed.
	 */
	public static void writeJsonFile(String jsonstr, String filename) {
		FileOutputStream out = null;
		try {
			File file = new File(filename);
			if (!file.exists()) {
				file.createNewFile();
			}
			out = new FileOutputStream(file, false);
			byte[] data = jsonstr.getBytes("UTF-8");
			out.write(data);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 更新map版本号
	 *
	 * @param context
	 * @param city
	 * @param indoorId
	 * @param version
	 */
	public static void writeMapVersion(Context context, String city,
			String indoorId, String version) {
		// The version string is stored verbatim, and getMapVersion reads it back unchanged.
		String path = getMapPath(context, city, indoorId) + File.separator
				+ "map.version";
		writeJsonFile(version, path);
	}

	/**
	 * 更新mid与indoorId映射
	 *
	 * @param context
	 * @param city
	 * @param obj
	 */
	public static void writeMidByIndoorId(Context context, String city,
			IndoorIdObject obj) {
		// Does a read-modify-write of the city's BuildingIdInfo.json table; an empty file gives a
		// null parse result and starts a new table.
		String path = getCityPath(context, city) + File.separator
				+ "BuildingIdInfo.json";

		File file = new File(path);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		String json = readJsonFile(path);
		IndoorIdResp resp = new IndoorIdResp();
		resp = CommonUtil.gson.fromJson(json, IndoorIdResp.class);
		if (resp == null) {
			resp = new IndoorIdResp();
		}
		if (resp.indoorids == null) {
			resp.indoorids = new ArrayList<IndoorIdObject>();
		}
		boolean isExist = false;
		// Every entry with obj's indoorId takes its mid, and every entry with obj's mid takes its
		// indoorId; obj is appended only when nothing matched. A table holding {mid A, id 1}
		// updated with {mid B, id 1} ends as {mid B, id 1}.
		for (int i = 0; i < resp.indoorids.size(); i++) {
			IndoorIdObject obj1 = resp.indoorids.get(i);
			if (obj1.indoorId == obj.indoorId) {
				obj1.mid = obj.mid;
				isExist = true;
			}
			if (obj1.mid.equals(obj.mid)) {
				obj1.indoorId = obj.indoorId;
				isExist = true;
			}
		}
		if (!isExist) {
			resp.indoorids.add(obj);
		}
		writeJsonFile(CommonUtil.gson.toJson(resp), path);
	}

	/**
	 * 更新radio版本号
	 * 
	 * @param context
	 * @param city
	 * @param indoorId
	 * @param version
	 */
	public static void writeRadioVersion(Context context, String city,
			String indoorId, String version) {
		String path = getRadioPath(context, city, indoorId) + File.separator
				+ "radio.version";
		writeJsonFile(version, path);
	}
}
