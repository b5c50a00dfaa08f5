/*
 * Holds the process-wide map-destroyed flag and the shared log tag.
 */
package com.qualatra.nimapapi.map;

public class MapParam {

	/** 地图销毁标志 */
	public static boolean Map_Destoryed = true;
	
	/** 地图日志TAG */
	public static final String MAP_LOG = "NIMAP-TAG";

}
