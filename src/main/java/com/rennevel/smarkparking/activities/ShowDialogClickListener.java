/*
 * Shows a NoteTypeDialog for VisitAddActivity. The dialog is built on the first click from the
 * activity's mdata and style, and later clicks reuse that same instance.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.dialog.NoteTypeDialog;
import com.ruilang.smarkparking.R;

class ShowDialogClickListener implements View.OnClickListener {
   private NoteTypeDialog dialog;
   private final VisitAddActivity activity;

   ShowDialogClickListener(VisitAddActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      if (null == dialog) {
         dialog = new NoteTypeDialog(activity, R.style.DatePickerDialog, activity.mdata);
      }
      dialog.show();
   }
}
