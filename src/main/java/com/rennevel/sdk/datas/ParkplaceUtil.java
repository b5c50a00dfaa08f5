/*
 * Defines Parkplace, one parking space with its panel, guidance and area identifiers, its online
 * and lock flags and a status code. The static accessors lazily create and clear a shared
 * BookRecordUtil instance.
 */
package com.rennevel.sdk.datas;

public class ParkplaceUtil {
    private static BookRecordUtil mSelf;

    public synchronized static BookRecordUtil getDefault() {
        if (mSelf == null) {
            mSelf = new BookRecordUtil();
        }
        return mSelf;
    }

    public synchronized static void destroyDefault() {
        if (mSelf != null) {
            mSelf = null;
        }
    }

    public static class Parkplace {
        public String
                name,//名字
                        id,//id
                        aid,
                        pid,//停车点id
                        pname,//停车点名字
                        createdate,//创建时间
                        updatedate,//修改时间
                        areaaid,//区域对应id
                        areaid;//区域id
        public String[]
                indicatoraid,
                indicatorid;
        public int
                isonline,//是否在线1：在线 0: 离线
        islock,//是否锁定1：锁定 0: 未锁定
        status;///状态 1：不可用车位 ，2：有车， 3：无车

        public String
                masterid, //主面板编码
        masteraid, //主面板id
        guidingid,//引导名称
        guidingaid,//引导id
        areaname;//区域名字
        public String content;
        /**
         * A bit set per its comment, so flags combine: occupied plus locked is 0x01 + 0x08 = 9. It
         * is held as a double, so cast to an int before testing bits.
         */
        public double estate;//状态:0x01:占用;0x02:禁用;0x04:预约;0x08:锁定;0x10:充电中;0x20:未知
    }
}
