/*
 * Opens PersonalInformationActivity on click, sending a user who is not logged in to LogInActivity
 * instead.
 */
package com.rennevel.smarkparking.activities.fragments;

import android.content.Intent;
import android.view.View;

import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.activities.LogInActivity;
import com.rennevel.smarkparking.activities.PersonalInformationActivity;

class PersonalInfoClickListener implements View.OnClickListener {
	final FragmentMine fragmentMine;

	PersonalInfoClickListener(final FragmentMine fragmentMine) {
		this.fragmentMine = fragmentMine;
	}

	@Override
	public void onClick(View view) {
		// Login state is read from AppApplication on every click rather than kept in this
		// listener, so signing in takes effect on the next click.
		if (!AppApplication.isLoggedIn())
			fragmentMine.getActivity().startActivity(
					new Intent(fragmentMine.getActivity(), LogInActivity.class));
		else {
			fragmentMine
					.getActivity()
					.startActivity(
							new Intent(fragmentMine.getActivity(),
									PersonalInformationActivity.class));
		}
	}
}
