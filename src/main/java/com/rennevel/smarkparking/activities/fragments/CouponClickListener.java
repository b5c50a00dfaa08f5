/*
 * Opens the discount-coupon screen when clicked, or the login screen instead when AppApplication
 * reports no logged-in user.
 */
package com.rennevel.smarkparking.activities.fragments;

import android.content.Intent;
import android.view.View;

import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.activities.DiscountCouponActivity;
import com.rennevel.smarkparking.activities.LogInActivity;

class CouponClickListener implements View.OnClickListener {
	final FragmentMine fragmentMine;

	CouponClickListener(final FragmentMine fragmentMine) {
		this.fragmentMine = fragmentMine;
	}

	@Override
	public void onClick(View view) {
		// The login check runs on every click, so after signing in the next click opens the
		// coupons directly.
		if (!AppApplication.isLoggedIn())
			fragmentMine.getActivity().startActivity(
					new Intent(fragmentMine.getActivity(), LogInActivity.class));
		else {
			fragmentMine.getActivity().startActivity(
					new Intent(fragmentMine.getActivity(),
							DiscountCouponActivity.class));
		}
	}
}
