package com.rennevel.sdk.datas;

import java.util.ArrayList;
import java.util.List;

public class TransactionsUtil {
    private static TransactionsUtil mSelf;

    private List<Transactions> mTransactions = new ArrayList<Transactions>();

    public synchronized static TransactionsUtil getDefault() {
        if (mSelf == null) {
            mSelf = new TransactionsUtil();
        }
        return mSelf;
    }

    public synchronized static void destroyDefault() {
        if (mSelf != null) {
            mSelf= null;
        }
    }

    private TransactionsUtil() {
    }

    /**
     * Transactions can nest itself through transaction and transactions. Code walking them must
     * stop at null and must not assume a fixed depth.
     */
    public static class Transactions {
        public String/*
        id	Int	自增
        vno	String	车牌号
        pid	String	停车点
        pname	String	停车点名称
        tsubjid	String	交易用户
        detime	String	过期时间
	*/
        vno,//车牌
                pname,//停车点名称
                pid,//停车点
                tsubjid,//交易账号
        detime,//过期时间限
        discount,//优惠
                charge,
                msg,//消息
        time,//交易日期
                state,//状态
                tsubjname,//来源类名称 预订
        tsubjtype,//来源类字段
                accessid,//车辆出入场id
        paytoolseq,////支付渠道支付流水号
        paytoolid,////支付渠道APP ID
                paytool;

        public List<Transactions> transactions;
        public Transactions transaction;

        /**
         * id and prrid are ints, so a missing value reads as 0 rather than null, unlike the string
         * fields.
         */
        public int id,//自增
                prrid;////预约
    }

    public List<Transactions> getTransactions() {
        return mTransactions;
    }

    /**
     * Stores the list by reference.
     */
    public void setTransactions(List<Transactions> transactions) {
        this.mTransactions = transactions;
    }
}
