/*
 * Keeps the shared list of parking-point details behind a lazily created singleton; each
 * ParklotsInfo adds exit counts, a rating, charging text, pictures, a location and entry and exit
 * Gates to the fields it inherits.
 */
package com.rennevel.sdk.datas;

import java.util.ArrayList;
import java.util.List;

public class ParklotsInfoUtil {
    private static ParklotsInfoUtil mSelf;

    public synchronized static ParklotsInfoUtil getDefault() {
        if (mSelf == null) {
            mSelf = new ParklotsInfoUtil();
        }
        return mSelf;
    }

    public synchronized static void destroyDefault() {
        if (mSelf != null) {
            mSelf = null;
        }
    }

    private ParklotsInfoUtil() {
    }

    private List<ParklotsInfo> mParkInfo = new ArrayList<ParklotsInfo>();

    public static class ParklotsInfo extends parklotsBase{
        public int cdock,//停车点出口数
                        rdock,//快速出口数
                        ndock,//普通
                        uudock;
        public String rank,//停车点评分
                        charge,//收费标准
                        chargedesc,
                        desc,
                        headpic,
                        dcode,//气象区域码
                            cpy,//所属企业id
                            cpydesc;//企业描述

        public Gates.Location loc;

        public String[] pic;
        public Gates entr,exit;
    }

    public List<ParklotsInfo> getParkInfo() {
        return mParkInfo;
    }

    /**
     * Assigns through the static mSelf, not this, so it needs getDefault to have run, and it acts
     * on the current singleton even when called on an older instance.
     */
    public void setParkInfo(List<ParklotsInfo> parkInfo) {
        mSelf.mParkInfo = parkInfo;
    }
}
