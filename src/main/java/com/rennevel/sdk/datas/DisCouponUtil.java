/*
 * Plain fields for a discount coupon as the server sends it, with its type nested as a CouponType
 * object.
 */
package com.rennevel.sdk.datas;

public class DisCouponUtil {

    public static class CouponType {
        public String name;//优惠券类型名称
    }

    public static class DiscountCoupon {
        public String id,
                expdate,//有效期，ISO时间
                state;//过期列表中 "0"：已使用
        public int money;
        public CouponType ctype;
    }
}
