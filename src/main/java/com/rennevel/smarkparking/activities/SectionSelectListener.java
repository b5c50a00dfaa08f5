/*
 * Scrolls the bookable-parkplace list to the first entry of the section the user picked.
 */
package com.rennevel.smarkparking.activities;

import com.example.sortlistview.OnSectionChangedListener;

class SectionSelectListener implements OnSectionChangedListener {
  final SelectBookableParkplaceActivity activity;

  SectionSelectListener(SelectBookableParkplaceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSectionChanged(String section) {
	  // Only the first character is used. A result of -1 means no entry has that section, so the
	  // list stays where it is.
	  int i = this.activity.mAdapter.getPositionForSection(section.charAt(0));
    if (i != -1)
      this.activity.mListView.setSelection(i);
  }
}
