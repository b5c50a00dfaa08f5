/*
 * Pull-to-refresh handler that reloads the user's cars for their role only when logged in. It
 * always reloads banners and posts a LocationRefreshEvent on the default EventBus for any
 * subscriber.
 */
package com.rennevel.smarkparking.activities.fragments;

import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.LocationRefreshEvent;
import com.rennevel.smarkparking.components.PullRefreshView.RefreshListener;
import de.greenrobot.event.EventBus;

class PullRefreshListener implements RefreshListener
{
    final FragmentMain fragment;

    PullRefreshListener(final FragmentMain fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh()
    {
        if (AppApplication.isLoggedIn())
        {
            fragment.loadUserCars(AppApplication.getRole());
        }
        fragment.loadBanners(fragment.getView());
        EventBus.getDefault().post(new LocationRefreshEvent());
    }
}
