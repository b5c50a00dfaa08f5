/*
 * Provides one lazily created session object whose getters and setters forward to the singleton
 * holders VUserUtil, VehicleUtil, VUMonthCardUtil and ParklotsInfoUtil, so the values themselves
 * live in those holders. destoryDefault drops this object and those four holders in one
 * synchronized call. The next getDefault makes a new DataUtil, and the holders are then reached
 * again through their own getDefault calls. Small response entities for orders, server time and
 * verification codes are also declared here, each wrapped in a Result subclass.
 */
package com.rennevel.sdk.datas;

import java.util.List;

/**
 * Session data of the signed-in user, kept in the per-type holders of this package.
 */
public class DataUtil {
    private static DataUtil mSelf;

    public synchronized static DataUtil getDefault() {
        if (mSelf == null) {
            mSelf = new DataUtil();
        }
        return mSelf;
    }

    /**
     * Drops the session together with the holders it uses.
     */
    public synchronized static void destoryDefault() {
        // Clearing the reference means the next getDefault builds a new object; the holders are
        // dropped in the same call, so no caller sees a new session over old holders.
        mSelf = null;
        VUserUtil.destroyDefault();
        VehicleUtil.destroyDefault();
        VUMonthCardUtil.destroyInstance();
        ParklotsInfoUtil.destroyDefault();
    }

    private DataUtil() {
    }

    /**
     * Each accessor looks its holder up through getDefault on every call, so after destoryDefault
     * it reaches whatever holder that call yields and not one cached here.
     */
    public VUserUtil.VUser getVUser() {
        return VUserUtil.getDefault().getVUser();
    }

    public void setVUser(VUserUtil.VUser vUser) {
        VUserUtil.getDefault().setVUser(vUser);
    }

    public void setVehicle(List<VehicleUtil.Vehicle> vehicle) {
        VehicleUtil.getDefault().setVehicle(vehicle);
    }

    public List<VUMonthCardUtil.Monthcard> getMonthCardType() {
        return VUMonthCardUtil.getDefault().getMonthcardType();
    }

    public void setMonthCardType(List<VUMonthCardUtil.Monthcard> monthcards) {
        VUMonthCardUtil.getDefault().setMonthcardType(monthcards);
    }

    public List<ParklotsInfoUtil.ParklotsInfo> getParkLotsInfo() {
        return ParklotsInfoUtil.getDefault().getParkInfo();
    }

    public void setParkLotsInfo(List<ParklotsInfoUtil.ParklotsInfo> parkLotsInfo) {
        ParklotsInfoUtil.getDefault().setParkInfo(parkLotsInfo);
    }

    /**
     * Payment order made by the server; charge is the amount due.
     */
    public static class Order {
        public String id, charge;
    }

    /**
     * Server time, "yyyy-MM-dd ..." .
     */
    public static class Time {
        public String now;
    }

    /**
     * SMS verification code.
     */
    public static class VFCode {
        public String code;
    }

    /**
     * Each result wraps its entities in a list named data, next to the fields inherited from
     * Result.
     */
    public static class ResultOrder extends Result {
        public List<Order> data;
    }

    public static class ResultTime extends Result {
        public List<Time> data;
    }

    public static class ResultVFCode extends Result {
        public List<VFCode> data;
    }
}
