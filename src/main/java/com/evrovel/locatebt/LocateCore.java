package com.evrovel.locatebt;

/***
 * 
 * 蓝牙位置核心功能管理  C++接口
 */
public class LocateCore {

	static {
		// Loaded once when the class is first used; every native method below needs it.
		System.loadLibrary("LocateBT"); // 载入JNI接口库LocateBT
	}
	/***
	 * 初始化函数
	 * @param graphfile 图结构信息	
	 * @param devicelist bluetooth device name list
	 * @param devmaclist bluetooth device mac list
	 * @param maxdev bluetooth device max size
	 * @return 0 成功
	 */
	public static native int init(String graphfile,String[] devicelist,String[] devmaclist, Integer maxdev);
	
	/***
	 * 定位计算方法
	 * @param devicelist 当前接收到的设备列表
	 * @param strengh 相对应设备列表中的信号强度
	 * @param devsize 设备个数
	 * @param lastlng 上次的经度值，没有用 NULL
	 * @param lastlat 上次的纬度值，没有用 NULL
	 * @param locPoint 计算出的定位点ID
	 * @param algorithm 指纹匹配算法   0-knn 1-svm 2-rf
	 * @return 0 成功
	 */
	public static native int locate(String[] devicelist, int[] strengh, int devsize, Double lastlng, Double lastlat, Integer locPoint, int algorithm);

	/***
	 * 通过加速度数据计算行走方向和行走步频率
	 * @param accX 
	 * @param accY 
	 * @param accZ 
	 * @param accDataSize 采样数据个数
	 * @return 0 成功, 1 静止状态
	 */
	public static native int motiongo(double[] accX, double[] accY, double[] accZ, int accDataSize);
	
	/***
	 * 清理方法
	 */
	public static native void clear();
	
}
