package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.datas.VisitInfoUtil$VisitHistory;

import java.util.List;

/**
 * 用于传递获取记录列表的结果
 */
public class VisitManager$ResultVisitHistory extends Result {
    public List<VisitInfoUtil$VisitHistory> data;
    /**
     * count is a separate field; nothing here ties it to data.size().
     */
    public int count;
}
