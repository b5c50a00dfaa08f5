package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.datas.VisitInfoUtil$VisitPic;

import java.util.List;

/**
 * 用于传递访客图片列表的结果
 */
public class VisitManager$ResultVisitPic extends Result {
    /**
     * Carries only the list; unlike the other visit results there is no count field.
     */
    public List<VisitInfoUtil$VisitPic> data;
}
