/*
 * Holds visitor-parking data in one lazily created instance and declares the public-field records
 * for visit requests, visit history with entry and exit pictures, parking lots and visit picture
 * updates. getDefault and destroyDefault lock the class. A new instance always starts with an
 * empty VisitInfo and a null VisitPark.
 */
package com.rennevel.sdk.datas;

import java.util.ArrayList;
import java.util.List;

public class VisitInfoUtil {
    private static VisitInfoUtil mSelf = null;

    /**
     * Created in the constructor, so it is never null on a fresh instance.
     */
    private VisitInfo mVisitInfo;

    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    private VisitPark mVisitPark;

    public synchronized static VisitInfoUtil getDefault() {
        if (mSelf == null) {
            mSelf = new VisitInfoUtil();
        }
        return mSelf;
    }

    public synchronized static void destroyDefault() {
        if (mSelf != null) {
            mSelf = null;
        }
    }

    private VisitInfoUtil() {
        mVisitInfo = new VisitInfo();
    }

    public static class Inpicpath {
        public String pic;
        public String thumb;

    }

    public static class Outpicpath {
        public String thumb;
        public String pic;

    }

    public static class Pklot {
        public String id;
        public String name;
    }

    /**
     * Combines one visit's lot, its entry and exit picture paths and its integer flags; each
     * nested object is null until filled in.
     */
    public static class VisitHistory {
        public String id;
        public String pid;
        public String vno;
        public String uid;
        public String adate;
        public String edate;
        public int isforpay;
        public int isgreetin;
        public Pklot pklot;
        public int isgreetout;
        public String greetinstr;
        public String inpicname;
        public String outpicname;
        public String greetoutstr;
        public int isnote;
        public Inpicpath inpicpath;
        public Outpicpath outpicpath;
    }

    public static class VisitInfo {
        /**
         * 访客申请表记录ID
         */
        public String id;
        /**
         * 停车场id
         */
        public String pid;
        /**
         * 车牌号
         */
        public String vno;
        /**
         * 账号ID
         */
        public String uid;
        /**
         * 开始时间
         */
        public String starttime;
        /**
         * 结束时间
         */
        public String endtime;
        /**
         * 停车场名称
         */
        public String pname;
        /**
         * 备注
         */
        public String note;
        /**
         * 车位号
         */
        public String vpid;
    }

    public static class VisitManage {
        public int status;// 访客申请传上来的状态
        public String pid;// 停车场ID
        public String addr;// 停车场地址
        public String name;// 停车场名字

    }

    public static class VisitPark {
        public String id;
        public String uid;
        public String pid;
        public String appointmentnumber;
        public String pname;
    }

    /**
     * content starts as an empty list, so readers can iterate it without a null check; type
     * chooses between replacing and adding, as its comment lists.
     */
    public static class VisitPic {
        /**
         * 1-替换车辆图片；2-增加车辆图片
         */
        public int type;
        /**
         * 替换或者新增的车辆图片内容
         */
        public List<String> content = new ArrayList<String>();
    }
}
