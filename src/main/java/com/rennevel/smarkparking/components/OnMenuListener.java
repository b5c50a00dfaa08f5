/*
 * Callbacks that VerticallDragableView fires when it starts animating its menu open or closed.
 */
package com.rennevel.smarkparking.components;

public interface OnMenuListener {
	public void onMenuShow();
	public void onMenuHide();
}
