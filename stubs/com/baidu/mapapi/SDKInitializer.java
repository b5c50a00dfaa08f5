// Stand-in for the Baidu map SDK's SDKInitializer: loads the place list the stand-in map and searches answer from.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
        Place.all();
    }
}
