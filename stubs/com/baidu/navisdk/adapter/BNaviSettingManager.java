// Stand-in for the Baidu navigation SDK's BNaviSettingManager: records the guidance settings in the navigation log.
package com.baidu.navisdk.adapter;

public class BNaviSettingManager {
    public static void setDayNightMode(int mode) {
        BNOuterLogUtil.log("dayNightMode=" + mode);
    }

    public static void setShowTotalRoadConditionBar(int mode) {
        BNOuterLogUtil.log("totalRoadConditionBar=" + mode);
    }

    public static void setVoiceMode(int mode) {
        BNOuterLogUtil.log("voiceMode=" + mode);
    }

    public static void setPowerSaveMode(int mode) {
        BNOuterLogUtil.log("powerSaveMode=" + mode);
    }

    public static void setRealRoadCondition(int mode) {
        BNOuterLogUtil.log("realRoadCondition=" + mode);
    }
}
