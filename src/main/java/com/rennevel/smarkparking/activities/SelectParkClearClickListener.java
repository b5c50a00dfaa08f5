/*
 * Clear button of the select-park search box. Setting empty text notifies any text watcher on the
 * field, just like a user edit.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class SelectParkClearClickListener implements View.OnClickListener {

 final SelectParkActivity activity;
 SelectParkClearClickListener(SelectParkActivity selectParkActivity) {
	super();
	this.activity = selectParkActivity;
}
@Override
public void onClick(View v) {

	this.activity.mEditSearch.setText("");
}

}
