package com.qualatra.nimapapi.Route;

import com.qualatra.nimapapi.jni.JniUtil;

import java.util.List;

/***
 * 路径计算与分析
 *
 */
public class Navigation {
	/**
	 * 根据给定的起点（可以是道路上也可以不在道路上），终点计算一条路径，并返回路径数据
	 * @param fStartFloorLayer 起点所在的图层
	 * @param fStartx 起点X坐标
	 * @param fStarty 起点Y坐标
	 * @param nArrLinkIDs 过滤link
	 * @param fEndFloorLayer 终点所在的图层
	 * @param fEndx 终点X坐标
	 * @param fEndy 终点Y坐标
	 * @param nArrEnodeIDs 过滤点
	 * @param bMyLoc 起点是否为我的位置
	 * @return 路径数据
	 */
	public static List<RouteItem> computeNaviPath(float fStartFloorLayer,double fStartx,double fStarty,int[] nArrLinkIDs,
			float fEndFloorLayer,double fEndx,double fEndy,int[] nArrEnodeIDs,boolean bMyLoc){
		// Pass-through to the native router. Arguments cross in this fixed order: the start floor,
		// x, y and link filter, then the end floor, x, y and node filter.
		return JniUtil.computeNaviPath(fStartFloorLayer,fStartx,fStarty,nArrLinkIDs,fEndFloorLayer,fEndx,fEndy,nArrEnodeIDs,bMyLoc);
	}
	
	/**
     * 多个点间的路径规划
     * @param fStartFloorLayer
     * @param fStartx
     * @param fStarty
     * @param fEndFloorLayer
     * @param fEndx
     * @param fEndy
     * @param strinputs  列表如 floor+"#"+lon+"#"+lat+"|"
     * @return
     */
	public static List<RouteItem> computeMutiIntervalPointPath(float fStartFloorLayer,double fStartx,double fStarty,
			float fEndFloorLayer,double fEndx,double fEndy,String strinputs){
		// strinputs holds each intermediate point as floor#x#y followed by '|'. The native side
		// reads these separators, so the field order and the delimiters must stay exactly as
		// shown.
		return JniUtil.computeMutiIntervalPointPath(fStartFloorLayer,fStartx,fStarty,fEndFloorLayer,fEndx,fEndy,strinputs);
	}
	
	/**
	 * 移动端偏航调用该接口 判断规划路径是否在指定的区域范围内
	 * @param fFloorID
	 * @param fCenterx  给定圆的中心点x
	 * @param fCentery  给定圆的中心点y
	 * @param fRadius   给定圆的范围 单位米
	 * @return 0--表示在给定的范围内部   1--表示有部分路径超出指定边界     -1--表示该轮廓在路径的北部   -2--表示该轮廓在路径的东部 -3--表示该轮廓在路径的南部  -4--表示该轮廓在路径的西部 远大于路径，比路径大很多 2--表示路径为空
	 */
	public static int isRouteWithin(float fFloorID,double fCenterx,double fCentery,double fRadius){
		return JniUtil.isRouteWithin(fFloorID,fCenterx,fCentery,fRadius);
	}
	
	/**
	 * 重新加载指定图层的指定link
	 * @param floorLayer 楼层图层
	 * @param linksid 待刷新link的net_id
	 * @param linksDiff 待刷新link的difficult数据
	 */
	public static void reloadLink(String floorLayer,int linksid[],float linksDiff){
		// One difficulty value is passed along with the whole id array, not one value per link.
		JniUtil.reloadLink(floorLayer,linksid, linksDiff);
	}
	
	/**
	 * 清除当前路径
	 */
	public static void clearRoute(){
		JniUtil.clearRoute();
	}
	
}
