/*
 * Keeps two shared lists behind a lazily created singleton. Priv entries describe a discount and
 * where it applies, and Privileges entries are held by a user, each pointing at its Priv. Both
 * lists start empty, and the setters replace them by reference.
 */
package com.rennevel.sdk.datas;

import java.util.ArrayList;
import java.util.List;

public class PrivilegesUtil {
    private static PrivilegesUtil mSelf;

    public synchronized static PrivilegesUtil getDefault() {
        if (mSelf == null) {
            mSelf = new PrivilegesUtil();
        }
        return mSelf;
    }

    public synchronized static void destroyDefault() {
        if (mSelf != null) {
            mSelf = null;
        }
    }

    private PrivilegesUtil() {
    }

    public static class Priv {
        /**
         * Every value is kept as a string, amounts and counts included, so callers must parse them
         * before doing arithmetic.
         */
        public String
                name,//名字
                id,
        expdate,//有效日期
                issdate,//创建日期
                issuer,//创建人name
        issuerid,//创建人id
                issuertype,//发布者 0平台 1车主 2企业
        condition,//条件最少金额数
                discount,//打折
        demoney,//优惠多少钱
                limit,//使用次数
                detime,//到期时间
                exclu; //独享类型
        /**
         * Parking point ids where the privilege can or cannot be used.
         */
        public String[]
                only,	//可用停车点
                except;//不可用停车点
    }

    public static class Privileges {
        public String   sid,//	我的特权ID
                id,//源特权ID(修改删除)
                type,//特权类型
                limit,//剩余次数
                btime,//获取日期
                bmoney,//付的钱
                privmodid,
                privmodname;

        /**
         * The privilege definition this held entry was taken from.
         */
        public Priv priv;
    }

    private List<Privileges> mPrivileges = new ArrayList<Privileges>();
    private List<Priv> mPrivs = new ArrayList<Priv>();

    public List<Privileges> getmPrivileges() {
        return mPrivileges;
    }

    public List<Priv> getmPrivs() {
        return mPrivs;
    }

    public void setmPrivileges(List<Privileges> privileges) {
        this.mPrivileges = privileges;
    }

    public void setmPrivs(List<Priv> privs) {
        this.mPrivs = privs;
    }
}
