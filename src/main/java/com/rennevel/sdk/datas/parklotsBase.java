package com.rennevel.sdk.datas;

public class parklotsBase {
    public String id,//停车点id
            name,//停车点名字
            addr;//地址
}
