/*
 * Holds the current parking-point staff user as one shared object behind a lazily created
 * singleton; getParklotUser returns null only after a caller passes null to the setter.
 */
package com.rennevel.sdk.datas;

public class ParklotUserUtil {
    private static ParklotUserUtil mSelf;

    public synchronized static ParklotUserUtil getDefault() {
        if (mSelf == null) {
            mSelf = new ParklotUserUtil();
        }
        return mSelf;
    }

    public synchronized static void destroyDefault() {
        if (mSelf != null) {
            mSelf = null;
        }
    }

    private ParklotUserUtil() {
    }

    /**
     * Begins as a ParklotUser with every field null, so reads made before setParklotUser see nulls
     * rather than a missing object.
     */
    private ParklotUser mParklotUser = new ParklotUser();

    public static class ParklotUser {
        public String
                id,
                empid,
                pid;
        public String
                uname,
                rname,
                phoneno,
                birthday,
                address,
                sex,
                attend,
                pwd;
    }


    public ParklotUser getParklotUser() {
        return mParklotUser;
    }

    public void setParklotUser(ParklotUser mParklotUser) {
        this.mParklotUser = mParklotUser;
    }
}
