/*
 * Handles the bookable-parkplace request for the booking screen. The activity's dlg is shown at
 * start and hidden on the result. On success, a new SortListAdapter over the returned places
 * replaces the list's adapter. Then either the list or the empty-message text is shown, depending
 * on whether any place came back.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.example.sortlistview.SortListAdapter;
import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.ParkplaceUtil;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.BookManager;

import java.util.ArrayList;

class ParkplaceBookResultListener extends BookManager.OnBookResultListener<BookManager.ResultParkplace> {
   final SelectBookableParkplaceActivity activity;

   ParkplaceBookResultListener(SelectBookableParkplaceActivity paramSelectBookableParkplaceActivity) {
      this.activity = paramSelectBookableParkplaceActivity;
   }

   public void handleParkplaces(BookManager.ResultParkplace paramResultParkplace) {
      // Hidden before the retCode check, so a failed request also clears the dialog.
      this.activity.dlg.hide();
      if (paramResultParkplace.retCode == 0) {
         // A null data list becomes an empty one, so the size log and the new adapter always get a
         // list.
         if (paramResultParkplace.data == null) {
            paramResultParkplace.data = new ArrayList<ParkplaceUtil.Parkplace>();
         }
         Logger.debug("SelectBookableParkplaceActivity", "getBookableParkload size = " + paramResultParkplace.data.size());
         // The new adapter becomes activity.mAdapter, the full list that the search watcher
         // filters from and restores.
         this.activity.mAdapter=new SortListAdapter(activity, paramResultParkplace.data);
         this.activity.mListView.setAdapter(this.activity.mAdapter);
         if (paramResultParkplace.data != null && paramResultParkplace.data.size() != 0) {
            this.activity.mListView.setVisibility(View.VISIBLE);
            this.activity.LeboVisitMessageText.setVisibility(View.GONE);
         } else {
            this.activity.LeboVisitMessageText.setVisibility(View.VISIBLE);
            this.activity.mListView.setVisibility(View.GONE);
         }
      }
   }

   public void onBookResult(BookManager.ResultParkplace result) {
      handleParkplaces((BookManager.ResultParkplace)result);
   }

   public void onBookStart() {
      this.activity.dlg.show();
   }
}
