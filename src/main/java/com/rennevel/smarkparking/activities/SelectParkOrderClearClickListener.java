/*
 * Clear button of the stall-ordering search box. Emptying the text notifies any watcher on the
 * field, just as a user edit does.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class SelectParkOrderClearClickListener implements View.OnClickListener {

 final SelectParkOrderStallActivity activity;
 SelectParkOrderClearClickListener(SelectParkOrderStallActivity selectParkOrdelstallActivity) {
	super();
	this.activity = selectParkOrdelstallActivity;
}
@Override
public void onClick(View v) {

	this.activity.mEditSearch.setText("");
}

}
