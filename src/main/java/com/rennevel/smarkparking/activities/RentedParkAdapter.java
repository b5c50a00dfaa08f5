/*
 * List adapter that shows the user's rented month cards for RentedParkActivity. It holds a
 * replaceable list of Vumcard items, inflates or recycles one row per card through a view holder,
 * and fills in park name, plate and remaining days computed by the activity's getDays. After every
 * data change it also shows or hides the activity's list view depending on whether any cards are
 * held.
 */
package com.rennevel.smarkparking.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennevel.sdk.datas.VUMonthCardUtil.Vumcard;
import com.ruilang.smarkparking.R;

import java.text.ParseException;
import java.util.List;

public class RentedParkAdapter extends BaseAdapter {
    final RentedParkActivity activity;

	/**
	 * The list is raw-typed here and read as Vumcard items later; it may be null, which getCount
	 * treats as empty.
	 */
	public RentedParkAdapter(RentedParkActivity activity1, List vumcards, Context context) {
        this.activity = activity1; 
	    this.vumcards = vumcards;
		this.context = context;
	}

	public List<Vumcard> getVumcards() {
		return vumcards;
	}

	public void setVumcards(List<Vumcard> vumcards) {
		this.vumcards = vumcards;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows instead of failing.
		return vumcards == null ? 0 : vumcards.size();
	}

	@Override
	public Object getItem(int position) {
		return vumcards == null ? null : vumcards.get(position);
	}

	@Override
	public long getItemId(int id) {
		// The row position doubles as its id.
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RentedParkViewHolder holder;
		// A new row has its child views looked up once and cached in a holder stored as the tag; a
		// recycled row reuses that holder.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_list_rented_parks, null);
			holder = new RentedParkViewHolder(this);
			holder.monthCardLayout = (RelativeLayout) convertView.findViewById(R.id.MonthCardrl);
			holder.addrView = (TextView) convertView.findViewById(R.id.tvAddr);
			holder.timeView = (TextView) convertView.findViewById(R.id.tvTime);
			holder.vnoView = (TextView) convertView.findViewById(R.id.tvVno);
			convertView.setTag(holder);
		} else {
			holder = (RentedParkViewHolder) convertView.getTag();
		}
		holder.monthCardLayout.setBackgroundResource(R.drawable.selector_layout);
		holder.addrView.setText(vumcards.get(position).pname);
		holder.vnoView.setText(activity.getString(R.string.car_von) + vumcards.get(position).vno);
		// Both dates are cut to their first 11 characters before going to getDays, so each string
		// needs at least 11 characters or substring throws.
		String expDate = vumcards.get(position).expdate.substring(0, 11);
		String issDate = vumcards.get(position).issdate.substring(0, 11);

		try {
		    int[] times = activity.getDays(expDate, issDate);
			// getDays returns a pair: index 1 is the days left and index 0 equal to 1 marks a card
			// not yet in effect. A negative day count wins; e.g. {1, 30} shows 30 days left with
			// the not-yet-effective suffix, {0, -2} shows already_overdue.
			if (times[1] < 0) {
			    holder.timeView.setText(activity.getString(R.string.already_overdue));
			} else if (times[0] == 1){
			    holder.timeView.setText(activity.getString(R.string.surplus) + times[1] + activity.getString(R.string.day) + "（暂未生效）");
			} else {
			    holder.timeView.setText(activity.getString(R.string.surplus) + times[1] + activity.getString(R.string.day));
			}
		} catch (ParseException e) {
			// A parse failure is only logged, so the time text keeps whatever the recycled row
			// showed before.
			e.printStackTrace();
		}

		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// Hides the activity's list when no cards are held, so the list is visible only when
		// non-empty.
		if (vumcards == null || vumcards.size() == 0) {
		    activity.mListView.setVisibility(View.GONE);
		} else {
		    activity.mListView.setVisibility(View.VISIBLE);
		}

	}

	private List<Vumcard> vumcards;
	private Context context;
}
