package com.rennevel.smarkparking.activities;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class NameInputWatcher2 implements TextWatcher {

	final RegisterActivity activity;

	NameInputWatcher2(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable arg0) {

	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
								  int arg3) {
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		String regEx = "[^\u4e00-\u9fa5a-zA-Z0-9]+";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(activity.add_park_name_tv.getText().toString());
		if (m.find()) {
			String str = activity.add_park_name_tv.getText().toString()
					.replaceAll(regEx, "");
			// Resetting the text calls this watcher again, but the cleaned string has no match, so
			// the second pass stops; for example, "ab c!" becomes "abc" with the cursor at 3.
			activity.add_park_name_tv.setText(str);
			activity.add_park_name_tv.setSelection(str.length());
		}
	}

}
