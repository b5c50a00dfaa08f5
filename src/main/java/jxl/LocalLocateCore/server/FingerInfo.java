/*
 * Holds one fingerprint: a map of integer keys to integer levels, together with an AP count, id,
 * floor, building and coordinates.
 */
package jxl.LocalLocateCore.server;

import java.util.HashMap;

/**
 * 指纹信息类
 */
public class FingerInfo {
	public HashMap<Integer, Integer> WifiHashMap = new HashMap<Integer, Integer>();
	// Ap 数目
	public int ApNo;
	public int Id;
	// 所在楼层
	public String Floor;
	public String Building;
	// 坐标
	public double Xcor;
	public double Ycor;
}
