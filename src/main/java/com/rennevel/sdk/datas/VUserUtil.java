/*
 * Keeps one current VUser in a static field that the constructor overwrites. Because of this, a
 * fresh getDefault after destroyDefault also replaces the user with an empty one.
 */
package com.rennevel.sdk.datas;

public class VUserUtil  {
    private static VUserUtil mSelf = null;
    /**
     * Static rather than per instance: destroyDefault alone leaves the old user reachable through
     * any instance still held, until the next construction overwrites it.
     */
    private static VUser mVUser ;

    public static synchronized VUserUtil getDefault() {
        if (mSelf == null) {
            mSelf = new VUserUtil();
        }
        return mSelf;
    }

    private VUserUtil() {
        mVUser = new VUser();
    }

    public synchronized static void destroyDefault() {
        if (mSelf != null) {
            mSelf = null;
        }
    }

    public VUser getVUser() {
        return mVUser;
    }

    public void setVUser(VUser vUser) {
        mVUser = vUser;
    }

    public static class VUser {
        public String id;
        public String uname;//身份证
        public String pwd;
        public String rname;//真实姓名
        public String phoneno;
        public String sex;
        /**
         * 邮件
         */
        public String email;
        public String birthday;
        /**
         * 注册时间
         */
        public String regtime;
        /**
         * 地址
         */
        public String address;
        /**
         * 用户类型：如临时用户、保卫  0号
         */
        public String identity;
        /**
         * 用户logo地址
         */
        public String logourl;
        /**
         * Starts at -3 for every new VUser through this field initializer.
         */
        public int state = -3;

        public Object picpath;

        public void VUser(){
            state = -3;
        }
    }
}
