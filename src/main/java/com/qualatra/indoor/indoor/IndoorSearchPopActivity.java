/*
 * Shows a pop-up with two grids built from the current map's data type list: POI names and space
 * categories. Tapping a cell finishes with RESULT_OK and an intent holding "ispoi", "key" and
 * "classCode". A POI tap sends its name as key and an empty class code; a category tap sends an
 * empty key and the category's type code. The cancel image finishes without a result, so the
 * caller sees the default canceled result. Both grids are empty when IndoorMapActivity has no map
 * instance.
 */
package com.qualatra.indoor.indoor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;

import com.qualatra.indoor.R;
import com.qualatra.nimapapi.geometry.CodeNamePair;
import com.qualatra.nimapapi.search.PoiInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class IndoorSearchPopActivity extends Activity implements View.OnClickListener {

    private ImageView iv_cancel;

    SearchAdapter poiAdapter;
    SearchAdapter classAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.nav_search_pop_activity);

	iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
	iv_cancel.setOnClickListener(this);
	GridView poi_gv = (GridView) findViewById(R.id.gv_poi);
	poiAdapter = new SearchAdapter(this);
	poiAdapter.setData(getPoiInfo());
	poi_gv.setAdapter(poiAdapter);
	poi_gv.setOnItemClickListener(new OnItemClickListener() {

	    @Override
	    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast relies on SearchAdapter returning the PoiInfo objects passed to setData.
		PoiInfo poiInfo = (PoiInfo) parent.getItemAtPosition(position);
		Intent intent = new Intent();
		intent.putExtra("ispoi", true);
		intent.putExtra("key", poiInfo.getName());
		intent.putExtra("classCode", "");
		IndoorSearchPopActivity.this.setResult(RESULT_OK, intent);
		finish();
	    }
	});

	GridView class_gv = (GridView) findViewById(R.id.gv_class);
	classAdapter = new SearchAdapter(this);
	// Each map entry becomes a PoiInfo with the type code as class code and the name as label;
	// cells follow HashMap iteration order, not the order of the map data.
	Map<String, String> map = getCurFloorSpaceCode();
	List<PoiInfo> list = new ArrayList<PoiInfo>();
	Iterator<String> iterator = map.keySet().iterator();
	while (iterator.hasNext()) {

	    PoiInfo poiInfo = new PoiInfo();
	    String key = (String) iterator.next();
	    poiInfo.setClassCode(key);
	    poiInfo.setName(map.get(key));
	    list.add(poiInfo);
	}
	classAdapter.setData(list);

	class_gv.setAdapter(classAdapter);
	class_gv.setOnItemClickListener(new OnItemClickListener() {

	    @Override
	    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PoiInfo poiInfo = (PoiInfo) parent.getItemAtPosition(position);
		Intent intent = new Intent();
		intent.putExtra("ispoi", false);
		intent.putExtra("key", "");
		intent.putExtra("classCode", poiInfo.getClassCode());
		IndoorSearchPopActivity.this.setResult(RESULT_OK, intent);
		finish();
	    }
	});

    }

    /**
     * Keeps only pairs whose data type is "POI" and takes just their names; repeated names are all
     * kept.
     */
    private List<PoiInfo> getPoiInfo() {
	List<PoiInfo> list = new ArrayList<PoiInfo>();

	if (IndoorMapActivity.getMapInstance() != null) {
	    List<CodeNamePair> codeNamePairs = IndoorMapActivity.getMapInstance().getDataTypeName();
	    for (int i = 0; i < codeNamePairs.size(); i++) {
		CodeNamePair codeNamePair = codeNamePairs.get(i);
		String dataType = codeNamePair.getDataType();

		if ("POI".equals(dataType)) {
		    PoiInfo poiInfo = new PoiInfo();
		    poiInfo.setName(codeNamePair.getName());
		    list.add(poiInfo);
		}
	    }
	}
	return list;
    }

    private Map<String, String> getCurFloorSpaceCode() {
	Map<String, String> spaceCode = new HashMap<String, String>();
	if (IndoorMapActivity.getMapInstance() != null) {
	    List<CodeNamePair> codeNamePairs = IndoorMapActivity.getMapInstance().getDataTypeName();
	    for (int i = 0; i < codeNamePairs.size(); i++) {
		CodeNamePair codeNamePair = codeNamePairs.get(i);
		// Each pair's type must be non-null, since startsWith is called on it before the data type
		// is checked.
		String type = codeNamePair.getType();
		String dataType = codeNamePair.getDataType();
		// space types starting with "99" are left out
		if (!type.startsWith("99") && "SPACE".equals(dataType)) {
		    // The first name seen for a type code wins: pairs (101, SPACE, Food) then (101, SPACE,
		    // Dining) give {101: Food}.
		    if (!spaceCode.containsKey(codeNamePair.getType())) {
			spaceCode.put(codeNamePair.getType(), codeNamePair.getName());
		    }
		}
	    }
	}
	return spaceCode;
    }

    @Override
    public void onClick(View v) {
	int id = v.getId();
	if (R.id.iv_cancel == id) {
	    finish();
	}
    }

}
