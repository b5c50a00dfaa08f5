/*
 * Turns a banner reply into the main fragment's banner pager. On success it stops the
 * pull-to-refresh and hides the failure view. For a non-empty list it builds one image page per
 * banner whose state is not "0", saves the image URLs and URL-link pairs to the "log_state"
 * preferences, installs a fresh adapter and indicator, and requeues the bannerHandler's message 1.
 * An empty list falls back to fragmentMain.showBanners(view). A failed reply stops the refresh and
 * then does the same.
 */
package com.rennevel.smarkparking.activities.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.BannerUtil.Banner;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.BannerManager.OnBannersResultListener;
import com.rennevel.sdk.managers.BannerManager.ResultBanner;
import com.ruilang.smarkparking.R;

import github.chenupt.springindicator.SpringIndicator2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class BannerResultHandler extends OnBannersResultListener<ResultBanner> {
	final FragmentMain fragmentMain;
	final View view;

	BannerResultHandler(final FragmentMain fragmentMain, final View view) {
		this.fragmentMain = fragmentMain;
		this.view = view;
	}

	@Override
	public void onBannersStart() {

	}

	@Override
	public void onBannersResult(ResultBanner result) {
		handleBanners((ResultBanner) result);
	}

	public void handleBanners(ResultBanner resultBanner) {
		if (resultBanner.retCode == 0) {
			Logger.debug("FragmentMain", "onBannersSuccess");
			fragmentMain.pullRefreshLayout.finishRefresh();
			fragmentMain.vnoFailView.setVisibility(View.GONE);
			if (resultBanner.data != null && resultBanner.data.size() != 0) {
				List<View> listBannerView = new ArrayList<View>();
				// Replaces the fragment's banner list with the full reply, including banners that
				// are skipped below.
				fragmentMain.banners = resultBanner.data;
				SharedPreferences.Editor editor = fragmentMain.getActivity()
						.getSharedPreferences(
								"log_state",
								Context.MODE_PRIVATE).edit();
				Set<String> barnerCache = new HashSet<String>();
				Set<String> barnerAdCache = new HashSet<String>();
				for (Banner banner : fragmentMain.banners) {
					// Banners in state "0" get no page and are left out of both cached sets.
					if (!banner.state.equals("0")) {
						barnerCache.add(banner.url);
						// each link is stored after its image's URL, so the cache pairs them
						barnerAdCache.add(banner.url + " " + banner.adurl);
						// The URLs are cached before this block, so a banner whose view fails to
						// build is still cached but gets no page. The exception is printed and the
						// loop moves on to the next banner.
						try {
							SimpleDraweeView imageView = new SimpleDraweeView(
									fragmentMain.getActivity()
											.getApplicationContext());
							imageView.setLayoutParams(new ViewGroup.LayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.MATCH_PARENT));
							imageView.setImageURI(Uri.parse(banner.url));
							imageView.setScaleType(ImageView.ScaleType.FIT_XY);
							listBannerView.add(imageView);
							final String adurl = banner.adurl;
							imageView
									.setOnClickListener(new BannerAdClickListener(
											fragmentMain, adurl));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				// Each commit writes at once, and both sets replace whatever was stored under
				// those keys.
				editor.putStringSet("BARNER_CACHE", barnerCache)
						.commit();
				editor.putStringSet("BARNER_AD_CACHE", barnerAdCache)
						.commit();
				ListPagerAdapter adapter = new ListPagerAdapter(fragmentMain
						.getActivity().getApplicationContext(), listBannerView);
				SpringIndicator2 inidcator = (SpringIndicator2) view
						.findViewById(R.id.indicator);
				inidcator.setClickable(false);
				fragmentMain.bannerPager.setAdapter(adapter);
				fragmentMain.bannerPager.resetPager();
				inidcator.reset();
				inidcator.setViewPager(fragmentMain.bannerPager);
				inidcator.setAlpha(1f);
				// Clears pending messages from earlier loads so repeated refreshes do not stack
				// them. Message 1 is queued again only when there are at least two pages.
				fragmentMain.bannerHandler.removeCallbacksAndMessages(null);
				if (adapter.getPages().size() > 1)
					fragmentMain.bannerHandler.sendEmptyMessageDelayed(1, 100);
				// Starts deep into the pager: with 3 banners in the reply this selects item 29.
				fragmentMain.bannerPager
						.setCurrentItem(resultBanner.data.size() * 10 - 1);
			} else {
				fragmentMain.showBanners(view);
			}

		} else {
			Logger.debug("FragmentMain", "onBannersFailed");
			fragmentMain.pullRefreshLayout.finishRefresh();
			fragmentMain.showBanners(view);
		}
	}
}
