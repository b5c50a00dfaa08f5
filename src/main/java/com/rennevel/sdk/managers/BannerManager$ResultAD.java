package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.BannerUtil$ADs;
import com.rennevel.sdk.datas.Result;

import java.util.List;

/**
 * Result payload for getInitADs; data holds the BannerUtil$ADs entries.
 */
public class BannerManager$ResultAD extends Result {
	public List<BannerUtil$ADs> data;
}
