/*
 * Reads the brand list from the assets file into a SortAdapter and shows it in a ListView, with an
 * extra footer row for "other". The side bar and the search box pass their events to
 * CarBrandSectionListener and CarBrandSearchWatcher, which get this activity and reach mAdapter,
 * mSearchAdapter, mListView and tv through package fields. mSearchAdapter is not assigned here.
 */
package com.rennevel.smarkparking.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.sortlistview.CarBrand;
import com.example.sortlistview.SideBar;
import com.example.sortlistview.SortAdapter;
import com.ruilang.smarkparking.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Car brand picker of AddCarActivity: the brands of assets/car_brands.txt ("name,letter" lines, in
 * letter order) with the letter side bar and a name search. A picked brand, or "其他" at the foot,
 * is posted as a TextHolder.
 */
public class CarBrandActivity extends BaseActivity {

	TextView tv;

	SortAdapter<CarBrand> mAdapter;

	SortAdapter<CarBrand> mSearchAdapter;

	ListView mListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carbrand_list);

		// The footer reuses the brand-row layout. Its catalog header is forced visible with "#",
		// so "other" sits under its own section after the lettered ones.
		View footView = LayoutInflater.from(this).inflate(R.layout.item_car_brand, null);
		TextView catalog = (TextView) footView.findViewById(R.id.catalog);
		catalog.setVisibility(View.VISIBLE);
		catalog.setText("#");
		tv = (TextView) footView.findViewById(R.id.tvBrand);
		tv.setText(R.string.other);
		// Only the footer's icRl area takes the click, not the whole footer row.
		footView.findViewById(R.id.icRl).setOnClickListener(new CarBrandConfirmListener(this));
		findViewById(R.id.btn_tittle_left).setOnClickListener(new CarBrandBackListener(this));

		mListView = (ListView) findViewById(R.id.list_students);
		// addFooterView is called before setAdapter, which older Android versions require.
		mListView.addFooterView(footView);
		mAdapter = new SortAdapter<CarBrand>(this, loadBrands());
		mListView.setAdapter(mAdapter);

		SideBar sideBar = (SideBar) findViewById(R.id.sidrbar);
		sideBar.setTextView((TextView) findViewById(R.id.dialog));
		sideBar.setOnTouchingLetterChangedListener(new CarBrandSectionListener(this));

		EditText editBrand = (EditText) findViewById(R.id.search_student);
		editBrand.setHint(R.string.choose_car_brand);
		editBrand.addTextChangedListener(new CarBrandSearchWatcher(this));
	}

	private List<CarBrand> loadBrands() {
		List<CarBrand> brands = new ArrayList<CarBrand>();
		try {
			// Read as UTF-8 so the Chinese brand names decode correctly.
			BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("car_brands.txt"), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				String[] brand = line.split(",");
				// A line such as "name,A" gives the name and its letter. A line without a comma
				// throws ArrayIndexOutOfBoundsException, which the IOException catch does not
				// cover.
				brands.add(new CarBrand(brand[0], brand[1]));
			}
			reader.close();
		} catch (IOException e) {
			// On an IOException the brands read so far are returned, which may be an empty list.
			e.printStackTrace();
		}
		return brands;
	}

	@Override
	public EditText[] getHideInputEditTexts() {
		return null;
	}

	@Override
	public void handleMessege(Message msg) {
	}
}
