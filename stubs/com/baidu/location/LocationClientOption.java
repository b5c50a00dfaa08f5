// Stand-in for the Baidu location SDK's LocationClientOption.
package com.baidu.location;

public class LocationClientOption {
    String coorType = "wgs84";

    /** The stand-in has one position source, so GPS on or off changes nothing. */
    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** The stand-in gives one fix per LocationClient.start(), so no repeat interval is kept. */
    public void setScanSpan(int scanSpan) {
    }
}
