/*
 * List-based menu holder. It inflates a list layout, attaches an ItemClickListener, and shows
 * strings supplied through setItems. A row click reaches notifyPicked, which forwards the text to
 * the registered ItemPickListener if one is set.
 */
package com.rennevel.smarkparking.components.complexmenu.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ruilang.smarkparking.R;

import java.util.List;

/**
 * ListView菜单
 * 
 * 
 */
public class ListMenuHolder  extends BaseHolder<List<String>> {
	
	/**
	 * The BaseHolder constructor calls createView before this class's fields are initialised, so
	 * these fields must keep no initialisers; an "= null" here would wipe the listView assigned in
	 * createView.
	 */
	private ListView listView;

	List<String> items;

	private View pendingView;

	private ItemPickListener pickListener;

	public ListMenuHolder(Context context) {
		super(context);
	}

	/**
	 * Without a registered listener, picks are silently dropped.
	 */
	void notifyPicked(String itemText) {
		if (pickListener != null)
			pickListener.onItemPicked(itemText);
	}

	@Override
	public View createView() {
		View view = LayoutInflater.from(context).inflate(R.layout.layout_holder_list, null);
		listView = (ListView) view.findViewById(R.id.list);
		listView.setOnItemClickListener(new ItemClickListener(this));
		return view;
	}

	public void setPickListener(ItemPickListener pickListener) {
		this.pickListener = pickListener;
	}

	/**
	 * The list is kept as well as handed to the adapter, so a click position can be turned back
	 * into its text.
	 */
	public void setItems(List<String> items) {
		this.items = items;
		ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.item_list_menu, this.items);
		listView.setAdapter(adapter);

		this.pendingView = null;
	}
}
