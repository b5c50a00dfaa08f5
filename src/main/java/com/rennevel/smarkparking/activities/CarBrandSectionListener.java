/*
 * Scrolls the brand list to the first entry of the section picked on the index bar, using the
 * first character of the section label; a position of -1 means no entry belongs there, and the
 * list stays where it is.
 */
package com.rennevel.smarkparking.activities;

import com.example.sortlistview.OnSectionChangedListener;

class CarBrandSectionListener implements OnSectionChangedListener {
    final CarBrandActivity activity;

    CarBrandSectionListener(CarBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSectionChanged(String s) {
        int position=activity.mAdapter.getPositionForSection(s.charAt(0)); //根据索引响应列表位置
        if(position!=-1){
            activity.mListView.setSelection(position);
        }
    }
}
