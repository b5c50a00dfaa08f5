package com.rennevel.smarkparking.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * The plate picker's wheels (dialog_payother_select): a NumberPicker that can be inflated from XML.
 */
public class NumberPickCarNo extends NumberPicker {

	public NumberPickCarNo(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
