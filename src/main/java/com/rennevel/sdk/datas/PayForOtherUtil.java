/*
 * Defines PayForOther, two lists of plate numbers, behind a lazily created singleton that stores
 * no PayForOther itself.
 */
package com.rennevel.sdk.datas;

import java.util.ArrayList;

public class PayForOtherUtil {
    private static PayForOtherUtil mSelf;

    public synchronized static PayForOtherUtil getDefault() {
        if (mSelf == null) {
            mSelf = new PayForOtherUtil();
        }
        return mSelf;
    }

    public synchronized static void destroyDefault() {
        if (mSelf != null) {
            mSelf = null;
        }
    }

    private PayForOtherUtil() {
    }

    /**
     * Both lists are created with the object, so a new PayForOther starts with empty lists, not
     * nulls.
     */
    public static class PayForOther {
        public ArrayList<String>
                vno = new ArrayList<String>(),
                visitvno = new ArrayList<String>();
    }
}
