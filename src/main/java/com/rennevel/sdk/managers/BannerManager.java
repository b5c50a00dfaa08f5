/*
 * Fetches banners, system messages and startup ads by building a fresh ModelBanner over the stored
 * Context for each call, firing onBannersStart and then handing the listener to the model.
 * OnBannersResultListener maps the generic ResultListener callbacks onto banner-named ones. The
 * three nested Result subclasses give each request a typed list payload.
 */
package com.rennevel.sdk.managers;

import android.content.Context;
import android.text.TextUtils;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.UrlUtil;
import com.rennevel.sdk.models.ModelBanner;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.interfaces.ResultListener;
import com.rennevel.sdk.datas.BannerUtil;
import java.util.List;
import com.rennevel.sdk.datas.UpdateInfoUtil;

public class BannerManager {
	private final static String TAG = "bannerManager";
	Context mContext;

	public BannerManager(Context context) {
		mContext = context;
	}

	/**
	 * 获取banners并通过listener的onResult返回
	 */
	public void getBanners(BannerManager.OnBannersResultListener<BannerManager.ResultBanner> listener) {

		ModelBanner model_banner = new ModelBanner(mContext);

		// There is no null check here: a null listener throws NullPointerException at this line,
		// before any model call.
		listener.onBannersStart();

		model_banner.get(listener);

	}

	public void getSystemMessage(String time, String areaId,
			BannerManager.OnBannersResultListener<BannerManager.ResultUpdate> listener) {

		// All three arguments are required. If any is null or empty, only a debug line is logged
		// and no callback fires at all, so the caller never sees onBannersStart.
		if ((!TextUtils.isEmpty(time)) && (!TextUtils.isEmpty(areaId))
				&& (listener != null)) {
			ModelBanner model_banner = new ModelBanner(mContext);
			listener.onBannersStart();
			// The endpoint comes from UrlUtil.getSystemUrl for this Context and is passed to the
			// model along with time and areaId.
			model_banner.getSystem(UrlUtil.getSystemUrl(mContext), time,
					areaId, listener);
		} else {
			Logger.debug(TAG, "createTransaction paramters error! null is occured");
			return;
		}

	}

	/**
	 * As with getBanners, the listener is not checked, so null fails with NullPointerException at
	 * onBannersStart.
	 */
	public void getInitADs(BannerManager.OnBannersResultListener<BannerManager.ResultAD> listener) {
		ModelBanner model_banner = new ModelBanner(mContext);
		listener.onBannersStart();
		model_banner.getInitADs(listener);
	}

    public static abstract class OnBannersResultListener<T extends Result>
    		implements ResultListener<T> {
    	public abstract void onBannersStart();

    	public abstract void onBannersResult(T t);

    	/**
    	 * Both overrides are final, so a subclass can only implement the banner-named methods, and
    	 * generic ResultListener calls always reach them.
    	 */
    	@Override
    	public final void onResult(T t) {
    		onBannersResult(t);
    	};

    	@Override
    	public final void onStart() {
    		onBannersStart();
    	};

    }

    /**
     * Result payload for getInitADs; data holds the BannerUtil.ADs entries.
     */
    public static class ResultAD extends Result {
    	public List<BannerUtil.ADs> data;
    }

    /**
     * Result payload for getBanners; data holds the BannerUtil.Banner entries.
     */
    public static class ResultBanner extends Result {
    	public List<BannerUtil.Banner> data;
    }

    /**
     * Result payload for getSystemMessage; data holds the UpdateInfoUtil.UpdateInfo entries.
     */
    public static class ResultUpdate extends Result {
    	public List<UpdateInfoUtil.UpdateInfo> data;
    }
}
