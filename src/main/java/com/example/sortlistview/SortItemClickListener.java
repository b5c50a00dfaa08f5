package com.example.sortlistview;

import android.app.Activity;
import android.view.View;

import de.greenrobot.event.EventBus;

/**
 * A tapped row: posts the adapter's pick event for it and closes the list screen.
 */
class SortItemClickListener implements View.OnClickListener {
	final SortAdapter<?> adapter;
	final int position;

	SortItemClickListener(SortAdapter<?> adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		EventBus.getDefault().post(adapter.getPickEvent(position));
		((Activity) adapter.context).finish();
	}
}
