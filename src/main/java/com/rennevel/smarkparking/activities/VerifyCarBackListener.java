/*
 * Click handler that calls VerifyCarActivity.onBackPressed(), so the on-screen back control
 * matches the system back key.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class VerifyCarBackListener implements View.OnClickListener
{
    final VerifyCarActivity activity;

    VerifyCarBackListener(VerifyCarActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.onBackPressed();
    }

}
