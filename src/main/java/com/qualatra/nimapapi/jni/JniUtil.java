package com.qualatra.nimapapi.jni;

import com.qualatra.nimapapi.Route.RouteItem;
import com.qualatra.nimapapi.geometry.CodeNamePair;
import com.qualatra.nimapapi.geometry.GeoPoint;
import com.qualatra.nimapapi.geometry.LineString;
import com.qualatra.nimapapi.geometry.LinkInfo;
import com.qualatra.nimapapi.geometry.Mark;
import com.qualatra.nimapapi.geometry.POIInfoResult;
import com.qualatra.nimapapi.geometry.PickModel;
import com.qualatra.nimapapi.geometry.SpaceResult;
import com.qualatra.nimapapi.map.HUDElementInfo;

import java.util.List;

//JNI加载本地库NIMap2D,供应用层调用
public class JniUtil {

	static {
		// Loads the native library when the class is first used. If it is missing, class
		// initialization fails with UnsatisfiedLinkError and later uses fail with
		// NoClassDefFoundError. All methods are static and take no handle, so native map state is
		// process-wide and shared by every MapView.
		System.loadLibrary("NIMap2D");
	}

	/**
	 * @description 是否展示兴趣点的线
	 * @param show
	 */
	public native static void setShowLink(boolean show);

	/**
	 * Each Java signature here must match its native symbol in name, parameter types and order. A
	 * mismatch only shows up at call time, as UnsatisfiedLinkError. The first parameter is a
	 * float, while the others are doubles.
	 */
	public native static int isRouteWithin(float lon, double lng, double lat,
			double proj);

	/**
	 * @description 加载地图
	 * @param optionsParam
	 * @param splitInfo
	 * @return
	 */
	public native static int loadMap(String optionsParam, String splitInfo);

	/**
	 * @description 切换场景
	 * @param optionsParam
	 */
	public native static void switchScene(int optionsParam);

	/**
	 * @description 是否显示兴趣点的线
	 * @param optionsParam
	 */
	public native static void setCreateLink(boolean optionsParam);

	/**
	 * @description 获取最近楼梯的距离
	 * @return
	 */
	public native static float getNearestStairDistance(double optionsParam,
			double optionsParam2, String optionsParam3);

	/**
	 * @description 获取最近的线
	 * @return
	 */
	public native static LinkInfo getNearestLink(double optionsParam,
			double optionsParam2, String optionsParam3);

	/**
	 * @description 保存到JNI
	 */
	public native static void saveBuildingInfo();

	/**
	 * @description 导入样式
	 * @param optionsParam
	 * @return
	 */
	public native static int importStyleFromJson(String optionsParam);

	/**
	 * @description 动态添加点
	 */
	public native static void addLinePoint(int optionsParam, int optionsParam2,
			int optionsParam3);

	/**
	 * @description 设置添加线结束
	 */
	public native static void setAddLineEnd();

	/**
	 * @description 设置缩放范围
	 * @return
	 */
	public native static double setScaleRange(double optionsParam,
			double optionsParam2);

	/**
	 * @description 获取线的可见状态
	 * @param optionsParam
	 * @return
	 */
	public native static int getLineVisible(int optionsParam);

	/**
	 * @description 卸载地图
	 * @param optionsParam
	 */
	public native static void unloadScene(int optionsParam);

	/**
	 * @description 获取楼层信息
	 * @param optionsParam
	 * @return
	 */
	public native static SpaceResult getFloorInfo(float optionsParam);

	/**
	 * @description 获取楼层数量
	 * @return
	 */
	public native static int getFloorCount();

	/**
	 * @description 删除标注
	 * @param optionsParam
	 */
	public native static void deleteMark(int optionsParam);

	/**
	 * @description 按类型删除标注
	 * @param optionsParam
	 */
	public native static void deleteMarkByType(String optionsParam);

	/**
	 * @description 删除兴趣点的线
	 * @param optionsParam
	 */
	public native static void deleteLine(int optionsParam);

