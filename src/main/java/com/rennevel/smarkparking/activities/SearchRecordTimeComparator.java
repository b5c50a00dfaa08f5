/*
 * Orders SearchRecord items by create_time in descending order, comparing the strings character by
 * character, so the order is chronological only when all times share one fixed format.
 */
package com.rennevel.smarkparking.activities;

import com.rennevel.sdk.datas.SearchRecord;

import java.util.Comparator;

class SearchRecordTimeComparator implements Comparator {
    final SearchStallActivity activity;

	SearchRecordTimeComparator(SearchStallActivity activity1) {
        this.activity = activity1;
	}

	// newest records first
	public int compareCreateTime(SearchRecord u1, SearchRecord u2) {
		return -u1.create_time.compareTo(u2.create_time);
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareCreateTime((SearchRecord) o1, (SearchRecord) o2);
	}
}
