package com.qualatra.indoor.indoordata;

import com.qualatra.indoor.common.CommonUtil;
import com.qualatra.indoor.common.HttpUtils;
import com.qualatra.indoor.support.LocRecord;
import com.qualatra.indoor.support.LocRecordReq;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录用户位置管理类
 */
public class RecordUtil {

    //记录存储
    static List<LocRecord> records = new ArrayList<LocRecord>();

    /**
     * 添加新纪录到记录列表，若纪录列表超过10条自动上传
     * @param indoorId
     * @param x         X
     * @param y         Y
     * @param floor     楼层
     * @param mac       设备唯一标识
     * @param loginName 登录名
     */
    public static void addRecord(int indoorId,double x,double y,String floor,String mac,String loginName)
    {
        // Records carry no indoorId. The whole batch is sent under the indoorId of the call that
        // triggers the upload.
        LocRecord r=new LocRecord();
        r.x=x;
        r.y=y;
        r.floor=floor;
        r.mac=mac;
        r.loginName=loginName;
        // Timestamp in whole seconds, stored as a string.
        r.time=System.currentTimeMillis()/1000+"";
        records.add(r);
        // The upload starts once the list exceeds 10 entries, i.e. on the 11th record.
        if(records.size()>10)
        {
            sendRecord(indoorId);
        }
    }

    /**
     * 向服务器上送记录列表
     * @param indoorId
     */
    public static void sendRecord(int indoorId)
    {
        LocRecordReq req = new LocRecordReq();
        req.indoorId = indoorId;
        // The request takes the current list. A new shared list replaces it before the upload
        // starts, and the sent list is cleared on the worker thread after the upload call returns.
        req.records = records;
        req.key = "YOUR_API_KEY";
        req.mac = CommonUtil.userinfo.mac;
        req.username = CommonUtil.userinfo.username;
        req.device = CommonUtil.userinfo.device;
        req.appVersion = CommonUtil.userinfo.appVersion;
        req.dpi = CommonUtil.userinfo.dpi;
        // An empty list sends nothing.
        if(records.size()>0){
            records = new ArrayList<LocRecord>();
            new Thread(){
                @Override
                public void run() {
                    HttpUtils.uploadLocRecord(req);
                    req.records.clear();
                }
            }.start();
        }
    }


}
