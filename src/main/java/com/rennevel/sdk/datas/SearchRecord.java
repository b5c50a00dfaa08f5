package com.rennevel.sdk.datas;

/**
 * One row of the local search history.
 */
public class SearchRecord {
    public double lat, lon;
    public String name, addr, create_time;
}
