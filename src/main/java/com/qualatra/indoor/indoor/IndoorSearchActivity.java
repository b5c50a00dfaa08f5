/*
 * Shop search screen for the map whose mid arrives in the intent. The search button passes a
 * trimmed, non-blank keyword to IndoorSearchP, which calls back into setAdapterData with the hits.
 * A tap on a row's locate icon reaches highlight, which returns the space id as result 1 and
 * closes the screen.
 */
package com.qualatra.indoor.indoor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.qualatra.indoor.R;
import com.qualatra.indoor.common.CommonUtil;
import com.qualatra.indoor.extend.MyListView;
import com.qualatra.indoor.indoordata.IHighLightListener;
import com.qualatra.indoor.indoordata.IndoorSearchP;
import com.qualatra.indoor.indoordata.RefreshListV;
import com.qualatra.indoor.support.Shop;

import java.util.List;

/**
 * Shop search over every floor of the open map. Tapping a row's locate icon returns the shop's
 * space id to IndoorMapActivity (result 1, extra "spaceid").
 */
public class IndoorSearchActivity extends Activity implements RefreshListV<Shop>, IHighLightListener,
		View.OnClickListener {
	private EditText searchTxt;
	private View delEditImg;
	private IndoorSearchAdapter adapter;
	private IndoorSearchP presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.nav_indoor_search);
		// The presenter is built from the intent's "mid" extra; the adapter gets this activity as
		// both its context and its highlight listener.
		presenter = new IndoorSearchP(this, getIntent().getStringExtra("mid"));
		adapter = new IndoorSearchAdapter(this, this);
		((MyListView) findViewById(R.id.lv)).setAdapter(adapter);
		searchTxt = (EditText) findViewById(R.id.seach_txt);
		delEditImg = findViewById(R.id.deleditimg);
		delEditImg.setOnClickListener(this);
		findViewById(R.id.seach_but).setOnClickListener(this);
		searchTxt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The clear icon shows only while the box holds text.
				delEditImg.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.seach_but) {
			// Trimming makes input of only spaces count as blank, which gets a toast instead of a
			// search.
			String keyword = searchTxt.getText().toString().trim();
			if (CommonUtil.isBlank(keyword)) {
				CommonUtil.showToast(this, "请输入店铺名称");
			} else {
				presenter.searchData(keyword);
			}
		} else if (v.getId() == R.id.deleditimg) {
			// Emptying the text fires afterTextChanged, which hides the clear icon.
			searchTxt.setText("");
		}
	}

	@Override
	public void highlight(String spaceids) {
		// The caller reads result code 1 and the "spaceid" extra.
		setResult(1, new Intent().putExtra("spaceid", spaceids));
		finish();
	}

	@Override
	public void setAdapterData(List<Shop> data) {
		// An empty result still replaces the old rows before the toast.
		adapter.setData(data);
		if (data.isEmpty()) {
			CommonUtil.showToast(this, "没有找到相关店铺");
		}
	}

	// The list has no pull-to-refresh or load-more, so these switches have nothing to drive.
	@Override
	public void setRefreshEnable(boolean refresh) {
	}

	@Override
	public void setLoadMoreEnable(boolean loadmore) {
	}

	@Override
	public void stopRefresh() {
	}

	@Override
	public void stopLoadMore() {
	}

	@Override
	public void onNetError() {
		// Network failures only show a toast; the list keeps whatever it held.
		CommonUtil.showToast(this, "网络不给力，请检查网络");
	}
}
