package com.rennevel.sdk.managers;

import android.content.Context;
import android.text.TextUtils;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.UrlUtil;
import com.rennevel.sdk.models.ModelBanner;

/**
 * Each call builds a fresh ModelBanner, so no model state is shared between calls.
 */
public class BannerManager {
	private final static String TAG = "bannerManager";
	Context mContext;

	public BannerManager(Context context) {
		mContext = context;
	}

	/**
	 * 获取banners并通过listener的onResult返回
	 */
	public void getBanners(BannerManager$OnBannersResultListener<BannerManager$ResultBanner> listener) {

		ModelBanner model_banner = new ModelBanner(mContext);

		// The listener must not be null here or in getInitADs; start is signalled before the
		// request is made.
		listener.onBannersStart();

		model_banner.get(listener);

	}

	public void getSystemMessage(String time, String areaId,
			BannerManager$OnBannersResultListener<BannerManager$ResultUpdate> listener) {

		// time, areaId and listener are required; otherwise there is only a debug log and no
		// callback.
		if ((!TextUtils.isEmpty(time)) && (!TextUtils.isEmpty(areaId))
				&& (listener != null)) {
			ModelBanner model_banner = new ModelBanner(mContext);
			listener.onBannersStart();
			model_banner.getSystem(UrlUtil.getSystemUrl(mContext), time,
					areaId, listener);
		} else {
			Logger.debug(TAG, "createTransaction paramters error! null is occured");
			return;
		}

	}

	public void getInitADs(BannerManager$OnBannersResultListener<BannerManager$ResultAD> listener) {
		ModelBanner model_banner = new ModelBanner(mContext);
		listener.onBannersStart();
		model_banner.getInitADs(listener);
	}
}
