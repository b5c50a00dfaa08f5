package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.BannerUtil$Banner;
import com.rennevel.sdk.datas.Result;

import java.util.List;

/**
 * Result payload for getBanners; data holds the BannerUtil$Banner entries.
 */
public class BannerManager$ResultBanner extends Result {
	public List<BannerUtil$Banner> data;
}
