package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.datas.UpdateInfoUtil$UpdateInfo;

import java.util.List;

/**
 * Result payload for getSystemMessage; data holds the UpdateInfoUtil$UpdateInfo entries.
 */
public class BannerManager$ResultUpdate extends Result {
	public List<UpdateInfoUtil$UpdateInfo> data;
}