	/**
	 * @description 获取楼层名称
	 * @param optionsParam
	 * @return
	 */
	public native static String getFloorNameByNumber(float optionsParam);

	/**
	 * @description 缩放系数
	 * @return
	 */
	public native static float getAllPixelScale();

	/**
	 * Returns the angle held on the native side. It is read back rather than tracked in Java, so
	 * it reflects rotate, rotateFromPoint and resetCompass.
	 */
	public native static float getRotateAngle();

	/**
	 * @description 像素比例
	 * @return
	 */
	public native static float getPixelScale();

	/**
	 * @description 添加兴趣点的线
	 * @param optionsParam
	 */
	public native static void addLineList(List<LineString> optionsParam);

	/**
	 * @description 计算导航路径
	 * @return
	 */
	public native static List<RouteItem> computeNaviPath(float optionsParam,
			double optionsParam2, double optionsParam3, int[] optionsParam4,
			float optionsParam5, double optionsParam6, double optionsParam7,
			int[] optionsParam8, boolean optionsParam9);

	/**
	 * @description 计算多途经点路径
	 * @return
	 */
	public native static List<RouteItem> computeMutiIntervalPointPath(
			float optionsParam, double optionsParam2, double optionsParam3,
			float optionsParam4, double optionsParam5, double optionsParam6,
			String optionsParam7);

	/**
	 * @description 获取所有POI
	 * @param optionsParam
	 * @return
	 */
	public native static List<POIInfoResult> getAllPOIs(float optionsParam);

	/**
	 * @description 获取数据类型名称
	 * @return
	 */
	public native static List<CodeNamePair> getDataTypeName();

	/**
	 * @description 清理场景
	 */
	public native static void cleanScene();

	/**
	 * @description 设置所有兴趣点
	 * @param optionsParam
	 */
	public native static void setAllMarkVisible(boolean optionsParam);

	/**
	 * @description 设置兴趣点
	 */
	public native static void setMarkVisible(int optionsParam,
			boolean optionsParam2);

	/**
	 * @description 经纬度转墨拖卡托
	 * @return
	 */
	public native static GeoPoint lonLat2WebMercator(double optionsParam,
			double optionsParam2);

	/**
	 * @description 获取标注的可见状态
	 * @param optionsParam
	 * @return
	 */
	public native static int getMarkVisible(int optionsParam);

	/**
	 * @description 设置所有兴趣点的线
	 * @param optionsParam
	 */
	public native static void setAllLineVisible(boolean optionsParam);

	/**
	 * @description 清除路线
	 */
	public native static void clearRoute();

	/**
	 * @description 按索引获取楼层名称
	 * @param optionsParam
	 * @return
	 */
	public native static String getFloorNameByIndex(int optionsParam);

	/**
	 * @description 计算两点间的地理距离
	 * @return
	 */
	public native static double getGeoDistance(double optionsParam,
			double optionsParam2, double optionsParam3, double optionsParam4);

	/**
	 * @description 获取当前楼栋的角度
	 * @return
	 */
	public native static float getCurrentBuildingAngle();

	/**
	 * @description 获取当前楼栋ID
	 * @return
	 */
	public native static int getCurrentBuildingID();

	/**
	 * @description 获取当前楼栋名称
	 * @return
	 */
	public native static String getCurrentBuildingName();

	/**
	 * @description 获取当前楼栋类型
	 * @return
	 */
	public native static String getCurrentBuildingType();

	/**
	 * @description 获取当前楼层名称
	 * @return
	 */
	public native static String getCurrentFloorName();

	/**
	 * @description 切换楼层
	 * @param optionsParam
	 */
	public native static void switchFloor(String optionsParam);

	/**
	 * @description 获取所有空间
	 * @param optionsParam
	 * @return
	 */
	public native static List<SpaceResult> getAllSpaces(float optionsParam);

	/**
	 * @description 获取最小缩放比例
	 * @return
	 */
	public native static double getMinScale();

	/**
	 * @description 获取最大缩放比例
	 * @return
	 */
	public native static double getMaxScale();

