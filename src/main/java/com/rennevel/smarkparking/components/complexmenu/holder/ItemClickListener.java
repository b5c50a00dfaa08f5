/*
 * Click listener for a ListMenuHolder list: it maps the clicked row position to the holder's item
 * string and passes that string to notifyPicked.
 */
package com.rennevel.smarkparking.components.complexmenu.holder;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	
	final ListMenuHolder listHolder;

	ItemClickListener(ListMenuHolder listDialog) {
		this.listHolder = listDialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Position indexes items directly, which lines up because setItems builds the adapter from
		// this same list.
		listHolder.notifyPicked(listHolder.items.get(position));
	}
}
