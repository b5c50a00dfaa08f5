/*
 * Called when a RiseNumberTextView count-up animation reaches its final frame.
 */
package com.rennevel.smarkparking.components.textviews;

public interface RiseEndListener {
    public void onEnd();
}
