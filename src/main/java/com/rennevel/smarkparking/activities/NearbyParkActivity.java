/*
 * Lists parking lots from DataUtil, sorted with a NearbyParkDistanceComparator that is given this
 * activity. onCreate reads latitude and longitude from the intent before sorting, builds the
 * adapter over the sorted list, and initListener wires the back button and item clicks.
 */
package com.rennevel.smarkparking.activities;

import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;
import android.widget.ListView;

import com.rennevel.sdk.datas.DataUtil;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.ruilang.smarkparking.R;

import java.util.Collections;
import java.util.List;

public class NearbyParkActivity extends BaseActivity {
LEBOTittleBar mBar;
ListView mListView;

protected static final String TAG = "NearbyParkActivity";
NearbyParkAdapter mAdapter;
double latitude;
double longitude;

@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	setContentView(R.layout.activity_nearbypark);

	mBar = (LEBOTittleBar) this.findViewById(R.id.LEBOTittleBarNearPark);
	mListView = (ListView) findViewById(R.id.NearbyParkList);

	mBar.setTittle(getString(R.string.nearby_park));
	mBar.setLeftBtnImgResource(R.mipmap.back);
	// Raw List as returned by DataUtil; Collections.sort reorders this same list object in place.
	List parks = DataUtil.getDefault().getParkLotsInfo();
	// Read before the sort below, whose comparator receives this activity; missing extras default
	// to 0.
	latitude = getIntent().getDoubleExtra("latitude", 0);
	longitude = getIntent().getDoubleExtra("longitude", 0);
	Collections.sort(parks, new NearbyParkDistanceComparator(this));

	mAdapter = new NearbyParkAdapter(this, parks, this);
	mListView.setAdapter(mAdapter);
	initListener();
}

public void initListener() {
	mBar.setLeftBtnListener(new NearbyParkBackListener(this));
	mListView.setOnItemClickListener(new NearbyParkItemClickListener(this));
}

@Override
public void handleMessege(Message msg) {

}

@Override
public EditText[] getHideInputEditTexts() {
	// Returns an empty array rather than null: this screen has no edit texts to hide input for.
	return new EditText[0];
}
}
