// Stand-in for ShareSDK's entry point: initialisation registers the share targets the one-key share offers.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;

public class ShareSDK {
    private static Platform[] platforms = new Platform[0];

    public static void initSDK(Context context) {
        platforms = new Platform[] { new SinaWeibo() };
    }

    public static Platform[] getPlatformList() {
        return platforms;
    }
}
