/*
 * Filters the nickname field while the user types, keeping only letters, digits and CJK
 * ideographs.
 */
package com.rennevel.smarkparking.activities;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class NameInputWatcher implements TextWatcher {
	final EditNameActivity activity;
	NameInputWatcher(EditNameActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Removes every character outside U+4E00–U+9FA5, a–z, A–Z and 0–9, so "ab c!1" becomes
		// "abc1". setText fires this method again, but the cleaned text no longer matches, so the
		// loop stops there; the cursor then moves to the end.
		Pattern pattern = Pattern.compile("[^\u4E00-\u9FA5a-zA-Z0-9]+");  
		Matcher m = pattern.matcher(activity.mEditText.getText().toString());  
		if (m.find()) {  
			String newText = activity.mEditText.getText().toString().replaceAll("[^\u4E00-\u9FA5a-zA-Z0-9]+", "");
			activity.mEditText.setText(newText);
			activity.mEditText.setSelection(newText.length());
		} 
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
	@Override
	public void afterTextChanged(Editable s) {
	}
}
