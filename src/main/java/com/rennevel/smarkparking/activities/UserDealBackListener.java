/*
 * Click handler that calls UserDealActivity.onBackPressed(), so the on-screen back control behaves
 * like the system back key.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class UserDealBackListener implements View.OnClickListener
{
    final UserDealActivity activity;

    UserDealBackListener(UserDealActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.onBackPressed();
    }

}
