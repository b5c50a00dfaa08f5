/*
 * Presenter that drives a RefreshListV of Shop results. Each search, refresh or load-more bumps
 * the page number and starts an AsyncOnlineSearchTask, and fillData pushes the shared data list to
 * the view and stops the matching spinner. The list is cleared on new searches, grows across
 * pages, and is filled locally by offLineSearch.
 */
package com.qualatra.indoor.indoordata;

import com.qualatra.indoor.asynctask.AsyncOnlineSearchTask;
import com.qualatra.indoor.indoor.IndoorMapActivity;
import com.qualatra.indoor.support.Shop;
import com.qualatra.nimapapi.map.MapView;

import java.util.ArrayList;
import java.util.List;

/**
 * 室内搜索工具类
 */
public class IndoorSearchP {
    protected static final int TYPE_LOAD = 1000000;

    protected static final int TYPE_REFRESH = 10000001;

    /**
     * While this is true, load-more stays disabled whatever the result count.
     */
    public Boolean isoffline=true;

    private int pageSize = 20;

    private int pageNo = 0;

    public RefreshListV<Shop> _ShopV;

    private String mid;
    private List<Shop> data = new ArrayList<Shop>();

    private MapView mapView;

    public IndoorSearchP(RefreshListV<Shop> shopV, String mid) {
        this._ShopV = shopV;
        this.mid = mid;
        mapView = IndoorMapActivity.getMapInstance();
    }

    /**
     *
     * @param loadtype (TYPE_REFRESH 刷新，TYPE_LOAD 加载更多)
     * @param keyword
     */
    private void loadData(int loadtype, String keyword) {
        // pageNo is increased before the task starts, so after a reset to 0 the first request uses
        // page 1.
        pageNo++;
        AsyncOnlineSearchTask asynTask = new AsyncOnlineSearchTask(this, loadtype, keyword);
        asynTask.execute();
    }

    /**
     * 装载数据
     *
     * @param loadtype
     */
    public void fillData(int loadtype) {
        if(isoffline)
        {
            _ShopV.setLoadMoreEnable(false);
        }
        else
        if (data.size() < pageSize) {
            _ShopV.setLoadMoreEnable(false);
        } else {
            _ShopV.setLoadMoreEnable(true);
        }
        _ShopV.setAdapterData(data);
        switch (loadtype) {
            case TYPE_LOAD:
                _ShopV.stopLoadMore();
                break;
            case TYPE_REFRESH:
                _ShopV.stopRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * 加载更多数据
     * @param keyword
     */
    public void loadMoreData(String keyword) {
        // With an empty list, the next load-more starts again from page 1.
        if (data.size() == 0) {
            pageNo = 0;
        }
        this.loadData(TYPE_LOAD, keyword);
    }

    /**
     * 本地数据查询，仅查询地图中的shop
     * @param keyword
     */
    public void offLineSearch(String keyword)
    {
        // Appends to the current list without clearing it and without calling fillData; -999 and
        // the -1 values are passed to SearchUtil.searchSpace as the floor, centre and radius.
        SearchUtil.searchSpace(data,keyword,-999,-1,-1,-1);
    }

    /**
     * 刷新数据
     * @param keyword
     */
    public void refreshData(String keyword) {
        // Unlike searchData, refresh turns load-more off first, so it can't be triggered while the
        // reload runs.
        _ShopV.setLoadMoreEnable(false);
        this.pageNo = 0;
        data.clear();
        this.loadData(TYPE_REFRESH, keyword);
    }

    /**
     * 搜索数据
     * @param keyword
     */
    public void searchData(String keyword) {
        this.pageNo = 0;
        data.clear();
        this.loadData(TYPE_REFRESH, keyword);
    }
}
