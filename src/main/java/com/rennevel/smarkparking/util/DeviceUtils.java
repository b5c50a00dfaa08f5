/*
 * Static helpers for screen size, unit conversion, view measuring, coordinate conversion, and
 * package or Wi-Fi info. Each reads from the passed Context or View. The coordinate converter
 * relies on the private transformLat and transformLng series, which share the PI field.
 */
package com.rennevel.smarkparking.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.WindowManager;

import java.math.BigDecimal;

public class DeviceUtils {

	public static double roundTwoDecimals(double d) {
		// BigDecimal.valueOf goes through the double's decimal string, so 2.345 rounds HALF_UP to
		// 2.35 instead of following its binary approximation.
		return BigDecimal.valueOf(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public static int getScreenWidth(Context ctx) {
		WindowManager wm = (WindowManager) ctx
				.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth(); // 获取屏幕的宽
		return width;
	}

	/**
	 * Transform Dp to Pixel.
	 * 
	 * @param ctx The context to use.
	 * 
	 * @param dp
	 *            The Dp value
	 * @return int Pixel value.
	 */
	public static int dpToPx(Context ctx, float dp) {
		DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();

		// Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
		// 3 dp at density 1.5 gives 4.5 + 0.5 = 5, and 10 dp gives 15.5, cast to 15.
		int px = (int) (dp * displayMetrics.density + 0.5f);
		return px;
	}
	
	public static int measureHeight(View view) {		
		// UNSPECIFIED on both axes lets the view report its natural size, with no parent
		// constraint capping it.
		view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int height = view.getMeasuredHeight();
		int width = view.getMeasuredWidth();
		
		return height;
	}

	public static int getScreenHeight(Context ctx) {
		WindowManager wm = (WindowManager) ctx
				.getSystemService(Context.WINDOW_SERVICE);
		int height = wm.getDefaultDisplay().getHeight(); // 获取屏幕的高
		return height;
	}

	/**
	 * Transform Sp to Pixel.
	 * 
	 * @param ctx The context to use.
	 * 
	 * @param sp
	 *            The Sp value
	 * @return int Pixel value.
	 */
	public static int spToPx(Context ctx, float sp) {
		DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
		// Uses the same rounding as dpToPx, but scaledDensity also includes the user's font scale.
		int px = (int) (metrics.scaledDensity * sp + 0.5f);
		return px;
	}

	static double PI = 3.14159265358979324;

	/**
	 * 将百度坐标系（BD-09）中的经纬度反算得到WGS-84系统中的坐标
	 * 
	 * @param ggLat 纬度
	 * @param ggLon 经度
	 * @return WGS-84经纬度
	 * */
	public static double[] gcj02ToWgs84(double ggLat, double ggLon) {

		double a = 6378245.0;
		double ee = 0.00669342162296594323;
		// The offsets and the small corrections to radius z and angle theta reverse a shifted
		// polar transform. bdLon and bdLat hold that result, which the steps below then correct.
		double x = ggLon - 0.0065;
		double y = ggLat - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002
				* Math.sin(PI * y * 3000.0 / 180.0);
		double theta = Math.atan2(y, x) - Math.cos(x * PI * 3000.0 / 180.0)
				* 0.000003;
		double bdLon = z * Math.cos(theta);
		double bdLat = z * Math.sin(theta);

		// Both series take the point relative to longitude 105 and latitude 35. The lines below
		// scale their outputs into degrees using radius a and eccentricity ee.
		double dLat = transformLat(bdLon - 105.0, bdLat - 35.0);
		double dLon = transformLng(bdLon - 105.0, bdLat - 35.0);
		double radLat = bdLat / 180.0 * PI;
		double magic = Math.sin(radLat);
		magic = 1 - ee * magic * magic;
		double sqrtMagic = Math.sqrt(magic);
		// Latitude is divided by the meridian radius of curvature and longitude by the parallel's
		// radius, each converted through PI over 180.
		dLat = (dLat * 180.0)
				/ ((a * (1 - ee)) / (magic * sqrtMagic) * PI);
		dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * PI);
		// Subtracting the deltas gives the inverse direction in a single pass, with no iteration.
		double wgLat = bdLat - dLat;
		double wgLon = bdLon - dLon;

		double[] pos = new double[] { wgLat, wgLon };

		return pos;

	}

	private static double transformLat(double x, double y) {
		double tmpRet = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y
				+ 0.2 * Math.sqrt(Math.abs(x));
		tmpRet += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x
				* PI)) * 2.0 / 3.0;
		tmpRet += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
		tmpRet += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
		return tmpRet;
	}

	private static double transformLng(double x, double y) {
		double tmpRet = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1
				* Math.sqrt(Math.abs(x));
		tmpRet += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x
				* PI)) * 2.0 / 3.0;
		tmpRet += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
		tmpRet += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math
				.sin(x / 30.0 * PI)) * 2.0 / 3.0;
		return tmpRet;
	}

	public static String getMacAddress2(Context ctx) {
		WifiManager wm = (WifiManager) ctx
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wm.getConnectionInfo();
		return info.getMacAddress();
	}

	public static String getVersionName(Context ctx) {
		// Stays null if the package lookup throws, so callers get null rather than an exception.
		String version = null;
		try {
			PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(
					ctx.getPackageName(), 0);
			version = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return version;
	}
}
