/*
 * Holds one converter per entity type, each a single Gson.fromJson call with an anonymous
 * TypeToken that keeps the list's element type at run time. All methods share one Gson instance.
 * Gson matches JSON keys to fields by name, ignores unknown keys, and leaves missing ones at Java
 * defaults: null for objects and boxed numbers, 0 for primitives. For example, "[]" gives an empty
 * list.
 */
package com.rennevel.sdk.datas;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Turns the "data" array of a response into entities. JSON keys are the entities' field names;
 * malformed text throws JsonSyntaxException and "null" gives null.
 */
public class JsonExchangeUtil {

    /**
     * A Gson instance is reusable and thread-safe, so one object serves every converter and call.
     */
    private static final Gson GSON = new Gson();

    public static List<BannerUtil.ADs> json2ADs(String data) {
        // The trailing {} makes an anonymous subclass that captures List<ADs> at run time; without
        // it, erasure would leave Gson to build generic maps instead of ADs objects.
        return GSON.fromJson(data, new TypeToken<List<BannerUtil.ADs>>() {});
    }

    public static List<RechargeUtil.AccountBalance> json2AccountBalance(String data) {
        return GSON.fromJson(data, new TypeToken<List<RechargeUtil.AccountBalance>>() {});
    }

    public static List<BannerUtil.Banner> json2Banners(String data) {
        return GSON.fromJson(data, new TypeToken<List<BannerUtil.Banner>>() {});
    }

    public static List<BookModelUtil.BookModel> json2Bookmodels(String data) {
        // charge is a boxed Double, so a missing or null "charge" key leaves it null instead of
        // 0.0.
        return GSON.fromJson(data, new TypeToken<List<BookModelUtil.BookModel>>() {});
    }

    public static List<BookRecordUtil.BookRecord> json2Bookrecords(String data) {
        // islock, isonline and status are ints, so a missing key reads as 0, the same as "not
        // locked" or "offline".
        return GSON.fromJson(data, new TypeToken<List<BookRecordUtil.BookRecord>>() {});
    }

    public static List<DisCouponUtil.DiscountCoupon> json2DiscountCoupon(String data) {
        // A nested ctype object becomes a CouponType; when it is absent, ctype stays null.
        return GSON.fromJson(data, new TypeToken<List<DisCouponUtil.DiscountCoupon>>() {});
    }

    public static List<VUMonthCardUtil.MemberCards> json2MCards(String data) {
        return GSON.fromJson(data, new TypeToken<List<VUMonthCardUtil.MemberCards>>() {});
    }

    public static List<VUMonthCardUtil.MctransList> json2Mctrans(String data) {
        return GSON.fromJson(data, new TypeToken<List<VUMonthCardUtil.MctransList>>() {});
    }

    public static List<VUMonthCardUtil.Monthcard> json2Monthcard(String data) {
        return GSON.fromJson(data, new TypeToken<List<VUMonthCardUtil.Monthcard>>() {});
    }

    public static List<MsgEntryUtil.MsgEnter> json2MsgEnter(String data) {
        return GSON.fromJson(data, new TypeToken<List<MsgEntryUtil.MsgEnter>>() {});
    }

    public static List<MsgEntryUtil.MsgPmessage> json2MsgPmessage(String data) {
        return GSON.fromJson(data, new TypeToken<List<MsgEntryUtil.MsgPmessage>>() {});
    }

    public static List<ParkInfoUtil.ParkInfo> json2ParkInfo(String data) {
        return GSON.fromJson(data, new TypeToken<List<ParkInfoUtil.ParkInfo>>() {});
    }

    public static List<ParklotsInfoUtil.ParklotsInfo> json2ParklotsInfo(String data) {
        return GSON.fromJson(data, new TypeToken<List<ParklotsInfoUtil.ParklotsInfo>>() {});
    }

    public static List<ParkplaceUtil.Parkplace> json2Parkplaces(String data) {
        return GSON.fromJson(data, new TypeToken<List<ParkplaceUtil.Parkplace>>() {});
    }

    public static List<PayForOtherUtil.PayForOther> json2PayForOtherHis(String data) {
        return GSON.fromJson(data, new TypeToken<List<PayForOtherUtil.PayForOther>>() {});
    }

    public static List<RechargeUtil.RechargeHistory> json2RechargeHistory(String data) {
        return GSON.fromJson(data, new TypeToken<List<RechargeUtil.RechargeHistory>>() {});
    }

    public static List<BookModelUtil.IndicatorInfo> json2ResultIndicatorInfo(String data) {
        // parkplaces is an int, so a missing key gives 0, indistinguishable from no free places.
        return GSON.fromJson(data, new TypeToken<List<BookModelUtil.IndicatorInfo>>() {});
    }

    public static List<BookModelUtil.StallMessage> json2StallMessages(String data) {
        // A missing state key gives 0, which does not match the value 1 that marks an occupied
        // stall.
        return GSON.fromJson(data, new TypeToken<List<BookModelUtil.StallMessage>>() {});
    }

    public static List<ParkInfoUtil.TempParklots> json2TempParklots(String data) {
        return GSON.fromJson(data, new TypeToken<List<ParkInfoUtil.TempParklots>>() {});
    }

    public static List<UpdateInfoUtil.UpdateInfo> json2UpdateInfo(String data) {
        return GSON.fromJson(data, new TypeToken<List<UpdateInfoUtil.UpdateInfo>>() {});
    }

    public static List<VUserUtil.VUser> json2VUser(String data) {
        return GSON.fromJson(data, new TypeToken<List<VUserUtil.VUser>>() {});
    }

    public static List<VehicleUtil.Vehicle> json2Vehicle(String data) {
        return GSON.fromJson(data, new TypeToken<List<VehicleUtil.Vehicle>>() {});
    }

    public static List<VisitInfoUtil.VisitHistory> json2VisitHistories(String data) {
        return GSON.fromJson(data, new TypeToken<List<VisitInfoUtil.VisitHistory>>() {});
    }

    public static List<VisitInfoUtil.VisitManage> json2VisitManage(String data) {
        return GSON.fromJson(data, new TypeToken<List<VisitInfoUtil.VisitManage>>() {});
    }

    public static List<VisitInfoUtil.VisitPic> json2VisitPic(String data) {
        return GSON.fromJson(data, new TypeToken<List<VisitInfoUtil.VisitPic>>() {});
    }

    public static List<VUMonthCardUtil.Vumcard> json2Vumcards(String data) {
        // As with every converter here, an element given as JSON null stays a null entry in the
        // returned list.
        return GSON.fromJson(data, new TypeToken<List<VUMonthCardUtil.Vumcard>>() {});
    }
}
