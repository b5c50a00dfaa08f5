package com.rennevel.smarkparking.activities;

import com.example.sortlistview.OnSectionChangedListener;

class SectionSelectListener implements OnSectionChangedListener {
  final SelectBookableParkplaceActivity activity;

  SectionSelectListener(SelectBookableParkplaceActivity paramSelectBookableParkplaceActivity) {
    this.activity = paramSelectBookableParkplaceActivity;
  }

  @Override
  public void onSectionChanged(String paramString) {
	  // Only the first character of the section label is used. A result of -1 means no entry
	  // matches, and the list is left where it is.
	  int i = this.activity.mAdapter.getPositionForSection(paramString.charAt(0));
    if (i != -1)
      this.activity.mListView.setSelection(i);
  }
}
