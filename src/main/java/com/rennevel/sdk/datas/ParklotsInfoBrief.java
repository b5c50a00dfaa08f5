package com.rennevel.sdk.datas;

/**
 * A parking lot as shown by a map marker. ndock and rdock are -1 when unknown.
 */
public class ParklotsInfoBrief extends parklotsBase {
    public double latitude, longtitude;
    public int ndock, rdock, uudock, cdock;
    public String chargeDes;
}
