/*
 * Callback run when the pull header is released past its threshold.
 */
package com.rennevel.smarkparking.components.PullRefreshView1;

public interface RefreshListener {

	void onRefresh();

}
