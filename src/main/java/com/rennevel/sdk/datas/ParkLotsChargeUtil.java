/*
 * Shares one fee value across callers through a lazily created singleton; its ParkLotsCharge
 * starts with a fee of 0.0 until setParkLotsCharge replaces it.
 */
package com.rennevel.sdk.datas;

public class ParkLotsChargeUtil {
    private static ParkLotsChargeUtil mSelf;

    public synchronized static ParkLotsChargeUtil getDefault() {
        if (mSelf == null) {
            mSelf = new ParkLotsChargeUtil();
        }
        return mSelf;
    }

    public synchronized static void destroyDefault() {
        if (mSelf != null) {
            mSelf = null;
        }
    }

    private ParkLotsChargeUtil() {
    }

    /**
     * Package-private, so classes in this package can read or swap it without the accessors.
     */
    ParkLotsCharge mParkLots = new ParkLotsCharge();

    public static class ParkLotsCharge {
        public double fee;
    }

    public ParkLotsCharge getParkLotsCharge() {
        return mParkLots;
    }

    public void setParkLotsCharge(ParkLotsCharge parkLots) {
        this.mParkLots = parkLots;
    }
}
