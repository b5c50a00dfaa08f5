import de.idyl.winzipaes.AesZipFileEncrypter;
import de.idyl.winzipaes.impl.AESEncrypterBC;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes the sample indoor data, assets/mht_bl.zip: building 430003 (芯城科技园, city 330000) with
 * floors F1 and F2, the map scene for the NIMap2D stand-in (mapdata/.../index.dat), Wi-Fi
 * fingerprints as AES zips for LocalServer (location/.../radio), radiometa.json and the beacon
 * graph for LocateBT (ble.graph). Map coordinates are Web Mercator metres around 120.21E 30.21N;
 * the floor plan is 60 x 40 m, fingerprints use 0.1 m survey pixels from its top left corner.
 * Run: java -cp winzipaes-1.0.1.jar:bcprov-jdk16-1.45.jar tools/indoor-data/MakeIndoorData.java src/main/assets
 */
public class MakeIndoorData {
	static final double R = 6378137, X0 = R * Math.toRadians(120.21),
			Y0 = R * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(30.21) / 2));
	static final String CITY = "330000", ID = "430003", PASSWORD = "indoor-sample-pkg";
	static final String[][] SHOPS = { { "星巴克", "0101", "优衣库", "0201", "屈臣氏", "0301", "肯德基", "0101", "服务台", "0301" },
			{ "海底捞", "0101", "太平鸟", "0201", "电影院", "0301", "书店", "0301", "耐克", "0201" } };
	/** Access points: floor, x, y; their BSSIDs end in the AP id. */
	static final double[][] APS = { { 1, 5, 30 }, { 1, 30, 10 }, { 1, 55, 30 }, { 2, 5, 10 }, { 2, 30, 30 }, { 2, 55, 10 } };

	public static void main(String[] args) throws IOException {
		Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
		String map = "mht_bl/mapdata/" + CITY + "/" + ID + "/", loc = "mht_bl/location/" + CITY + "/" + ID + "/";
		files.put(map + "index.dat", text(scene()));
		files.put(map + "map.version", text("1.0"));
		files.put(loc + "radiometa.json", text(String.format("{\"pixelLeftTopX\":%.3f,\"pixelLeftTopY\":%.3f,"
				+ "\"widthPerPixel\":0.1,\"heightPerPixel\":0.1,\"coordType\":\"0\"}", X0, Y0 + 40)));
		files.put(loc + "ble.graph", text(graph()));
		files.put(loc + "radio/radio.version", text("1.0"));
		StringBuilder macs = new StringBuilder(), sampling = new StringBuilder();
		for (int i = 1; i <= APS.length; i++) {
			macs.append(i).append('\t').append(String.format("c8:3a:35:00:00:%02x", i)).append('\n');
		}
		files.put(loc + "radio/list1.pkg", pkg("list1.dat", macs.toString()));
		for (int f = 1; f <= 2; f++) {
			StringBuilder blocks = new StringBuilder();
			for (int b = 1; b <= 3; b++) {
				blocks.append(b).append('\t').append((20 * b - 10) * 10).append('\t').append(200).append('\n');
				StringBuilder prints = new StringBuilder();
				for (double x = 20 * b - 17.5; x < 20 * b; x += 5) {
					for (double y : new double[] { 5, 12, 20, 28, 35 }) {
						prints.append(fingerprint(f, x, y));
					}
				}
				files.put(loc + "radio/F" + f + "/" + b + ".pkg", pkg(b + ".dat", prints.toString()));
				for (double x = 20 * b - 15; x < 20 * b; x += 10) {
					for (double y : new double[] { 8.5, 20, 31.5 }) {
						sampling.append(fingerprint(f, x, y));
					}
				}
			}
			files.put(loc + "radio/F" + f + "/block.pkg", pkg("block.dat", blocks.toString()));
		}
		files.put(loc + "radio/list3.pkg", pkg("list3.dat", sampling.toString()));
		zip(files, new File(args[0], "mht_bl.zip"));
	}

	static String m(double x, double y) {
		return String.format("%.3f\t%.3f", X0 + x, Y0 + y);
	}

	static String rect(double x0, double y0, double x1, double y1) {
		return String.format("%.3f,%.3f %.3f,%.3f %.3f,%.3f %.3f,%.3f", X0 + x0, Y0 + y0, X0 + x1, Y0 + y0,
				X0 + x1, Y0 + y1, X0 + x0, Y0 + y1);
	}

	/** Shops above and below a corridor at y 17-23 m, stairs at the bottom right; links along the
	 * corridor, into every room, and up the stairs. */
	static String scene() {
		StringBuilder s = new StringBuilder("B\t" + ID + "\t100000\t0\t芯城科技园\n");
		s.append("F\t1\tF1\nF\t2\tF2\n");
		String[] types = { "0101\tSPACE\t餐饮", "0201\tSPACE\t服饰", "0301\tSPACE\t生活服务", "9901\tSPACE\t公共区域",
				"9902\tSPACE\t楼梯间", "P01\tPOI\t卫生间", "P02\tPOI\t电梯", "P03\tPOI\tATM" };
		for (String t : types) {
			s.append("T\t").append(t).append('\n');
		}
		for (int f = 1; f <= 2; f++) {
			int base = f * 100;
			s.append(String.format("S\t%d\t%d\t9901\t%s\t%s\t%d,%d,%d,%d\t走廊\n", base, f, m(30, 20), rect(0, 17, 60, 23),
					base + 1, base + 2, base + 3, base + 4));
			for (int k = 1; k <= 6; k++) {
				double x = 20 * ((k - 1) % 3), y0 = k <= 3 ? 23 : 0, cy = k <= 3 ? 31.5 : 8.5;
				String name = k == 6 ? "楼梯间" : SHOPS[f - 1][2 * k - 2], type = k == 6 ? "9902" : SHOPS[f - 1][2 * k - 1];
				s.append(String.format("S\t%d\t%d\t%s\t%s\t%s\t%d\t%s\n", base + k, f, type, m(x + 10, cy),
						rect(x, y0, x + 20, y0 + 17), base + 4 + k, name));
				s.append(String.format("L\t%d\t%d\t%s\t%d\t%s\n", base + 4 + k, f, m(x + 10, 20), f, m(x + 10, cy)));
			}
			double[] xs = { 0, 10, 30, 50, 60 };
			for (int k = 1; k <= 4; k++) {
				s.append(String.format("L\t%d\t%d\t%s\t%d\t%s\n", base + k, f, m(xs[k - 1], 20), f, m(xs[k], 20)));
			}
			s.append(String.format("P\t%d\t%d\tP01\t%s\t%d\t卫生间\n", 3 * f - 2, f, m(2, 20), base + 1));
			s.append(String.format("P\t%d\t%d\tP02\t%s\t%d\t电梯\n", 3 * f - 1, f, m(55, 20), base + 4));
			if (f == 1) {
				s.append(String.format("P\t3\t1\tP03\t%s\t102\tATM\n", m(20, 20)));
			}
		}
		s.append(String.format("L\t1000\t1\t%s\t2\t%s\n", m(50, 8.5), m(50, 8.5)));
		return s.toString();
	}

	/** Graph points every 10 m along each corridor; a beacon at every other point. */
	static String graph() {
		StringBuilder s = new StringBuilder();
		for (int f = 1; f <= 2; f++) {
			for (int k = 0; k < 6; k++) {
				double lon = Math.toDegrees((X0 + 5 + 10 * k) / R);
				double lat = Math.toDegrees(2 * Math.atan(Math.exp((Y0 + 20) / R)) - Math.PI / 2);
				int id = 6 * f - 5 + k;
				s.append(String.format("N\t%d\tF%d\t%.8f\t%.8f\n", id, f, lon, lat));
				if (k % 2 == 0) {
					s.append(String.format("D\tXC-B%02d\tC4:7C:8D:6A:00:%02X\t%d\t-59\n", id, id, id));
				}
			}
		}
		return s.toString();
	}

	/** A fingerprint line: number, building, floor, survey pixels, AP count, then apId/rssi pairs.
	 * RSSI falls 25 dB per decade of distance and 18 dB per floor; below -85 dBm an AP is not heard. */
	static int printNo;

	static String fingerprint(int floor, double x, double y) {
		StringBuilder aps = new StringBuilder();
		int n = 0;
		for (int i = 0; i < APS.length; i++) {
			long rssi = Math.round(-35 - 25 * Math.log10(1 + Math.hypot(x - APS[i][1], y - APS[i][2]))
					- 18 * Math.abs(floor - APS[i][0]));
			if (rssi >= -85) {
				aps.append('\t').append(i + 1).append('\t').append(rssi);
				n++;
			}
		}
		return String.format("%d\t%s\tF%d\t%.0f\t%.0f\t%d%s\n", ++printNo, ID, floor, x * 10, (40 - y) * 10, n, aps);
	}

	static byte[] text(String s) {
		return s.getBytes(StandardCharsets.UTF_8);
	}

	static byte[] pkg(String entry, String content) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		AesZipFileEncrypter zip = new AesZipFileEncrypter(out, new AESEncrypterBC());
		zip.add(entry, new ByteArrayInputStream(text(content)), PASSWORD);
		zip.close();
		return out.toByteArray();
	}

	/** IndoorHelper.loadZip makes no parent folders, so every folder entry goes before its files. */
	static void zip(Map<String, byte[]> files, File target) throws IOException {
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(target));
		java.util.Set<String> dirs = new java.util.HashSet<String>();
		for (Map.Entry<String, byte[]> f : files.entrySet()) {
			String name = f.getKey();
			for (int i = name.indexOf('/'); i >= 0; i = name.indexOf('/', i + 1)) {
				if (dirs.add(name.substring(0, i + 1))) {
					zip.putNextEntry(new ZipEntry(name.substring(0, i + 1)));
				}
			}
			zip.putNextEntry(new ZipEntry(name));
			zip.write(f.getValue());
		}
		zip.close();
	}
}
