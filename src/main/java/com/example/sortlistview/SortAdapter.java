package com.example.sortlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennevel.smarkparking.activities.TextHolder;
import com.ruilang.smarkparking.R;

import java.util.List;

/**
 * A list in letter sections, the letter shown over the first row of each section. A tapped row is
 * posted on EventBus and the screen closes. Rows are car brands (the name is posted as a
 * TextHolder); SortListAdapter overrides the three row methods for parking places.
 */
public class SortAdapter<T> extends BaseAdapter {

	final Context context;
	private final List<T> list;

	public SortAdapter(Context context, List<T> list) {
		this.context = context;
		this.list = list;
	}

	public List<T> getList() {
		return list;
	}

	String getLabel(T item) {
		return ((CarBrand) item).getName();
	}

	String getSection(T item) {
		return ((CarBrand) item).getSortLetter();
	}

	Object getPickEvent(int position) {
		return new TextHolder(getLabel(list.get(position)));
	}

	/** Position of the first row of the section, -1 if there is none. */
	public int getPositionForSection(int section) {
		for (int i = 0; i < list.size(); i++) {
			if (getSection(list.get(i)).charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_car_brand, parent, false);
		}
		String section = getSection(list.get(position));
		TextView catalog = (TextView) view.findViewById(R.id.catalog);
		catalog.setText(section);
		catalog.setVisibility(getPositionForSection(section.charAt(0)) == position ? View.VISIBLE : View.GONE);
		((TextView) view.findViewById(R.id.tvBrand)).setText(getLabel(list.get(position)));
		view.findViewById(R.id.icRl).setOnClickListener(new SortItemClickListener(this, position));
		return view;
	}
}
