package com.rennevel.sdk.datas;

import java.util.ArrayList;
import java.util.List;

public class ParkInfoUtil {
    private static ParkInfoUtil mSelf;

    private List<ParkInfo> mParkInfo = new ArrayList<ParkInfo>();

    /**
     * Unlike mParkInfo this list starts null, so getHistoryParkInfo returns null until
     * setHistoryParkInfo is called.
     */
    private List<ParkInfo> mHistoryParkInfo;

    public synchronized static ParkInfoUtil getDefault() {
        if (mSelf == null) {
            mSelf = new ParkInfoUtil();
        }
        return mSelf;
    }

    public synchronized static void destroyDefault() {
        if (mSelf != null) {
            mSelf = null;
        }
    }

    private ParkInfoUtil() {
    }

    public static class TempParklots {
        public String pid;
        public String pname;
    }

    /*
    *   id	String	自增
        vid	String	车辆id
        pid	String	停车点id
        vno	String	停车车辆
        entr	String	停车入场口
        entertime	String	入场时间
        exittime	String	出场时间
        pytime	String	缴费时间
        ptime	String	缴费方式
        fee	String	收费金额
        useuid	String	操作用户
        gateman	String	门卫
        state	Int	0停车中、1已缴费、2停车异常
        now	String
        entrpic	Array	照片
        uphone	String	手机号码
    * */
    public static class ParkInfo {
        /**
         * cardtype holds "0" or "1" as text, so compare it as a string rather than as a number.
         */
        public String
                useuid,//操作用户
                exit,//出口
                vid,//车辆id
                pdate,//缴费日期
                cardtype,//卡类型:0临停车1包月车（默认0）
                exittime,//出场时间
                now,
                gateman,//门卫
                lock,
                vno,//车牌号
                entertime,//"2014-10-04 16:35:56", 入场时间
                pytime,//"2014-10-04 16:35:56", 缴费时间
                fee,//缴费金额
                id,//"EF70625A-5962-4B96-9C6D-171312C1D636", 此停车记录id
                pid,//"715826a1-6baf-4bb8-9eb5-9e7dc69b8a86", 停车点id
                pName,//停车点名称
                entr,//入场口
                ptime,//支付时间
                uphone;//停车点电话号码

        public String[] entrpic,exitpic;

        //0：停车中1：预排队2：已入场3：已缴费4：准备离开5：已离开
        public int state,//0:正常 1:异常
            cfpayment;//次数为缴费消息 大于0次数表示缴费成功来收的费（减去这个次数） 0表示0钱

        /**
         * A record carries both a single transaction and a list of them, and either can be null.
         */
        public TransactionsUtil.Transactions transaction;
        public List<TransactionsUtil.Transactions> transactions;
    }

    public static class Charge{
        public String
                entertime,
                currentTime,
                cost;
    }

    public static class LockConfirm{
        public String cflock;
    }

    public List<ParkInfo> getHistoryParkInfo() {
        return mHistoryParkInfo;
    }

    public List<ParkInfo> getParkInfo() {
        return mParkInfo;
    }

    /**
     * Writes into the instance held by getDefault rather than into this one. Call it only while
     * that instance exists.
     */
    public void setHistoryParkInfo(List<ParkInfo> historyParkInfo) {
        mSelf.mHistoryParkInfo = historyParkInfo;
    }

    public void setParkInfo(List<ParkInfo> parkInfo) {
        mSelf.mParkInfo = parkInfo;
    }
}
