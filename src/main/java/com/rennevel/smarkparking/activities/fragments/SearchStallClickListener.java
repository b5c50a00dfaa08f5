/*
 * Opens the stall search screen, passing the map fragment's current city under the "city" extra;
 * whatever city holds, including null, is passed as is.
 */
package com.rennevel.smarkparking.activities.fragments;

import android.content.Intent;
import android.view.View;

import com.rennevel.smarkparking.activities.SearchStallActivity;

class SearchStallClickListener implements View.OnClickListener
{
    final FragmentMap fragment;

    SearchStallClickListener(final FragmentMap fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view)
    {
        Intent intent = new Intent(fragment.getActivity(), SearchStallActivity.class);
        intent.putExtra("city", fragment.city);
        fragment.startActivity(intent);
    }
}
