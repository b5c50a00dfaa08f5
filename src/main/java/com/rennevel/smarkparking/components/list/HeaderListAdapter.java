/*
 * Shows a list of strings in a RecyclerView, optionally preceded by one header row. Because the
 * header takes row 0, item positions are offset by one whenever a header view is given.
 */
package com.rennevel.smarkparking.components.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class HeaderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public HeaderListAdapter(Context context, ArrayList<String> items,View headView) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.headerView = headView;
    }

    private LayoutInflater inflater;
    private ArrayList<String> items;


    @Override
    public int getItemViewType(int position){
        // the first row is the header only when a header view was given
        if(position == 0 && headerView != null)
            return 0;
        else
            return 1;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 reuses the single headerView passed in. All other rows inflate the platform's
        // one-line item layout.
        if(viewType == 0)
            return new HeaderHolder(headerView);
        else
            return new ItemHolder(inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            // With a header, rows shift by one: position 2 shows items.get(1). The header holder
            // is skipped because it binds nothing.
            itemHolder.text.setText(items.get(headerView == null ? position : position-1));
        }
    }

    @Override
    public int getItemCount() {
        // For example, 3 items with a header give 4 rows, and without a header they give 3.
        return headerView == null ? items.size() : items.size() + 1;
    }

    private View headerView;

}
