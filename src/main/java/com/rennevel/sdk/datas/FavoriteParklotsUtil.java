/*
 * Keeps one process-wide list of the user's favourite parking points behind getDefault, with
 * FavoriteParklot as the record type; the list starts empty and the setter replaces it as a whole.
 */
package com.rennevel.sdk.datas;

import java.util.ArrayList;
import java.util.List;

public class FavoriteParklotsUtil {
    private static FavoriteParklotsUtil mSelf;
    private List<FavoriteParklot> mFavoriteParklots = new ArrayList<FavoriteParklot>();

    public synchronized static FavoriteParklotsUtil getDefault() {
        if (mSelf == null) {
            mSelf = new FavoriteParklotsUtil();
        }
        return mSelf;
    }

    /**
     * Only drops the static reference: the next getDefault builds a new instance with an empty
     * list, while callers still holding the old instance keep using it.
     */
    public synchronized static void destroyDefault() {
        if (mSelf != null) {
            mSelf = null;
        }
    }

    private FavoriteParklotsUtil() {
    }

    public static class FavoriteParklot {
        public String
                id,//自增id
                pid,//停车点id
                pname,//停车点名称
                addr,//地址
                uid,//用户id
                chargedesc;

        public ParklotsInfoUtil.ParklotsInfo parklotsInfo;
    }

    public List<FavoriteParklot> getmFavoriteParklots() {
        return mFavoriteParklots;
    }

    public void setmFavoriteParklots(List<FavoriteParklot> mFavoriteParklots) {
        this.mFavoriteParklots = mFavoriteParklots;
    }
}
