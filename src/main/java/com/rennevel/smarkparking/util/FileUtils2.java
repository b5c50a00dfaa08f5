/*
 * Offers file-system helpers: recursive size totals, byte counts as KB/MB/GB/TB text, extraction
 * of a zip from the app's assets, recursive deletion, and single-path checks. Failures are printed
 * and swallowed, so callers see only partial results.
 */
package com.rennevel.smarkparking.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.IOUtils;

public class FileUtils2 {

	public FileUtils2() {
	}

	/**
	 * 取得文件夹大小
	 */
	public static long getFolderSize(File f) {
		long size = 0;
		try {
			// listFiles returns null for a non-directory or on an I/O error. The exception that
			// follows is caught, and the size counted so far in this call is returned.
			File flist[] = f.listFiles();
			for (int i = 0; i < flist.length; i++) {
				if (flist[i].isDirectory()) {
					size = size + getFolderSize(flist[i]);
				} else {
					size = size + flist[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	/**
	 * 将字节数转化为带单位的大小
	 */
	public static String formatSize(double size) {
		// Sizes under 1024 bytes print as "0KB". Each step divides by 1024, and the first unit
		// whose value is under 1024 is rounded half up to two places: 1536 bytes gives "1.50KB".
		double kiloByte = size / 1024;
		if (kiloByte<1) {
			return "0KB";
		}

		double megaByte = kiloByte / 1024;
		if (megaByte < 1) {
			BigDecimal result2 = new BigDecimal(Double.toString(kiloByte));
			return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "KB";
		}

		double gigaByte = megaByte / 1024;
		if (gigaByte < 1) {
			BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
			return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "MB";
		}

		double teraBytes = gigaByte / 1024;
		if (teraBytes < 1) {
			BigDecimal result2 = new BigDecimal(Double.toString(gigaByte));
			return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "GB";
		}
		BigDecimal result4 = new BigDecimal(teraBytes);
		return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
				+ "TB";
	}

	public static void unzipAssets(Context context, String zipName,
			String targetDirName) {
		File file = new File(targetDirName);
		if (!file.exists()) {
			file.mkdirs();
		}

		ZipInputStream inZip = null;
		try {
			inZip = new ZipInputStream(context.getAssets().open(
					zipName));
			ZipEntry zipEntry = inZip.getNextEntry();

			// One 1 MiB buffer is reused for every entry. Each inner read loop stops at the end of
			// the current entry, and getNextEntry then moves on.
			byte[] buff = new byte[1024 * 1024 * 1];
			int len = 0;
			while (zipEntry != null) {
				if (!zipEntry.isDirectory()) {
					File subFile = new File(targetDirName + File.separator
							+ zipEntry.getName());
					subFile.createNewFile();

					FileOutputStream outZip = new FileOutputStream(subFile);
					try {
						while ((len = inZip.read(buff)) > 0) {
							outZip.write(buff, 0, len);
						}
					} finally {
						outZip.close();
					}
				} else {
					// Entry names are joined directly under targetDirName, and mkdir creates only
					// the last path level.
					new File(targetDirName + File.separator + zipEntry.getName()).mkdir();
				}
				zipEntry = inZip.getNextEntry();
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IOUtils.closeQuietly(inZip);
		}

	}

	public static void deleteFile(String urlPath, boolean deleteFile) {
		if (TextUtils.isEmpty(urlPath)) {
			return;
		}

		try {
			File file = new File(urlPath);

			if (file.isDirectory()) {
				File[] files = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					// Children are always deleted. The deleteFile flag decides only whether
					// urlPath itself is removed, so false empties a directory but keeps it; a
					// directory is removed only once it is empty.
					deleteFile(files[i].getAbsolutePath(), true);
				}
			}

			if (deleteFile) {
				if (file.isDirectory()) {
					if (file.listFiles().length == 0) {
						file.delete();
					}
				} else {
					file.delete();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean fileExists(String urlPath) {
		File file = new File(urlPath);
		return file.exists();
	}


	public static boolean makeDirectory(String strFile) {
		File file = new File(strFile);
		// mkdir creates one level only and returns false if the directory exists or a parent is
		// missing.
		return file.mkdir();
	}
}
