package com.rennevel.sdk.datas;

public class BookRecordUtil {

    public static class BookRecord {
        public String id,//预约记录id
                pkloadid,//车位id
                pname,//停车点名字
                vno,//车牌号
                areaname,//区域名字
                parkplacename,//车位名字
                createdate,//创建时间
                starttime,//开始时间
                duration,//预约时长（小时）
                uuid, major, minor;//地锁蓝牙信标
        public double charge,//费用
                estate;//地锁电量
        public int islock,//1：锁定 0：未锁定
                isonline,//1：在线 0：离线
                status;
    }
}
