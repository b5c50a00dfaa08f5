package com.example.sortlistview;

import android.content.Context;

import com.rennevel.sdk.datas.ParkplaceUtil.Parkplace;
import com.rennevel.smarkparking.activities.IntHolder;

import java.util.List;

/**
 * SortAdapter for parking places: row "area-place", section the area's first letter; a tapped row
 * posts its position as an IntHolder.
 */
public class SortListAdapter extends SortAdapter<Parkplace> {

	public SortListAdapter(Context context, List<Parkplace> list) {
		super(context, list);
	}

	@Override
	String getLabel(Parkplace place) {
		return place.areaname + "-" + place.name;
	}

	@Override
	String getSection(Parkplace place) {
		return place.areaname.substring(0, 1).toUpperCase();
	}

	@Override
	Object getPickEvent(int position) {
		return new IntHolder(position);
	}
}
