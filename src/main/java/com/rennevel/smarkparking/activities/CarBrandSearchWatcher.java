/*
 * Filters the car brand list as the user types. Empty text puts the full adapter back, and any
 * other text swaps in a new SortAdapter that holds only the brands whose name starts with that
 * text.
 */
package com.rennevel.smarkparking.activities;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.example.sortlistview.CarBrand;
import com.example.sortlistview.SortAdapter;
import com.rennevel.sdk.Logger;

import java.util.ArrayList;
import java.util.List;

public class CarBrandSearchWatcher implements TextWatcher {
    final CarBrandActivity activity;

    public CarBrandSearchWatcher(CarBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        Logger.debug("zhangyu", "afterTextChanged s " + s.toString());
        // mAdapter is never replaced here, so it keeps the full list and can be restored or
        // filtered again on each change.
        if (TextUtils.isEmpty(s.toString())) {
            activity.mListView.setAdapter(activity.mAdapter);
            activity.mAdapter.notifyDataSetChanged();
        } else {
            List<CarBrand> lists = new ArrayList<CarBrand>();
            for (CarBrand data : activity.mAdapter.getList()) {
                // startsWith is case-sensitive and matches only a prefix, so the text "B" keeps
                // "Bx" but not "bx" or "ABx".
                if (data.getName().startsWith(s.toString())) {
                    Logger.debug("zhangyu", "data name = " + data.getName());
                    lists.add(data);
                }
            }
            activity.mSearchAdapter = new SortAdapter(activity,lists);
            activity.mListView.setAdapter(activity.mSearchAdapter);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
