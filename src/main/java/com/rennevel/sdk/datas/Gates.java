/*
 * Data shape for a parking point's gates: a count plus a list of named locations, each with a
 * location type and a longitude/latitude pair.
 */
package com.rennevel.sdk.datas;

import java.util.List;

public class Gates {

    public static class Coordinate {
        public Double lon;//经度
        public Double lat;//纬度
    }

    public static class Location {
        public String locType;//位置类型

        public Coordinate coordinates;
    }

    public static class GateLocation {
        public String name;//名称
        public Location loc;
    }

    public String num;

    public List<GateLocation> resp;
}
