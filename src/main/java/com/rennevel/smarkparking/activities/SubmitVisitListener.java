/*
 * Validates the greeting text on VisitAlterActivity, publishes it on the default EventBus and
 * closes the screen. Flag 1 posts a DetailsEventInState and any other flag posts a
 * DetailsEventOutState; each carries the enable count, the page index, the text and the URL shown
 * on the current page.
 */
package com.rennevel.smarkparking.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ruilang.smarkparking.R;
import de.greenrobot.event.EventBus;

class SubmitVisitListener implements View.OnClickListener {
   private final VisitAlterActivity activity;

   SubmitVisitListener(VisitAlterActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      if (activity.flag == 1) {
         // Empty text shows matter_none and keeps the screen open so the user can type.
         if (TextUtils.isEmpty(activity.AddVisit_et.getText().toString())) {
            Toast.makeText(activity.getApplicationContext(), R.string.matter_none, Toast.LENGTH_SHORT).show();
            return;
         }
         // Text of up to 50 characters passes; 51 or more shows matter_oversize and stops.
         if (activity.AddVisit_et.getText().toString().length() > 50) {
            Toast.makeText(activity.getApplicationContext(), R.string.matter_oversize, Toast.LENGTH_SHORT).show();
            return;
         }
         // The adapter must already be set by PicResultListener, and page must be a valid index
         // into its list.
         EventBus.getDefault().post(new DetailsEventInState(activity.count, activity.page, activity.AddVisit_et.getText().toString(), activity.adapter.getList().get(activity.page)));
      } else {
         if (TextUtils.isEmpty(activity.AddVisit_et.getText().toString())) {
            Toast.makeText(activity.getApplicationContext(), R.string.matter_none, Toast.LENGTH_SHORT).show();
            return;
         }
         if (activity.AddVisit_et.getText().toString().length() > 50) {
            Toast.makeText(activity.getApplicationContext(), R.string.matter_oversize, Toast.LENGTH_SHORT).show();
            return;
         }
         EventBus.getDefault().post(new DetailsEventOutState(activity.count, activity.page, activity.AddVisit_et.getText().toString(), activity.adapter.getList().get(activity.page)));
      }
      // This is reached only after an event has been posted, because every rejection returns
      // earlier.
      activity.finish();
   }
}
