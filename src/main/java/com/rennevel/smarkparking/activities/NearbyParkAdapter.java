/*
 * Backs the nearby-parking list, where each row shows a lot's address, name and distance from the
 * activity's current latitude and longitude. getView reuses recycled rows through a
 * NearbyParkViewHolder stored as the view tag. It converts the lot's GPS coordinates with the
 * Baidu CoordinateConverter and measures with DistanceUtil. The result is formatted in kilometres
 * with one decimal. The list and context come in through the constructor, and the activity's
 * position is read again on every bind.
 */
package com.rennevel.smarkparking.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.ruilang.smarkparking.R;

import java.text.DecimalFormat;
import java.util.List;

class NearbyParkAdapter extends BaseAdapter {
    final NearbyParkActivity activity;
    List<com.rennevel.sdk.datas.ParklotsInfoUtil.ParklotsInfo> items;
    Context context;
    
    /**
     * items may be null; getCount and getItem then treat the list as empty.
     */
    public NearbyParkAdapter(NearbyParkActivity nearbyparkactivity, List<com.rennevel.sdk.datas.ParklotsInfoUtil.ParklotsInfo> items2,Context context2) {
        super();
        activity = nearbyparkactivity;
        items  = items2;
        context = context2;
    }
    
    public List<com.rennevel.sdk.datas.ParklotsInfoUtil.ParklotsInfo> getItems() {
        return items;
    }
    
    @Override
    public int getCount() {
        int i;
        if(items == null)
            i = 0;
        else
            i = items.size();
        return i;
    }
    
    @Override
    public Object getItem(int i) {
        Object obj;
        if(items == null)
            obj = null;
        else
            obj = items.get(i);
        return obj;
    }
    
    @Override
    public long getItemId(int i) {
        return i;
    }
    
    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        // Children are looked up only when a row is first inflated; recycled rows bring their
        // holder in the tag.
        if(view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_nearby_park, null);
            NearbyParkViewHolder nearbyparkviewholder = new NearbyParkViewHolder(activity);
            nearbyparkviewholder.layout = (LinearLayout)view.findViewById(R.id.ll_visitpark);
            nearbyparkviewholder.addressText = (TextView)view.findViewById(R.id.item_adr_tv);
            nearbyparkviewholder.nameText = (TextView)view.findViewById(R.id.item_text_tv);
            nearbyparkviewholder.distanceText = (TextView)view.findViewById(R.id.tvDistance);
            view.setTag(nearbyparkviewholder);
        }
        NearbyParkViewHolder nearbyparkviewholder1 = (NearbyParkViewHolder)view.getTag();
        nearbyparkviewholder1.layout.setBackgroundResource(R.drawable.selector_layout);
        nearbyparkviewholder1.addressText.setText(((com.rennevel.sdk.datas.ParklotsInfoUtil.ParklotsInfo)items.get(i)).addr);
        nearbyparkviewholder1.nameText.setText(((com.rennevel.sdk.datas.ParklotsInfoUtil.ParklotsInfo)items.get(i)).name);
        Double double1 = Double.valueOf(((com.rennevel.sdk.datas.ParklotsInfoUtil.ParklotsInfo)items.get(i)).loc.coordinates.lat.doubleValue());
        Double double2 = Double.valueOf(((com.rennevel.sdk.datas.ParklotsInfoUtil.ParklotsInfo)items.get(i)).loc.coordinates.lon.doubleValue());
        LatLng latlng = new LatLng(activity.latitude, activity.longitude);
        // park coordinates are GPS; convert them before measuring the distance
        CoordinateConverter coordinateconverter = new CoordinateConverter();
        coordinateconverter.from(com.baidu.mapapi.utils.CoordinateConverter.CoordType.GPS);
        coordinateconverter.coord(new LatLng(double1.doubleValue(), double2.doubleValue()));
        LatLng latlng1 = coordinateconverter.convert();
        // Distance in metres, truncated to int. For example, 1234.7 m becomes 1234, then 1.234 km,
        // which is formatted as 1.2.
        int j = (int)DistanceUtil.getDistance(latlng, latlng1);
        double d = j;
        // distances up to 100 m are shown as 0.1 km
        if(j <= 100)
            d = 0.10000000000000001D;
        else
            d /= 1000D;
        // Always at least one integer digit and exactly one decimal, so 0.1 shows as 0.1 and 12 km
        // as 12.0.
        DecimalFormat decimalformat = new DecimalFormat("######0.0");
        // The row text holds only the number, with no unit attached.
        nearbyparkviewholder1.distanceText.setText((new StringBuilder()).append(decimalformat.format(d)).append("").toString());
        return view;
    }

}
