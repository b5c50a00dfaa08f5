/*
 * Loads the visit picture list for VisitAlterActivity. onVisitManageStart shows a progress dialog.
 * handleResult then closes it, sorts the returned URLs into the welcome list (type 1) and the
 * seedof list (type 2), builds a WelcomePagerAdapter over the list chosen by the activity's flag,
 * and jumps to the picture named in the launching intent.
 */
package com.rennevel.smarkparking.activities;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.VisitManager;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;

import java.util.ArrayList;

class PicResultListener extends VisitManager.OnVisitManageResultListener<VisitManager.ResultVisitPic> {
   final VisitAlterActivity activity;

   PicResultListener(VisitAlterActivity activity) {
      this.activity = activity;
   }

   public void handleResult(VisitManager.ResultVisitPic r) {
      // Dismissing before the retCode check closes the progress dialog on failed results too.
      if (activity.dlg != null && activity.dlg.isShowing()) {
         activity.dlg.dismiss();
      }
      if (r.retCode == 0) {
         // Both lists are recreated on every successful result, so a repeated load does not append
         // to earlier entries; types other than 1 or 2 are skipped.
         activity.list_welcome = new ArrayList<>();
         activity.list_seedof = new ArrayList<>();
         if (r.data != null) {
            for (int i = 0; i < r.data.size(); i++) {
               if (r.data.get(i).type == 1) {
                  for (int j = 0; j < r.data.get(i).content.size(); j++) {
                     String url = r.data.get(i).content.get(j);
                     activity.list_welcome.add(url);
                  }
               } else if (r.data.get(i).type == 2) {
                  for (int j = 0; j < r.data.get(i).content.size(); j++) {
                     String url = r.data.get(i).content.get(j);
                     activity.list_seedof.add(url);
                  }
               }
            }
            // Flag 1 matches against the inpicname extra and the welcome list; any other flag uses
            // outpicname and the seedof list.
            if (activity.flag == 1) {
               for (int i = 0; i < activity.list_welcome.size(); i++) {
                  // The loop does not stop at a match, so if a URL appears twice the last index
                  // wins; if nothing matches, index keeps its previous value.
                  if (activity.list_welcome.get(i).equals(activity.getIntent().getStringExtra("inpicname"))) {
                     activity.index = i;
                  }
               }
               activity.adapter = new WelcomePagerAdapter(activity, activity.list_welcome);
            } else {
               for (int i = 0; i < activity.list_seedof.size(); i++) {
                  if (activity.list_seedof.get(i).equals(activity.getIntent().getStringExtra("outpicname"))) {
                     activity.index = i;
                  }
               }
               activity.adapter = new WelcomePagerAdapter(activity, activity.list_seedof);
            }
            // The adapter must be set before setCurrentItem so that the target page exists;
            // setting it also lets PageChangeListener and SubmitVisitListener read the list.
            activity.mViewPager.setAdapter(activity.adapter);
            Logger.debug("VisitAlterActivity", "index =" + activity.index);
            activity.mViewPager.setCurrentItem(activity.index);
         }
      }
   }

   @Override
   public void onVisitManageResult(VisitManager.ResultVisitPic result) {
      handleResult((VisitManager.ResultVisitPic) result);
   }

   @Override
   public void onVisitManageStart() {
      // The dialog is created once and then reused, so later loads show the same instance again.
      if (activity.dlg == null) {
         activity.dlg = ProgressDialogs.showProgress(activity, "");
      }
      activity.dlg.show();
   }
}
