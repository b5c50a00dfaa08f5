package com.qualatra.indoor.indoordata;

import java.util.List;

/** 
 * 搜索模块中用于将结果展示出来的V层接口,公共事项
 */
public interface RefreshListV<T> extends CommonV {

	/** 
	 * 刷新数据
	 * @param data 数据
	 */
	void setAdapterData(List<T> data);
	
	/** 
	 * 设置是否允许刷新
	 * @param refresh 是否可以刷新
	 */
	void setRefreshEnable(boolean refresh);
	
	/** 
	 * 设置是否允许加载更多
	 * @param loadmore 是否可以加载更多
	 */
	void setLoadMoreEnable(boolean loadmore);
	
	/** 
	 * 刷新结束
	 */
	void stopRefresh();
	
	/** 
	 * 加载完毕
	 */
	void stopLoadMore();
	
	
}
