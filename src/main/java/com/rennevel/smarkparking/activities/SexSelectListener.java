/*
 * Sends a choice from the sex picker to changePersonalUserSex. Positions 0 and 1 map to the man
 * and woman strings, and the chosen string goes out with the current user's id. SexUpdateCallback
 * receives the same array and position so it can show the value once the server accepts it.
 */
package com.rennevel.smarkparking.activities;

import com.rennevel.dialog.OnItemClickListener;
import com.rennevel.sdk.SdkInstance;
import com.rennevel.sdk.managers.UserInfoManager;
import com.ruilang.smarkparking.R;

class SexSelectListener implements OnItemClickListener {
    final PersonalInformationActivity activity;

    SexSelectListener(PersonalInformationActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(int position) {
        final String[] str = {activity.getString(R.string.man),
                activity.getString(R.string.woman)};
        SdkInstance sdk = SdkInstance.getInstance(activity
                .getApplicationContext());
        UserInfoManager userInfoManager = new UserInfoManager(
                activity.getApplicationContext());
        if (position <= 1) {
            userInfoManager.changePersonalUserSex(sdk.getDataUtil().getVUser()
                            .id, str[position], new SexUpdateCallback(this,
                            str, position)
            );
        }
    }
}
