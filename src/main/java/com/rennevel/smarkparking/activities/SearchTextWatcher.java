/*
 * Filters VisitParkActivity's card list as the search box changes. After each edit it rebuilds
 * search_data from the cards whose pname contains the typed text, shows that list in the search
 * adapter and toggles the clear button. An empty box restores the full data_pname list.
 */
package com.rennevel.smarkparking.activities;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.rennevel.sdk.datas.VUMonthCardUtil.MemberCards;

import java.util.ArrayList;

public class SearchTextWatcher implements TextWatcher {
    final VisitParkActivity activity;

    public SearchTextWatcher(VisitParkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Until the card fetch has stored data_pname there is nothing to filter, so edits are
        // ignored and no list or button changes.
        if (activity.data_pname == null) {
            return;
        } else {

            String searchTemp = editable.toString();
            // search_data is replaced on every edit, even when the box is empty and the new list
            // stays unused.
            activity.search_data = new ArrayList<MemberCards>();
            if (TextUtils.isEmpty(searchTemp)) {
                activity.mImageButton.setVisibility(View.GONE);
                activity.mSearchAdapter.setItems(activity.data_pname);
                activity.mSearchAdapter.notifyDataSetChanged();
            } else {
                activity.mImageButton.setVisibility(View.VISIBLE);
                for (int i = 0; i < activity.data_pname.size(); i++) {
                    // The match is a case-sensitive substring test: typing "Park" keeps "North
                    // Park" but not "north park".
                    int temp = activity.data_pname.get(i).pname.indexOf(searchTemp);
                    if (temp != -1) {
                        activity.search_data.add(activity.data_pname.get(i));
                    }
                }
                activity.mSearchAdapter.setItems(activity.search_data);
                activity.mSearchAdapter.notifyDataSetChanged();
            }
        }
    }
}
