/*
 * Launches the screen behind a tapped function-grid cell. The cell's position is read back from
 * the grid and then mapped using the same "isCarOrder" property the adapter uses, so the cases
 * must follow the order of menuTitles or shortMenuTitles. Every entry first sends a user who is
 * not logged in to LogInActivity. Positions with no case do nothing.
 */
package com.rennevel.smarkparking.activities.fragments;

import android.content.Intent;
import android.view.View;

import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.activities.ChargeCarActivity;
import com.rennevel.smarkparking.activities.LogInActivity;
import com.rennevel.smarkparking.activities.MapDemoActivity;
import com.rennevel.smarkparking.activities.OrderStallActivity;
import com.rennevel.smarkparking.activities.ParkingHistoryActivity;
import com.rennevel.smarkparking.activities.PayForAnotherActivity;
import com.rennevel.smarkparking.activities.VisitManageActivity;

class FunctionGridClickListener implements View.OnClickListener {
	final FunctionGridAdapter adapter;

	FunctionGridClickListener(final FunctionGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		// getPositionForView returns the cell's adapter position, or AdapterView.INVALID_POSITION
		// (-1) when the view is not in the grid, which matches no case.
		int pos = adapter.fragmentMine.gridView.getPositionForView(view);
		if (AppApplication.isPropertyTrue("isCarOrder")) {
			// Full menu order: 0 OrderStallActivity, 1 VisitManageActivity, 2 ChargeCarActivity, 3
			// ParkingHistoryActivity, 4 PayForAnotherActivity, 5 MapDemoActivity.
			switch (pos) {
			case 0:
				if (!AppApplication.isLoggedIn())
					adapter.fragmentMine
							.getActivity()
							.startActivity(
									new Intent(
											adapter.fragmentMine.getActivity(),
											LogInActivity.class));
				else {
					adapter.fragmentMine.getActivity().startActivity(
							new Intent(adapter.fragmentMine.getActivity(),
									OrderStallActivity.class));
				}
				break;
			case 1:
				if (!AppApplication.isLoggedIn())
					adapter.fragmentMine
							.getActivity()
							.startActivity(
									new Intent(
											adapter.fragmentMine.getActivity(),
											LogInActivity.class));
				else {
					adapter.fragmentMine.getActivity().startActivity(
							new Intent(adapter.fragmentMine.getActivity(),
									VisitManageActivity.class));
				}
				break;
			case 2:
				if (!AppApplication.isLoggedIn())
					adapter.fragmentMine
							.getActivity()
							.startActivity(
									new Intent(
											adapter.fragmentMine.getActivity(),
											LogInActivity.class));
				else {
					// Started from the activity with request code 0, so the result goes to the
					// activity's onActivityResult rather than to this fragment's.
					adapter.fragmentMine.getActivity().startActivityForResult(
							new Intent(adapter.fragmentMine.getActivity(),
									ChargeCarActivity.class), 0);
				}
				break;
			case 3:
				if (!AppApplication.isLoggedIn())
					adapter.fragmentMine
							.getActivity()
							.startActivity(
									new Intent(
											adapter.fragmentMine.getActivity(),
											LogInActivity.class));
				else {
					adapter.fragmentMine.getActivity().startActivity(
							new Intent(adapter.fragmentMine.getActivity(),
									ParkingHistoryActivity.class));
				}
				break;
			case 4:
				if (!AppApplication.isLoggedIn())
					adapter.fragmentMine
							.getActivity()
							.startActivity(
									new Intent(
											adapter.fragmentMine.getActivity(),
											LogInActivity.class));
				else {
					adapter.fragmentMine.getActivity().startActivity(
							new Intent(adapter.fragmentMine.getActivity(),
									PayForAnotherActivity.class));
				}
				break;
			// Position 5 exists only in the full menu.
			case 5:

				if (!AppApplication.isLoggedIn())
					adapter.fragmentMine
							.getActivity()
							.startActivity(
									new Intent(
											adapter.fragmentMine.getActivity(),
											LogInActivity.class));
				else {
					adapter.fragmentMine.getActivity().startActivity(
							new Intent(adapter.fragmentMine.getActivity(),
									MapDemoActivity.class));
				}
				break;
			}
		} else {
			// The short menu drops the OrderStallActivity and MapDemoActivity entries and shifts
			// the rest: 0 VisitManageActivity, 1 ChargeCarActivity, 2 ParkingHistoryActivity, 3
			// PayForAnotherActivity. So position 1 here opens the same screen as position 2 in the
			// full menu.
			switch (pos) {
			case 0:
				if (!AppApplication.isLoggedIn())
					adapter.fragmentMine
							.getActivity()
							.startActivity(
									new Intent(
											adapter.fragmentMine.getActivity(),
											LogInActivity.class));
				else {
					adapter.fragmentMine.getActivity().startActivity(
							new Intent(adapter.fragmentMine.getActivity(),
									VisitManageActivity.class));
				}
				break;
			case 1:
				if (!AppApplication.isLoggedIn())
					adapter.fragmentMine
							.getActivity()
							.startActivity(
									new Intent(
											adapter.fragmentMine.getActivity(),
											LogInActivity.class));
				else {
					// Uses the same request code 0 as the full menu's ChargeCarActivity entry, so
					// the activity sees one code from either menu.
					adapter.fragmentMine.getActivity().startActivityForResult(
							new Intent(adapter.fragmentMine.getActivity(),
									ChargeCarActivity.class), 0);
				}
				break;
			case 2:
				if (!AppApplication.isLoggedIn())
					adapter.fragmentMine
							.getActivity()
							.startActivity(
									new Intent(
											adapter.fragmentMine.getActivity(),
											LogInActivity.class));
				else {
					adapter.fragmentMine.getActivity().startActivity(
							new Intent(adapter.fragmentMine.getActivity(),
									ParkingHistoryActivity.class));
				}
				break;
			case 3:
				if (!AppApplication.isLoggedIn())
					adapter.fragmentMine
							.getActivity()
							.startActivity(
									new Intent(
											adapter.fragmentMine.getActivity(),
											LogInActivity.class));
				else {
					adapter.fragmentMine.getActivity().startActivity(
							new Intent(adapter.fragmentMine.getActivity(),
									PayForAnotherActivity.class));
				}
				break;

			}
		}
	}
}
