/*
 * Keeps the user's vehicle list in one lazily created instance and defines the Vehicle record with
 * public fields. The list starts empty rather than null. getVehicle hands out the live list, so
 * edits by callers change the stored data.
 */
package com.rennevel.sdk.datas;

import java.util.ArrayList;
import java.util.List;

public class VehicleUtil {

    private static VehicleUtil mSelf = null;

    // 全部车辆信息
    private List<Vehicle> mVehicle = new ArrayList<Vehicle>();

    /**
     * 返回单例
     * 
     * @return VehicleUtil
     */
    public synchronized static VehicleUtil getDefault() {
        if (mSelf == null) {
            mSelf = new VehicleUtil();
        }
        return mSelf;
    }

    /**
     * 删除静态变量
     */
    public synchronized static void destroyDefault() {
        // After this, getDefault builds a new instance whose list is empty again.
        if (mSelf != null) {
            mSelf = null;
        }
    }

    /* =================== Constructor ====================== */

    private VehicleUtil() {

    }

    /* =================== get/set方法 ====================== */

    /**
     * 所有车辆
     * 
     * @return List<Vehicle> 所有车辆
     */
    public List<Vehicle> getVehicle() {
        return mVehicle;
    }

    /**
     * 设置用户所有车辆信息
     * 
     * @param vehicle
     *            所有车辆信息
     */
    public void setVehicle(List<Vehicle> vehicle) {
        // Assigns to the instance held in mSelf, which is this object whenever it came from
        // getDefault; the list is kept as given, not copied.
        mSelf.mVehicle = vehicle;
    }

    /**
     * A plain data holder: state uses 1 and 0 as its comment lists, and isParked stays false until
     * set.
     */
    public static class Vehicle {
        /**
         * 车牌号
         */
        public String no;
        /**
         * 绑定时间
         */
        public String bindtime;
        /**
         * id
         */
        public String id;
        /**
         * 使用者id
         */
        public String useuid;
        /**
         * 绑定者id
         */
        public String reguid;
        /**
         * 行驶证正面照
         */
        public String permpicpath;
        /**
         * 车证号
         */
        public String permno;
        /**
         * 车状态(1-正常;0-无效)
         */
        public int state;
        /**
         * 车外观图路径
         */
        public String outlookpath;
        /**
         * 品牌型号
         */
        public String brand;
        /**
         * 颜色
         */
        public String color;
        /**
         * 创建日期
         */
        public String createdate;
        /**
         * 实时停车标记 true为当前正在停着 false为未在停车位停
         */
        public boolean isParked;
    }

}
