// Stand-in for XListView's listener (IXListViewListener): called when the list is pulled down or asks for more.
package org.com.cctest.view;

public interface PullToRefreshListener {
    void onRefresh();

    void onLoadMore();
}
