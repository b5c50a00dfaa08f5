/*
 * Feeds OrderStallActivity's list of current bookings, one row per BookRecord, with controls to
 * open and close each booking's parking lock. Instead of recycling convertView, getView keeps its
 * own per-position view cache and rebinds every child view on each call. Each bind attaches fresh
 * OpenLockClickListener and CloseLockClickListener instances that carry the row position and
 * holder. The lock image is set to its up or down pose from the record's islock.
 * notifyDataSetChanged also empties the cache and toggles the activity's ll_buyrecord and noBR
 * views by whether any records exist.
 */
package com.rennevel.smarkparking.activities;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennevel.sdk.datas.BookRecordUtil.BookRecord;
import com.rennevel.smarkparking.util.DateUtils;
import com.ruilang.smarkparking.R;

import java.util.List;

public class OrderStallAdapter extends BaseAdapter {
    /**
     * The owning screen; the lock listeners reach its dlg, isOpen and doNoise through this field.
     */
    final OrderStallActivity activity;
    Context context;
    /**
     * Null until setRecords is called; getCount reports 0 while it is null.
     */
    List<BookRecord> records;

    // one inflated row per position, dropped on every data change
    private SparseArray<View> viewCache = new SparseArray<>();
    public OrderStallAdapter(OrderStallActivity orderstallactivity, Context context) {
        super();
        activity = orderstallactivity;
        this.context = context;
    }

    /**
     * Returns the stored list itself, so callers such as OrderStallRefreshListener clear it in
     * place.
     */
    public List<com.rennevel.sdk.datas.BookRecordUtil.BookRecord> getRecords() {
        return records;
    }

    /**
     * Stores the caller's list by reference; OrderStallBookListener passes the server's data here
     * and then calls notifyDataSetChanged.
     */
    public void setRecords(List<com.rennevel.sdk.datas.BookRecordUtil.BookRecord> recs) {
        records = recs;
    }

    public SparseArray<View> getViewCache(){
         return viewCache;
    }

    @Override
    public int getCount() {
        int i;
        if(records == null)
            i = 0;
        else
            i = records.size();
        return i;
    }

