/*
 * Callback for ActionSheetDialog item taps, given the zero-based item position.
 */
package com.rennevel.dialog;

public interface OnItemClickListener
{
    public abstract void onItemClick(int position);
}
