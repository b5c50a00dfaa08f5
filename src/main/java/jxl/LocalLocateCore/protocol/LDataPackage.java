/*
 * Builds and parses the binary messages exchanged with the location server. Each outgoing request
 * is a list of byte fields, each written with a 4-byte big-endian length prefix after an 8-byte
 * header of type and body length; string fields are GBK-encoded. The factory methods assemble the
 * field list, sum each field's length plus 4, and pass both to the list constructor. The parse
 * methods read Data as a run of length-prefixed fields from offset 0 and return null or STATUS_ERR
 * when Type does not match or a field would run past the array. int2bytes and bytes2int are the
 * shared big-endian converters.
 */
package jxl.LocalLocateCore.protocol;

import android.net.wifi.ScanResult;
import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class LDataPackage
{

	/**
	 * Message type codes: compared with Type when parsing, written into the header by the
	 * constructor, and reused by LGY_Service as Message.what values for its handler.
	 */
	public static final int LoadFingerPrintDB = -2004746238;
	public static final int ScanOK = -2004877312;
	public static final int Navigating = -2004746236;
	public static final int StartNavigate = -2004746237;
	public static final int StopNavigate = -2004746235;
	public static final int WiFiNavi = -2004746234;
	public static final int InertialNavi = -2004746233;
	public static final int SetUploadLocConfig = -2004746232;
	public static final int SaveConfig = -2004877311;
	public static final int BuildInfor = 142737409;
	public static final int MyLoc = 142802948;
	public static final int UploadLoc = 196628;

	/**
	 * Status values; parseUploadLocResp returns STATUS_ERR when it cannot read a status.
	 */
	public static final int STATUS_SUCC = 0;// 成功
	public static final int STATUS_ERR = -1;// 错误
	public static final int STATUS_INFO_ERR = -3;
	public static final int STATUS_WIFI_OFF = -4;
	public static final int STATUS_NO_DATABASE = -5;
	public static final int STATUS_WIFI_NAVI_TIME_TOO_LONG = -6;

	// 值为0时表示数据加载成功，值-1时表示载入化指纹数据发生错误，值为-2表示数据已经加载，没必要再加载改换
	public final static int DATABASE_LOAD_SUCC = 0;
	public final static int DATABASE_LOAD_ERR = -1;
	public final static int DATABASE_ALREADY_HAS = -2;

	/**
	 * Type and Length mirror the header; for an outgoing package Data holds header plus body, so
	 * Data.length is Length + 8.
	 */
	public int Type;
	public int Length;
	public byte[] Data;

	/**
	 * Type -1 matches no type code, so every parse method returns null or STATUS_ERR until the
	 * fields are set.
	 */
	public LDataPackage()
	{
		Type = -1;
		Length = 0;
		Data = null;
	}

	/**
	 * len must be the body size the fields need. A field whose prefix and bytes would pass the end
	 * stops the loop, so it and all later fields are left out and the unused bytes stay zero.
	 * Example: fields of 3 and 5 bytes give len 7 + 9 = 16 and a 24-byte Data.
	 */
	public LDataPackage(int type, List<byte[]> datas, int len)
	{
		Type = type;
		Length = len;
		Data = new byte[Length + 8];
		byte[] bTmp = int2bytes(Type);
		System.arraycopy(bTmp, 0, Data, 0, 4);
		bTmp = int2bytes(Length);
		System.arraycopy(bTmp, 0, Data, 4, 4);

		int offset_tmp = 8;
		for (byte[] data : datas)
		{
			if (offset_tmp + 4 + data.length > Length + 8)
			{
				break;
			}
			bTmp = int2bytes(data.length);
			System.arraycopy(bTmp, 0, Data, offset_tmp, 4);
			offset_tmp += 4;
			System.arraycopy(data, 0, Data, offset_tmp, data.length);
			offset_tmp += data.length;
		}
	}

	// 从byte数组中取int
	public static int bytes2int(byte[] b, int start)
	{
		// Big-endian: each in-range byte shifts the result left 8 bits. Bytes past the array end
		// are skipped, so a two-byte tail {0x01, 0x02} yields 0x0102 rather than a 4-byte value.
		int mask = 0xff;
		int temp = 0;
		int res = 0;
		for (int i = 0; i < 4; i++)
		{
			if (start + i < b.length)
			{
				res <<= 8;
				temp = b[start + i] & mask;
				res |= temp;
			}
		}
		return res;
	}

	// 获得建筑物列表的请求包
	public static LDataPackage getBuildInforDataPackage(RadioInfo radioInfo) throws UnsupportedEncodingException
	{
		List<byte[]> datas = new ArrayList<byte[]>();
		// Body: the access point count, then BSSID, signal level and SSID for each access point,
		// three fields each.
		datas.add(int2bytes(radioInfo.getAccessPoints().size()));
		for (ScanResult scanResult : radioInfo.getAccessPoints())
		{
			datas.add(scanResult.BSSID.getBytes("GBK"));
			datas.add(int2bytes(scanResult.level));
			datas.add(scanResult.SSID.getBytes("GBK"));
		}

		int len = 0;
		for (byte[] data : datas)
		{
			// Each field costs its bytes plus a 4-byte length prefix, exactly what the constructor
			// consumes, so no field is dropped.
			len += data.length + 4;
		}
		LDataPackage package1 = new LDataPackage(LDataPackage.BuildInfor, datas, len);
		return package1;
	}

	// 判断从offset开始的len个字节是否都在数组范围内
	private static boolean inBounds(byte[] b, int offset, int len)
	{
		// Comparing len with b.length - offset instead of offset + len avoids int overflow when a
		// length read from Data is near Integer.MAX_VALUE.
		return b != null && offset >= 0 && len >= 0 && offset <= b.length && len <= b.length - offset;
	}

	// 获得建筑物列表的响应包解析
	public BuildingInfo parseBuildInfor() throws UnsupportedEncodingException
	{
		BuildingInfo buildingInfo = null;
		if (this.Type == LDataPackage.BuildInfor)
		{
			// Reads from offset 0, so Data here is the body alone, without the 8-byte header the
			// constructor writes.
			int offset_tmp = 0;
			if (!inBounds(Data, offset_tmp, 4))
			{
				return null;
			}
			int len = LDataPackage.bytes2int(Data, offset_tmp);
			offset_tmp += 4;
			if (!inBounds(Data, offset_tmp, len))
			{
				return null;
			}
			// Status is taken from the first four bytes of the first field; the offset then skips
			// that field's full declared length.
			int status = LDataPackage.bytes2int(Data, offset_tmp);
			offset_tmp += len;
			if (!inBounds(Data, offset_tmp, 4))
			{
				return null;
			}
			len = LDataPackage.bytes2int(Data, offset_tmp);
			offset_tmp += 4;
			if (!inBounds(Data, offset_tmp, len))
			{
				return null;
			}
			String buildingName = new String(Data, offset_tmp, len, "GBK");
			offset_tmp += len;
			buildingInfo = new BuildingInfo(status, buildingName);
		}

		return buildingInfo;
	}

	// 向服务器请求定位包 , 这里的Data部分先存放phone_number, buidingCode
	public static LDataPackage getMyLocDataPackage(RadioInfo radioInfo, String phone_number, String buidingCode) throws UnsupportedEncodingException
	{
		List<byte[]> datas = new ArrayList<byte[]>();
		// Field order: phone number, device model, SDK level, release, building code, then the
		// same access point block as the building request. Spaces become underscores in the first
		// four fields.
		datas.add(phone_number.replace(" ", "_").getBytes("GBK"));// 电话号码没写
		datas.add(android.os.Build.MODEL.replace(" ", "_").getBytes("GBK"));
		datas.add(android.os.Build.VERSION.SDK.replace(" ", "_").getBytes("GBK"));// API号，比如Android 4.1. 即
																					// API Level 16，本属性值为固定数值16，用于程序在运行时判断Android
																					// SDK版本
		datas.add(android.os.Build.VERSION.RELEASE.replace(" ", "_").getBytes("GBK"));// Android系统版本号，，如
																						// 2.3.3或4.0.3或4.1等
		datas.add(buidingCode.getBytes("GBK"));

		datas.add(int2bytes(radioInfo.getAccessPoints().size()));
		for (ScanResult scanResult : radioInfo.getAccessPoints())
		{
			datas.add(scanResult.BSSID.getBytes("GBK"));
			datas.add(int2bytes(scanResult.level));
			datas.add(scanResult.SSID.getBytes("GBK"));
		}

		int len = 0;
		for (byte[] data : datas)
		{
			len += data.length + 4;
		}
		LDataPackage package1 = new LDataPackage(LDataPackage.MyLoc, datas, len);
		return package1;
	}

	// 向服务器请求定位包的响应包解析
	public LocationPoint parseMyLoc() throws UnsupportedEncodingException
	{
		LocationPoint myLoc = null;
		if (Type == LDataPackage.MyLoc)
		{
			int offset_tmp = 0;
			if (!inBounds(Data, offset_tmp, 4))
			{
				return null;
			}
			int len = LDataPackage.bytes2int(Data, offset_tmp);
			offset_tmp += 4;
			if (!inBounds(Data, offset_tmp, len))
			{
				return null;
			}
			String floor = new String(Data, offset_tmp, len, "GBK");
			offset_tmp += len;

			if (!inBounds(Data, offset_tmp, 4))
			{
				return null;
			}
			len = LDataPackage.bytes2int(Data, offset_tmp);
			offset_tmp += 4;
			if (!inBounds(Data, offset_tmp, len))
			{
				return null;
			}
			String xcor_tmp = new String(Data, offset_tmp, len, "GBK");
			offset_tmp += len;

			if (!inBounds(Data, offset_tmp, 4))
			{
				return null;
			}
			len = LDataPackage.bytes2int(Data, offset_tmp);
			offset_tmp += 4;
			if (!inBounds(Data, offset_tmp, len))
			{
				return null;
			}
			String ycor_tmp = new String(Data, offset_tmp, len, "GBK");
			offset_tmp += len;

			// parseDouble throws NumberFormatException on a non-numeric coordinate, and that
			// exception propagates past the declared UnsupportedEncodingException.
			double xcor = Double.parseDouble(xcor_tmp);
			double ycor = Double.parseDouble(ycor_tmp);
			myLoc = new LocationPoint(floor, xcor, ycor);
		}
		return myLoc;
	}

	// 生成上报位置的数据包
	public static LDataPackage uploadLocPackage(String phone_number, String buidingCode, LocationPoint uploadPoint) throws UnsupportedEncodingException
	{
		List<byte[]> datas = new ArrayList<byte[]>();
		datas.add(phone_number.replace(" ", "_").getBytes("GBK"));// 电话号码没写
		datas.add(android.os.Build.MODEL.replace(" ", "_").getBytes("GBK"));
		datas.add(android.os.Build.VERSION.SDK.replace(" ", "_").getBytes("GBK"));// API号，比如Android 4.1. 即
																					// API Level 16，本属性值为固定数值16，用于程序在运行时判断Android
																					// SDK版本
		datas.add(android.os.Build.VERSION.RELEASE.replace(" ", "_").getBytes("GBK"));// Android系统版本号，，如
																						// 2.3.3或4.0.3或4.1等
		datas.add(buidingCode.getBytes("GBK"));

		// Location fields: floor, then x and y as String.valueOf text; 12.5 is sent as the GBK
		// bytes of "12.5", the same form parseMyLoc reads back.
		datas.add(uploadPoint.Floor.getBytes("GBK"));
		datas.add(String.valueOf(uploadPoint.Xcor).getBytes("GBK"));
		datas.add(String.valueOf(uploadPoint.Ycor).getBytes("GBK"));

		int len = 0;
		for (byte[] data : datas)
		{
			len += data.length + 4;
		}

		LDataPackage package1 = new LDataPackage(LDataPackage.UploadLoc, datas, len);
		return package1;
	}

	// 上报数据包的响应包解析
	public int parseUploadLocResp()
	{
		int status = LDataPackage.STATUS_ERR;
		if (this.Type == LDataPackage.UploadLoc)
		{
			int offset_tmp = 0;
			// Needs 8 bytes: the first int is read and discarded, and the second is the returned
			// status.
			if (!inBounds(Data, offset_tmp, 8))
			{
				return LDataPackage.STATUS_ERR;
			}
			LDataPackage.bytes2int(Data, offset_tmp);
			offset_tmp += 4;
			status = LDataPackage.bytes2int(Data, offset_tmp);
		}

		return status;
	}

	// 将int转化为byte
	public static byte[] int2bytes(int in)
	{
		byte[] ret = new byte[4];
		int mask = 0xff;
		int temp = 0;
		// Writes the most significant byte first: i = 3 takes the low byte, so 0x01020304 becomes
		// {1, 2, 3, 4}.
		for (int i = 3; i >= 0; i--)
		{
			temp = in;
			temp >>= (3 - i) * 8;
			temp &= mask;
			ret[i] = (byte) temp;
		}

		return ret;
	}
}
