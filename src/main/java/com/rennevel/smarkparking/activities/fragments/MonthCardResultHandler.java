/*
 * Shows the month-card number on FragmentMine's monthCardText once the month-card query replies.
 */
package com.rennevel.smarkparking.activities.fragments;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.MonthCardManager.OnMonthCardResultListener;
import com.rennevel.sdk.managers.MonthCardManager.ResultVumcard;

class MonthCardResultHandler extends OnMonthCardResultListener<ResultVumcard> {
	final FragmentMine fragmentMine;

	MonthCardResultHandler(final FragmentMine fragmentMine) {
		this.fragmentMine = fragmentMine;
	}

	@Override
	public void onMonthCardStart() {

	}

	@Override
	public void onMonthCardResult(ResultVumcard result) {
		handleMonthCardResult((ResultVumcard) result);
	}

	public void handleMonthCardResult(ResultVumcard monthCard) {
		// Success needs retCode 0 and non-null data. The number shown is the reply's count, while
		// the size of data is only logged; any other reply sets the text to "0".
		if (monthCard.retCode == 0 && monthCard.data != null) {
			Logger.debug("FragmentMine", "size = " + monthCard.data.size());
			fragmentMine.monthCardText.withNumber(monthCard.count).start();
		} else { // 数据未加载
			fragmentMine.monthCardText.setText("0");
		}
	}
}
