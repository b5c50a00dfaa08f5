package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.datas.VisitInfoUtil$VisitManage;

import java.util.List;

/**
 * 用于传递访客管理列表的结果
 */
public class VisitManager$ResultVisitManage extends Result {
    public List<VisitInfoUtil$VisitManage> data;
    /**
     * count is a separate field; nothing here ties it to data.size().
     */
    public int count;
}
