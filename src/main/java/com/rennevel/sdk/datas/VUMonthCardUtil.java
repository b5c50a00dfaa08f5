/*
 * Keeps the month-card types in one lazily created instance and declares plain public-field
 * holders for card types, their charges, month-card orders and per-member cards. setMonthcardType
 * stores the caller's list as given, and getMonthcardType returns it. It returns null before any
 * set, or after destroyInstance followed by getDefault.
 */
package com.rennevel.sdk.datas;

import java.util.List;

/**
 * 会员工具类
 * 
 */

public class VUMonthCardUtil {
	/**
	 * Cleared by destroyInstance; that method and getDefault both synchronize on the class, so
	 * creation and clearing run one at a time.
	 */
	private static VUMonthCardUtil mSelf = null;
	private List<Monthcard> mMembercards;

	/**
	 * 重置实例
	 */
	public synchronized static void destroyInstance() {
		if (mSelf != null) {
			mSelf = null;
		}
	}

	public synchronized static VUMonthCardUtil getDefault() {
		if (mSelf == null) {
			mSelf = new VUMonthCardUtil();
		}
		return mSelf;
	}

	/**
	 * Private, so the only instance comes from getDefault.
	 */
	private VUMonthCardUtil() {
	}

	/**
	 * 获得所有会员类型
	 * 
	 * @return
	 */
	public List<Monthcard> getMonthcardType() {
		return mMembercards;
	}

	/**
	 * 设置会员类型
	 * 
	 * @param memberCards
	 */
	public void setMonthcardType(List<Monthcard> memberCards) {
		mMembercards = memberCards;

	}

	public static class Charges {

		public double c;
		public String g;
		public String m;
	}

	/**
	 * 月卡订单信息
	 */

	public static class Mctrans {
		/**
		 * Amounts totalfee and charge are doubles, while most other fields, dates included, are
		 * kept as strings.
		 */
		public int id;
		public String time;
		public String vno;
		public String uid;
		public String mcid;
		public String pid;
		public String pname;
		public String month;
		public String duration;
		public String state;
		public String phoneno;
		public double totalfee;
		public double charge;
		public String paytoolid;
		public String paytool;
		public String paytoolseq;
		public String msg;
		public String mtype;
		public String issdate;
		public String expdate;
	}

	/**
	 * 月租卡订单信息
	 */

	public static class MctransList {

		public String createdate;
		public String vno;
		public String mtype;
		public String paytype;
		public double totalfee;
		/**
		 * Nested order whose only field is duration.
		 */
		public Order order;
	}

	/**
	 * 会员卡集合
	 * 
	 */

	public static class MemberCards {
		/**
		 * 家地址
		 */
		public String addr;
		/**
		 * 会员卡父ID
		 */
		public String pid;
		/**
		 * 会员类型
		 */
		public String pname;

	}

	/**
	 * 包月额类型
	 */

	public static class Monthcard {

		/**
		 * "id": "1d5318d0-7c12-11e4-931e-37284bcd45f9", "pid":
		 * "31702cd0-6578-11e4-874c-5b5cb7793770", "type": "24hours", "pname":
		 * "白天包月卡", "charges": [{"m":"1","c":400,"g":"c"},{"m":"3","c":800,"g":"c"},{"m":"6","c":1600,"g":"c"},{"m":"12","c":3200,"g":"c"}]
		 */
		public String id;
		public String pid;
		public String type;
		public String pname;
		/**
		 * Holds the card's Charges entries; null until a caller or parser fills it.
		 */
		public List<Charges> charges;
	}

	/**
	 * 订单信息
	 */
	public static class Order {

		/**
		 * 有效期
		 */
		public String duration;
	}

	/**
	 * 单个会员的订单集合类
	 */

	public static class Vumcard {

		public String uid;
		public int id;
		public String mcid;
		public int count;
		public String vno;
		public String issdate;
		public String expdate;
		public String state;
		public String type;
		public String pname;
		public String vid;

	}

}
