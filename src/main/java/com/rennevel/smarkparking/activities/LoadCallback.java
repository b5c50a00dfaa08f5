package com.rennevel.smarkparking.activities;

public interface LoadCallback {
	
	/**
	 * Load more items.
	 */
	public void loadMore();
	
	
	/**
	 * Refresh activity data.
	 */
	public void refreshData();

}
