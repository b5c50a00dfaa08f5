/*
 * Supplies the function-menu grid in FragmentMine. The "isCarOrder" property picks between the
 * full menuTitles/menuIcons arrays and the short shortMenuTitles/shortMenuIcons arrays. That
 * choice drives the item count as well as each cell's label and left icon. Each cell gets a
 * FunctionGridClickListener that works out the cell's position when it is clicked.
 */
package com.rennevel.smarkparking.activities.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gc.materialdesign.views.LayoutRipple;
import com.rennevel.smarkparking.AppApplication;
import com.ruilang.smarkparking.R;

class FunctionGridAdapter extends BaseAdapter {
	Context context;
	final FragmentMine fragmentMine;
	Drawable drawable;

	public FunctionGridAdapter(final FragmentMine fragmentMine, Context context) {
		this.fragmentMine = fragmentMine;
		this.context = context;

	}

	@Override
	public int getCount() {
		return AppApplication.isPropertyTrue("isCarOrder") ? fragmentMine.menuTitles.length
				: fragmentMine.shortMenuTitles.length;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int arg0, View arg1, ViewGroup arg2) {
		View v = (View) LayoutInflater.from(context).inflate(
				R.layout.adapter_mygrid, null);
		final LayoutRipple layoutRipple = (LayoutRipple) v
				.findViewById(R.id.mygrid_ripple);

		TextView textView = (TextView) v.findViewById(R.id.mygrid_tv);
		if (AppApplication.isPropertyTrue("isCarOrder")) {
			textView.setText(fragmentMine.menuTitles[arg0]);
			drawable = fragmentMine.getResources().getDrawable(
					fragmentMine.menuIcons[arg0]);
		} else {
			textView.setText(fragmentMine.shortMenuTitles[arg0]);
			drawable = fragmentMine.getResources().getDrawable(
					fragmentMine.shortMenuIcons[arg0]);
		}
		layoutRipple.setOnClickListener(new FunctionGridClickListener(this));
		// setCompoundDrawables draws with the drawable's bounds, so they are set to its minimum
		// size first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		textView.setCompoundDrawables(drawable, null, null, null);
		return v;
	}
}
