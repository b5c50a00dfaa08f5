package com.rennevel.sdk.datas;

public class RechargeUtil {
    private static RechargeUtil mSelf;

    public synchronized static RechargeUtil getDefault() {
        if (mSelf == null) {
            mSelf = new RechargeUtil();
        }
        return mSelf;
    }

    public synchronized static void destroyDefault() {
        if (mSelf != null) {
            mSelf = null;
        }
    }

    /**
     * The block comment lists the server's field types. In this class id and isbalance are ints,
     * totalfee is a double and the dates are strings.
     */
    public static class RechargeHistory {
        public String   /*id	int	自增index
                        orderid	String	订单号
                        uid	String	用户id
                        totalfee	Double	支付总额
                        paytool	String	谁支付（0:现金1：身份证2：车辆信息3：手机号4：IC卡5:优惠卡）
                        paytoolaccoun	String	谁支付帐号
                        completedate	Date	支付完成时间
                        createdate	Date	创建时间
                        updatedate	Date	更新时间
                        isbalance	Int	是否为帐户余额支付（0=否，1=是）
                        phoneno*/
        uid,//用户id
                orderid,//订单号
                paytool,//支付工具 充值类别（0:现金,1余额）
        paytoolaccoun,//付款账号
        completedate,//完成时间
                createdate,//创建时间
                updatedate,//更新/充值时间
                phoneno;//用户手机号

        public int id,//自增index
                isbalance;//是否为帐户余额支付（0=否，1=是）

        public double totalfee;//支付总额
    }

    /**
     * summoney and freezemoney are strings while ablemoney is a double. Parse the strings before
     * comparing or summing them with it.
     */
    public static class AccountBalance{
        public String   /*id	int	自增index
                        uid	String	用户id
                        summoney	Double	总金额
                        ablemoney	Double	可用金额
                        freezemoney	Double	冻结金额
                        state	Int	状态（1=正常，2=停用）
                        createdate	Date	创建时间
                        updatedate	Date	更新时间
                        */
        id,
        uid,//用户id
                createdate,//创建时间
                updatedate,//更新/充值时间
                summoney,//总金额
                freezemoney;//冻结金额

        public double ablemoney;//可用金额

        public int state;//状态（1=正常，2=停用）
    }
}
