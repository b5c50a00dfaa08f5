/*
 * Holds the single text view of a row inflated from the platform's one-line list layout, looked up
 * once when the holder is built.
 */
package com.rennevel.smarkparking.components.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

class TextHolder extends RecyclerView.ViewHolder {
    TextView text;

    public TextHolder(View view) {
        super(view);
        text = (TextView) view.findViewById(android.R.id.text1);
    }

}
