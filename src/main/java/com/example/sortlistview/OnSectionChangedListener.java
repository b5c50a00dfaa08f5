package com.example.sortlistview;

/**
 * Told which letter of the SideBar the finger is on.
 */
public interface OnSectionChangedListener {
	void onSectionChanged(String section);
}
