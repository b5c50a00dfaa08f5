// Stand-in for the Baidu map SDK's MKOLUpdateElement: one city's offline map on the device.
package com.baidu.mapapi.map.offline;

public class MKOLUpdateElement {
    public int cityID;
    public String cityName;
    public int ratio;
}