    @Override
    public Object getItem(int i) {
        Object obj;
        if(records == null)
            obj = null;
        else
            obj = records.get(i);
        return obj;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        View view1;
        // convertView is ignored. Each position inflates its row once and reuses it from viewCache
        // until notifyDataSetChanged clears the cache.
        if(viewCache.get(i) == null)
        {
            view1 = LayoutInflater.from(this.context).inflate(R.layout.item_list_order_stall, null);
            viewCache.put(i,view1);
        }else{
            view1 = viewCache.get(i);
        }
        // A new holder is built on every call, so its fields always point to this row's views; the
        // lock listeners keep it so they can animate animImage later.
        OrderStallViewHolder orderstallviewholder = new OrderStallViewHolder(this);
        orderstallviewholder.layout = (RelativeLayout)view1.findViewById(R.id.MonthCardrl);
        orderstallviewholder.addressText = (TextView)view1.findViewById(R.id.tvAddr);
        orderstallviewholder.timeText = (TextView)view1.findViewById(R.id.tvTime);
        orderstallviewholder.vnoText = (TextView)view1.findViewById(R.id.tvVno);
        orderstallviewholder.titleText = (TextView)view1.findViewById(R.id.tvTitle);
        orderstallviewholder.openLockText = (TextView)view1.findViewById(R.id.tvOpenLock);
        orderstallviewholder.closeLockText = (TextView)view1.findViewById(R.id.tvCloseLock);

        orderstallviewholder.animImage = (ImageView)view1.findViewById(R.id.imgAnim);
        orderstallviewholder.stateText = (TextView)view1.findViewById(R.id.tvState);
        orderstallviewholder.electricText = (TextView)view1.findViewById(R.id.tvElectric);
        orderstallviewholder.layout.setBackgroundResource(R.drawable.selector_layout);
        orderstallviewholder.addressText.setText(((com.rennevel.sdk.datas.BookRecordUtil.BookRecord)records.get(i)).pname);
        orderstallviewholder.titleText.setText((new StringBuilder()).append("").append(((com.rennevel.sdk.datas.BookRecordUtil.BookRecord)records.get(i)).vno).append("").toString());
        // titleText gets the vno, while vnoText gets areaname and parkplacename joined by a dash;
        // for example, B2 and 15 give B2-15.
        orderstallviewholder.vnoText.setText((new StringBuilder()).append("").append(((com.rennevel.sdk.datas.BookRecordUtil.BookRecord)records.get(i)).areaname).append("-").append(((com.rennevel.sdk.datas.BookRecordUtil.BookRecord)records.get(i)).parkplacename).toString());
        TextView textview = orderstallviewholder.timeText;
        String s = activity.getString(R.string.order_time);
        // The remaining time comes from DateUtils.getTimeLeft, using the booking's starttime and
        // duration.
        String s1 = DateUtils.getTimeLeft(records.get(i).starttime, records.get(i).duration);
        textview.setText((new StringBuilder()).append(s).append(s1).toString());
        // Listeners are created anew on each bind, each tied to position i and this holder, so a
        // reply updates the right record and image.
        orderstallviewholder.openLockText.setOnClickListener(new OpenLockClickListener(this, i, orderstallviewholder));
        orderstallviewholder.closeLockText.setOnClickListener(new CloseLockClickListener(this, i, orderstallviewholder));
        // show the current lock position without animating
        if(records.get(i).islock == 1){
            // islock 1 maps to the lockup pose, the same one CloseLockResultListener plays after a
            // successful close; any other value takes the lockdown pose.
            Animation ani = AnimationUtils.loadAnimation(this.context, R.anim.anim_lockup);
            ani.setDuration(0);
            orderstallviewholder.animImage.startAnimation(ani);
        }else{
            Animation ani = AnimationUtils.loadAnimation(this.context, R.anim.anim_lockdown);
            ani.setDuration(0);
            orderstallviewholder.animImage.startAnimation(ani);
        }

        // Only records with isonline 0 show state and electricText. estate is split at 5.5 and
        // 5.8: 6.0 falls in the top band, 5.6 in the middle band, and 5.8 itself also counts as
        // middle.
        if(((com.rennevel.sdk.datas.BookRecordUtil.BookRecord)records.get(i)).isonline == 0)
        {
            orderstallviewholder.stateText.setText((new StringBuilder()).append("").append(((com.rennevel.sdk.datas.BookRecordUtil.BookRecord)records.get(i)).status != 0 ? "" : "").toString());
            orderstallviewholder.electricText.setVisibility(View.VISIBLE);
            if(((com.rennevel.sdk.datas.BookRecordUtil.BookRecord)records.get(i)).estate > 5.8D)
                orderstallviewholder.electricText.setText("");
            else
            if(((com.rennevel.sdk.datas.BookRecordUtil.BookRecord)records.get(i)).estate >= 5.5D && ((com.rennevel.sdk.datas.BookRecordUtil.BookRecord)records.get(i)).estate <= 5.8D)
                orderstallviewholder.electricText.setText("");
            else
                orderstallviewholder.electricText.setText("");
        } else
        {
            // Other records clear the state text and set electricText to GONE, so it takes no
            // space in the row.
            orderstallviewholder.stateText.setText("");
            orderstallviewholder.electricText.setVisibility(View.GONE);
        }
        return view1;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Cached rows are dropped on every data change, so each position is inflated and bound
        // again rather than showing a view built for an old record.
        viewCache.clear();
        // A null list and an empty list both show noBR; ll_buyrecord is made visible in either
        // case.
        if (records == null || records.size() == 0) {
            activity.ll_buyrecord.setVisibility(View.VISIBLE);
            activity.noBR.setVisibility(View.VISIBLE);
        } else {
            activity.ll_buyrecord.setVisibility(View.VISIBLE);
            activity.noBR.setVisibility(View.GONE);
        }

    }
}
