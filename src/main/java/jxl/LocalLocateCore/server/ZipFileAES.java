/*
 * Extracts every entry of an AES-encrypted zip archive into a destination folder with one
 * password, creating folders as needed. Entry names are read as GBK and their backslashes become
 * slashes. An entry whose resolved path would fall outside the destination is skipped. IO and
 * format errors are printed and then swallowed, so the method returns normally, and the archive is
 * closed if it was opened.
 */
package jxl.LocalLocateCore.server;

import de.idyl.winzipaes.AesZipFileDecrypter;
import de.idyl.winzipaes.impl.AESDecrypterBC;
import de.idyl.winzipaes.impl.ExtZipEntry;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.zip.DataFormatException;

import org.apache.commons.io.FileUtils;

public class ZipFileAES {
	public static void unzip(String zipFile, String dest, String passwd) {
		File directory = new File(dest);
		if (!directory.exists()) {
			directory.mkdirs();
		}
		AesZipFileDecrypter zFile = null;
		final String encoding = "GBK";
		AESDecrypterBC decrypter = new AESDecrypterBC();
		try {
			zFile = new AesZipFileDecrypter(new File(zipFile), decrypter);
			// charset is set through the class rather than an instance, so this setting applies
			// beyond this one decrypter.
			AesZipFileDecrypter.charset = encoding;
			final File base = new File(dest + File.separator);
			List<ExtZipEntry> list = zFile.getEntryList();
			ExtZipEntry file = null;
			Iterator<ExtZipEntry> iterator = list.iterator();
			while (iterator.hasNext()) {
				file = (ExtZipEntry) iterator.next();
				final String fileName = file.getName().replace('\\', '/');
				// Keeps everything up to and including the last separator; a top-level name gives
				// an empty string.
				final String directoryName = fileName.substring(0,
						fileName.lastIndexOf(File.separator) + 1);
				File target = new File(dest + File.separator + fileName);
				// Canonical paths resolve ".." and links, so a name such as ../x that lands above
				// dest is skipped rather than written.
				if (!isInside(base, target)) {
					continue;
				}
				File fi = new File(dest, directoryName);
				if (!fi.exists()) {
					FileUtils.forceMkdir(fi);
				}
				zFile.extractEntry(file, target, passwd);
			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (DataFormatException e) {
			e.printStackTrace();
		} finally {
			try {
				// 打开失败时没有可关闭的对象
				if (zFile != null) {
					zFile.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Returns true when target is base itself or lies beneath it; the added trailing separator
	 * stops a sibling such as /data/out2 from passing for /data/out.
	 */
	private static boolean isInside(File base, File target) throws IOException {
		String basePath = base.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		if (targetPath.equals(basePath)) {
			return true;
		}
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		return targetPath.startsWith(basePath);
	}

}
