/*
 * Wraps the caller's header view so it can be returned as a row holder. It binds no data.
 */
package com.rennevel.smarkparking.components.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class HeaderHolder extends RecyclerView.ViewHolder{

    public HeaderHolder(View itemView) {
        super(itemView);
    }
}
