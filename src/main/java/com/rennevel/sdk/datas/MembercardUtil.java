/*
 * Holds the shared list of member cards behind a lazily created singleton; each Membercard keeps
 * the month-rent fields (space, dates) and the time-based fields (dock, day and count limits) in
 * one flat shape, grouped as its inline comments show.
 */
package com.rennevel.sdk.datas;

import java.util.ArrayList;
import java.util.List;

public class MembercardUtil {
    private static MembercardUtil mSelf;

    private List<Membercard> mMembercards = new ArrayList<Membercard>();

    public synchronized static MembercardUtil getDefault() {
        if (mSelf == null) {
            mSelf = new MembercardUtil();
        }
        return mSelf;
    }

    /**
     * Clearing the reference means the next getDefault starts with an empty card list.
     */
    public synchronized static void destroyDefault() {
        if (mSelf != null) {
            mSelf= null;
        }
    }

    private MembercardUtil() {
    }

    public static class Membercard {
        public String
                id,//'自增id',
                        name,//'名称',
                        pid,//'停车点id',
                        type,//'时长/月租'
        //月租
                        space,//'固定车位存储车位信息如10号位',
                        startDate,//'有效期',
                        endDate,
        //时长
                        dock;//'绑定车道存储车道名以逗号隔开如zd,bd'
        /*0=可跨片区，1=需同片区（默认可跨片区适用于单个园区绑定多片区需同片区适用于多个园区绑定而这里分片区）
        *
        * 0=可跨层，1=需同层（默认可跨层如一楼入二楼出适用于分片区，需同层则一楼入二楼出无效）
        * */
        public int  charge,//'0跨区1同区默认0',
        //月租
                        money,//'购买金额默认0',
                        limit,//'限行0没限行1限行默认0',
        //时长
                        numday,//'天数',
                        nummonth;//'次数
        public String pname;
    }

    public List<Membercard> getMembercards() {
        return mMembercards;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it show through
     * getMembercards.
     */
    public void setMembercards(List<Membercard> membercards) {
        this.mMembercards = membercards;
    }
}
