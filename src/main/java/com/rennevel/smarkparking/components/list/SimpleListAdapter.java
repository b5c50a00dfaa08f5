/*
 * Shows a list of strings as one-line rows in a RecyclerView, with one row per item and no header.
 */
package com.rennevel.smarkparking.components.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

public class SimpleListAdapter extends RecyclerView.Adapter {

    public SimpleListAdapter(Context context, ArrayList<String> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    private LayoutInflater inflater;
    private ArrayList<String> items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Public hooks for creating and binding rows. onBindViewHolder casts to TextHolder, so every
     * holder must be a TextHolder.
     */
    public TextHolder createHolder(ViewGroup parent, int viewType) {
        return new TextHolder(inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((TextHolder) holder, position);
    }

    /**
     * Position maps straight to the item index, because there is no header offset.
     */
    public void bindHolder(TextHolder holder, int position) {
        holder.text.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
