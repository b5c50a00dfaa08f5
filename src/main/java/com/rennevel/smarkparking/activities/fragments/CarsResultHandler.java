/*
 * Applies the bound-vehicle reply to FragmentMain. A non-empty list is stored in vehicles and
 * loadParkingList() is called. An empty list shows the no-car panel and replaces the vehicle pager
 * with a single add-car page. A failed reply shows the error views and empties the pager. Every
 * path stops the pull-to-refresh.
 */
package com.rennevel.smarkparking.activities.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.CarsManager.OnCarsResultListener;
import com.rennevel.sdk.managers.CarsManager.ResultVehicle;
import com.ruilang.smarkparking.R;

import java.util.ArrayList;
import java.util.List;

class CarsResultHandler extends OnCarsResultListener<ResultVehicle> {
	final FragmentMain fragmentMain;

	CarsResultHandler(final FragmentMain fragmentMain) {
		this.fragmentMain = fragmentMain;
	}

	@Override
	public void onCarsStart() {

	}

	@Override
	public void onCarsResult(ResultVehicle result) {
		handleVehicles((ResultVehicle) result);
	}

	public void handleVehicles(ResultVehicle resultVehicle) {
		// Success hides the progress bar and the failure view before either branch runs, even when
		// no vehicles are bound.
		if (resultVehicle.retCode == 0) {
			fragmentMain.circularProgressBar.setVisibility(View.GONE);
			fragmentMain.vnoFailView.setVisibility(View.GONE);
			fragmentMain.pullRefreshLayout.finishRefresh();
			if (resultVehicle.data != null && resultVehicle.data.size() != 0) {
				fragmentMain.vehicles = resultVehicle.data;
				fragmentMain.loadParkingList();
			} else {
				fragmentMain.noParkText
						.setText(R.string.no_binding_car);
				fragmentMain.noCarPanel.setVisibility(View.VISIBLE);
				// 加一页"添加车牌号"按钮界面
				List<View> listVnoView = new ArrayList<View>();
				View v = null;
				v = LayoutInflater.from(
						fragmentMain.getActivity().getApplicationContext())
						.inflate(R.layout.item_vp_vno_add_car, null);
				// The add-car button gets an AddCarPageClickListener bound to this handler.
				Button btnAddCar = (Button) v.findViewById(R.id.item_btnAddCar);
				btnAddCar
						.setOnClickListener(new AddCarPageClickListener(this));
				listVnoView.add(v);

				// notifyDataSetChanged must follow setPages for the one-page list to appear.
				fragmentMain.vnoAdapter.setPages(listVnoView);
				fragmentMain.vnoAdapter.notifyDataSetChanged();
			}
		} else {
			Logger.debug("FragmentMain", "onCarsFailed !");
			fragmentMain.pullRefreshLayout.finishRefresh();
			// On failure the pager is made scrollable and given an empty page list, so no stale
			// vehicle pages remain beside the error panel.
			fragmentMain.setVnoScrollable(true);
			fragmentMain.parkedPanel.setVisibility(View.GONE);
			fragmentMain.vnoFailView.setVisibility(View.VISIBLE);
			fragmentMain.errorPanel.setVisibility(View.VISIBLE);
			fragmentMain.noCarPanel.setVisibility(View.GONE);
			fragmentMain.vnoAdapter.setPages(new ArrayList<View>());
			fragmentMain.vnoAdapter.notifyDataSetChanged();
		}
	}
}
