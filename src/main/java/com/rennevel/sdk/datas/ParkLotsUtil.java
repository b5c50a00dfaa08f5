/*
 * Keeps one shared charging-rule record behind a lazily created singleton: ParkLots pairs time
 * periods with first-hour and per-hour mode arrays, plus a list of arrays for later charging and
 * text descriptions.
 */
package com.rennevel.sdk.datas;

import java.util.ArrayList;

public class ParkLotsUtil {
    private static ParkLotsUtil mSelf;

    public synchronized static ParkLotsUtil getDefault() {
        if (mSelf == null) {
            mSelf = new ParkLotsUtil();
        }
        return mSelf;
    }

    public synchronized static void destroyDefault() {
        if (mSelf != null) {
            mSelf = null;
        }
    }

    private ParkLotsUtil() {
    }

    /**
     * Starts as an empty ParkLots whose arrays and list stay null until filled or replaced.
     */
    ParkLots mParkLots = new ParkLots();

    public static class ParkLots {
        public float
                period[],//时间段
                fMode[],//首小时计费模式
                rMode[];//其间每小时计费模式
        public ArrayList<float[]>
                sMode;//之后计费模式
        public String
                desc,
                th;//收费说明
    }

    public ParkLots getParkLots() {
        return mParkLots;
    }

    public void setParkLots(ParkLots parkLots) {
        this.mParkLots = parkLots;
    }
}
