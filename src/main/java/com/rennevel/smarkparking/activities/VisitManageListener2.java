/*
 * Loads visit pictures for VisitWelcomeActivity and shows them in its ViewPager. Picture groups of
 * type 1 fill list_welcome and type 2 fill list_seedof, while other types are skipped. The
 * activity's flag picks which list the PhotoPagerAdapter pages, with flag 1 choosing list_welcome.
 * The pager then opens at the picindex extra, which defaults to 0.
 */
package com.rennevel.smarkparking.activities;

import static com.rennevel.sdk.Logger.info;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.VisitManager.OnVisitManageResultListener;
import com.rennevel.sdk.managers.VisitManager.ResultVisitPic;

import java.util.ArrayList;

class VisitManageListener2 extends OnVisitManageResultListener<ResultVisitPic> {
	final VisitWelcomeActivity activity;

	 VisitManageListener2(VisitWelcomeActivity a) {
		 activity = a;
	}

	@Override
	public void onVisitManageStart() {
		activity.mProgressDialog.show();
	}

	@Override
	public void onVisitManageResult(ResultVisitPic result) {
		handleVisitPics((ResultVisitPic) result);
	}

	public void handleVisitPics(ResultVisitPic result) {
		// The progress dialog is hidden on every reply, whatever the retCode.
		activity.mProgressDialog.hide();
		if (result.retCode == 0) {
			// Both lists are recreated on each success, so a repeated reply replaces the earlier
			// pictures.
			activity.list_welcome = new ArrayList<String>();
			activity.list_seedof = new ArrayList<String>();
			// With null data the lists stay empty and no adapter is set on the pager.
			if(result.data != null){
			// type 1 pictures go to the welcome list, type 2 to the seedof list
			for (int j = 0; j < result.data.size(); j++) {
				if (result.data.get(j).type == 1) {
					for (int i = 0; i < result.data.get(j).content.size(); i++) {
						String str = result.data.get(j).content.get(i);
						activity.list_welcome.add(str);
					}
				} else if (result.data.get(j).type == 2) {
					for (int i = 0; i < result.data.get(j).content.size(); i++) {
						String str = result.data.get(j).content.get(i);
						activity.list_seedof.add(str);
					}
				}
			}
			
			if(activity.flag==1){
				activity.adapter = new PhotoPagerAdapter(activity, activity.list_welcome);
			}else{
				activity.adapter = new PhotoPagerAdapter(activity, activity.list_seedof);
			}
			if (!activity.list_welcome.isEmpty()) {
				info("VisitWelcomeActivity", "path = " + activity.list_welcome.get(0));
			}

			activity.mViewPager.setAdapter(activity.adapter);
			activity.mViewPager.setCurrentItem(activity.getIntent().getIntExtra("picindex", 0));
		}
		}
	}
}
