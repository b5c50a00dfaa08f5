// Stand-in for the Baidu map SDK's MKOLSearchRecord: one city's offline map offered for download.
package com.baidu.mapapi.map.offline;

public class MKOLSearchRecord {
    public int cityID;
    public int size;
}