	/**
	 * @description 设置字体大小
	 * @param optionsParam
	 */
	public native static void setFontSize(int optionsParam);

	/**
	 * @description 屏幕坐标转墨拖卡托
	 * @return
	 */
	public native static GeoPoint screen2WebMercator(double optionsParam,
			double optionsParam2);

	/**
	 * @description 获取地图中心
	 * @return
	 */
	public native static GeoPoint getMapCenter();

	/**
	 * @description 墨拖卡托转屏幕坐标
	 * @return
	 */
	public native static GeoPoint webMercator2Screen(double optionsParam,
			double optionsParam2);

	/**
	 * @description 设置指南针角度
	 * @param optionsParam
	 */
	public native static void setMyCompassAngle(double optionsParam);

	/**
	 * @description 墨拖卡托转经纬度
	 * @return
	 */
	public native static GeoPoint webMercator2LonLat(double optionsParam,
			double optionsParam2);

	/**
	 * @description 设置地图比例和中心
	 */
	public native static void setMapScaleAndCenter(float optionsParam,
			double optionsParam2, double optionsParam3);

	/**
	 * @description 添加多个标注
	 * @param optionsParam
	 */
	public native static void addMarkList(List<Mark> optionsParam);

	/**
	 * @description 设置当前位置的墨拖卡托坐标
	 */
	public native static void setMyMercatorLocation(double optionsParam,
			double optionsParam2);

	/**
	 * @description 判断点是否在排除空间内
	 * @return
	 */
	public native static boolean isInExclusionSpace(double optionsParam,
			double optionsParam2, String optionsParam3);

	public native static void resetCompass();

	/**
	 * @description 绕指定点旋转
	 */
	public native static void rotateFromPoint(float optionsParam,
			float optionsParam2, float optionsParam3);

	/**
	 * @description 更新空间属性
	 */
	public native static void updateSpaceAttr(int optionsParam,
			String optionsParam2, String optionsParam3, String optionsParam4,
			String optionsParam5);

	/**
	 * @description 添加标注
	 * @param optionsParam
	 */
	public native static void addMark(Mark optionsParam);

	/**
	 * @description 重新加载线
	 */
	public native static void reloadLink(String optionsParam, int[] optionsParam2,
			float optionsParam3);

	/// <summary>
	/// 清除覆盖物
	/// </summary>
	public native static void clearOverLayer();

	/**
	 * @description 渲染
	 */
	public native static void draw();

	/**
	 * @description 获取所有标注的可见状态
	 * @return
	 */
	public native static int getAllMarkVisible();

	/**
	 * The view-changing calls below only update native state. Nothing appears until the next
	 * draw(), which MapRenderer.onDrawFrame issues on the GL thread.
	 */
	public native static void zoom(float scale);

	public native static void zoomByRatio(float ratio);

	public native static void panView(float dx, float dy);

	public native static void setFontFile(String fontFilePath);

	public native static void setTextClipByCollide(boolean clip);

	/**
	 * Called from MapRenderer.onSurfaceChanged with the surface size in pixels. GLSurfaceView
	 * calls that before the first onDrawFrame, so on a new surface resize runs before init.
	 */
	public native static void resize(int width, int height);

	public native static void resetInitialZoomScale();

	/**
	 * @description 设置DPI
	 * @param dpi
	 */
	public native static void setDPI(int dpi);

	/**
	 * @description 获得设置后的HUD的数据
	 */
	public native static HUDElementInfo getCompassInfo();

	/**
	 * @description 设置HUD的数据
	 */
	public native static void setCompassInfo(HUDElementInfo data);

	/**
	 * @description 用于高亮显示绘制的元素
	 * @param spaceIDs
	 * @param layerID
	 */
	public native static void highlight(int[] spaceIDs, String layerID);

	/**
	 * @description 取消高亮显示绘制的元素
	 * @param layerID
	 */
	public native static void unhighlight(String layerID);

	/**
	 * @description 获取所有线
	 * @return
	 */
	public native static List<LinkInfo> getAllLinks();

