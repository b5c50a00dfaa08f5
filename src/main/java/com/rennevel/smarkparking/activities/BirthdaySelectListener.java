/*
 * Turns a picked date into yyyy-MM-dd text, stores it in the activity's aviableDate, and sends it
 * with the current user's id to changePersonalUserBrithday. BirthdayUpdateCallback later reads
 * aviableDate back, so the field must be set before the request.
 */
package com.rennevel.smarkparking.activities;

import com.rennevel.dialog.datepicker.OnDatePickedListener;
import com.rennevel.sdk.SdkInstance;
import com.rennevel.sdk.managers.UserInfoManager;

class BirthdaySelectListener implements OnDatePickedListener {
    final PersonalInfoBirthdayClickListener owner;

    BirthdaySelectListener(PersonalInfoBirthdayClickListener owner) {
        this.owner = owner;
    }

    public void onDatePicked(String year, String month, String day) {
        int year1 = Integer.parseInt(year);
        int month1 = Integer.parseInt(month);
        int day1 = Integer.parseInt(day);

        // For example, year "1990", month "3" and day "7" give "1990-03-07". A non-numeric part
        // makes parseInt throw.
        owner.activity.aviableDate = year1
                + "-"
                + String.format("%02d", month1)
                + "-"
                + String.format("%02d", day1);

        SdkInstance sdk = SdkInstance.getInstance(owner.activity
                .getApplicationContext());
        UserInfoManager userManager = new UserInfoManager(
                owner.activity.getApplicationContext());

        userManager.changePersonalUserBrithday(sdk.getDataUtil().getVUser()
                .id, owner.activity.aviableDate,
                new BirthdayUpdateCallback(this));

    }
}
