/*
 * Callback contract with two hooks: loading more items and refreshing.
 */
package com.rennevel.smarkparking.activities;

public abstract interface PullRefreshListener2
{
  public abstract void onLoadMore();

  public abstract void onRefresh();
}