	/**
	 * @description 从矢量地图数据中选择地图元素
	 * @return
	 */
	public native static PickModel pickModel(float x, float y, float offset,
			String landmark);

	/**
	 * @description 获取空间中心
	 * @param spaceID
	 * @return
	 */
	public native static GeoPoint getSpaceCenter(int spaceID);

	/**
	 * Takes the same space id as getSpaceCenter.
	 */
	public native static void setSpaceCenter(int spaceId, boolean iscenter);

	/**
	 * @description 本地墨拖卡托转Web墨拖卡托
	 * @return
	 */
	public native static GeoPoint localMercator2WebMercator(double x, double y);

	public native static GeoPoint webMercator2LocalMercator(double x, double y);

	/**
	 * The length and order of the returned array are set by the native side.
	 */
	public native static double[] getSceneBoundingBox();

	/**
	 * @description 搜索
	 * @return
	 */
	public native static String search(String text, String source,
			float bboxWidth, double blockLeftX, double blockLeftY,
			double radius, int topN, int filter);

	/**
	 * @description 地图初始化
	 * @param width
	 * @param height
	 */
	public native static void init(int width, int height);

	/**
	 * @description 旋转
	 * @param degree
	 */
	public native static void rotate(float degree);

	/**
	 * @description 设置阴影样式
	 * @param anglePitch
	 * @param angleYaw
	 */
	public native static void setShadowStyle(float anglePitch, float angleYaw);

	/**
	 * @description 获取地图数据SDK的版本
	 * @return
	 */
	public native static float getSDKVersion();

	/**
	 * @description 判断点是否属于某个精细面内
	 * @return
	 */
	public native static boolean isPointInPolygon(double mercatorX,
			double mercatorY, List<GeoPoint> points2);

	/**
	 * @description 判断点是否在楼层内
	 * @return
	 */
	public native static boolean isInFloor(String floorName, double x,
			double y);

	/**
	 * @description 获取地图数据编译时间
	 * @return
	 */
	public native static String getMapDataCompileTime();

	/**
	 * @description 按代码获取空间ID
	 * @param code
	 * @return
	 */
	public native static List<Integer> getSpaceIDsByCode(String code);

	/**
	 * @description 设置地图中心
	 * @param x
	 * @param y
	 */
	public native static void setMapCenter(double x, double y);

	/**
	 * @description 添加线
	 * @param edit
	 */
	public native static void addLine(LineString edit);

	/**
	 * @description 设置当前楼栋的初始角度
	 * @param angle
	 */
	public native static void setCurrentBuildingInitialAngle(float angle);

	/**
	 * @description 获取所有线的可见状态
	 * @return
	 */
	public native static int getAllLineVisible();

	/**
	 * @description 设置兴趣点的线
	 */
	public native static void setLineVisible(int optionsParam,
			boolean optionsParam2);

	/**
	 * @description 获取线
	 * @param optionsParam
	 * @return
	 */
	public native static LineString getLineString(int optionsParam);

	/**
	 * @description 获取最近的空间
	 * @return
	 */
	public native static SpaceResult getNearestSpace(String optionsParam1,
			String optionsParam2, float optionsParam3, float optionsParam4);

	/**
	 * @description 更新标志
	 * @param ids
	 * @param names
	 */
	public native static void updateLogo(int[] ids, String[] names);

	/**
	 * @description 获取详细信息
	 * @param optionsParam
	 * @return
	 */
	public native static POIInfoResult getPOIInfoByID(int optionsParam);

	/**
	 * @description 获取空间信息
	 * @param optionsParam
	 * @return
	 */
	public native static SpaceResult getSpaceInfoByID(int optionsParam);

	/**
	 * @description 配置语言显示
	 */
	public native static void configLanguageShow(boolean optionsParam, boolean optionsParam2);
	
	/**
	 * @description 按名称获取楼层号
	 * @param optionsParam
	 * @return
	 */
	public native static float getFloorNumberByName(String optionsParam);
	
	/**
	 * @description 获取当前楼层号
	 * @return
	 */
	public native static float getCurrentFloorNumber();
}
