// Stand-in for ShareSDK's Platform: one share target and the parameters of a share to it.
package cn.sharesdk.framework;

import java.util.HashMap;

public abstract class Platform {
    public abstract String getName();

    public static class ShareParams extends HashMap<String, Object> {
        public void set(String key, Object value) {
            put(key, value);
        }
    }
}
