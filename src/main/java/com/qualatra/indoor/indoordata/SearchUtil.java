/*
 * Converts raw search output, a JSON map from floor number to result lists, into PoiInfo objects
 * or Shop rows. Floor names are looked up on the current building of the map held by
 * IndoorMapActivity, so a map with a loaded building must exist when either method runs.
 */
package com.qualatra.indoor.indoordata;

import com.google.gson.reflect.TypeToken;
import com.qualatra.indoor.common.CommonUtil;
import com.qualatra.indoor.indoor.IndoorMapActivity;
import com.qualatra.indoor.support.SearchResult;
import com.qualatra.indoor.support.Shop;
import com.qualatra.nimapapi.search.PoiInfo;
import com.qualatra.nimapapi.search.Searcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 室内搜索工具
 */
public class SearchUtil {


    /**
     * 将String类型搜索结果转化为listpoiinfo
     * @param res
     * @return
     */
    public static List<PoiInfo> parseSearchResult(String res)
    {
        // A blank input returns an empty list; otherwise results are flattened across floors in
        // the map's iteration order, and each carries its floor's display name and centre
        // coordinates.
        List<PoiInfo> poiinfos=new ArrayList<PoiInfo>();
        if(!CommonUtil.isBlank(res))
        {
            Map<Float, List<SearchResult>> searchres = CommonUtil.gson.fromJson(res, new TypeToken<Map<Float, List<SearchResult>>>(){}.getType());
            for (Map.Entry<Float, List<SearchResult>> entry : searchres.entrySet()) {
                Float floor = entry.getKey();
                List<SearchResult> val = entry.getValue();
                for (int i = 0; i < val.size(); i++) {
                    SearchResult tmpobj = val.get(i);
                    PoiInfo info=new PoiInfo();
                    info.setFid(tmpobj.ID);
                    info.setClassCode(tmpobj.Type);
                    // The float key from the JSON is used to find the floor, so it must match a
                    // floor number in the current building.
                    info.setFloorName(IndoorMapActivity.getMapInstance().getCurBuilding().getFloorByNumber(floor).getName());
                    info.setName(tmpobj.name);
                    info.setX(tmpobj.CenterX);
                    info.setY(tmpobj.CenterY);
                    poiinfos.add(info);
                }
            }
        }
        return poiinfos;
    }

    /**
     * 室内POI查询,data 为传入的查询数据，按照筛选条件返回的为查询结果
     * @param data
     * @param keywords
     * @param fl
     * @param centerX
     * @param centerY
     * @param radius
     */
    public static void searchSpace(List<Shop> data, String keywords, float fl, double centerX, double centerY, double radius) {
        // Runs the local Searcher with the caller's keywords, floor, centre and radius and passes
        // the other arguments as constants.
        String res = Searcher.search(keywords, "", fl,centerX,centerY,radius,999,0);
        if(!CommonUtil.isBlank(res))
        {
            Map<Float, List<SearchResult>> searchres = CommonUtil.gson.fromJson(res, new TypeToken<Map<Float, List<SearchResult>>>(){}.getType());
            for (Map.Entry<Float, List<SearchResult>> entry : searchres.entrySet()) {
                Float floor = entry.getKey();
                List<SearchResult> val = entry.getValue();
                for (int i = 0; i < val.size(); i++) {
                    SearchResult tmpobj = val.get(i);
                    // Results whose Type starts with 99 are dropped, as are results that are not
                    // SPACE and spaces with a blank name.
                    if(tmpobj.Type.startsWith("99"))
                    {
                        //跳过99开头的类型
                    }
                    else {
                        // Matches are appended to the caller's list, which is not cleared first.
                        Shop obj = new Shop();
                        if ("SPACE".equals(tmpobj.DataType)) {
                            obj.spaceid = tmpobj.ID;
                            obj.shopname = tmpobj.name;
                            obj.floorname = IndoorMapActivity.getMapInstance().getCurBuilding().getFloorByNumber(floor).getName();
                            if(!CommonUtil.isBlank(obj.shopname))//过滤空名称商铺
                            data.add(obj);
                        }
                    }
                }
            }
        }
    }

}
