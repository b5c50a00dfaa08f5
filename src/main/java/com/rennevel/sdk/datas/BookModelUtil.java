package com.rennevel.sdk.datas;

public class BookModelUtil {

    /**
     * Booking price model: charge per half hour, duration the longest booking in hours.
     */
    public static class BookModel {
        public String id;
        public Double charge;
        public String duration;
    }

    public static class IndicatorInfo {
        public String name;//指示牌编号
        public int parkplaces;//空车位数
    }

    public static class StallMessage {
        public String name;//车位编号
        public int state;//1：有车
    }
}
