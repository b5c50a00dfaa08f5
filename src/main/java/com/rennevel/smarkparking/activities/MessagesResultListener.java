/*
 * Called by MessageManager around one page request. The start callback shows the progress bar; the
 * result callback hides it and ends both pull states. It then appends the page's entries to the
 * adapter's existing list and sets the empty text and load-more from the outcome.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.google.gson.Gson;
import com.rennevel.sdk.datas.MsgEntryUtil.MsgAccess;
import com.rennevel.sdk.datas.MsgEntryUtil.MsgEntry;
import com.rennevel.sdk.datas.MsgEntryUtil.MsgPay;
import com.rennevel.sdk.datas.MsgEntryUtil.MsgSystem;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.MessageManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Appends one page of the message list to MessagesActivity. The answer comes as a plain result, so
 * the entries are read from its body, and each entry's content text is parsed by its msgtype.
 */
class MessagesResultListener extends MessageManager.OnMessageResultListener<Result> {
	final MessagesActivity activity;

	MessagesResultListener(MessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMessageStart() {
		activity.bar1.setVisibility(View.VISIBLE);
	}

	@Override
	public void onMessageResult(Result result) {
		activity.bar1.setVisibility(View.GONE);
		activity.mListView.stopRefresh();
		activity.mListView.stopLoadMore();
		int size = 0;
		try {
			// The entries are expected at result.data inside the JSON body. Any other shape throws
			// and lands in the catch.
			JSONArray data = new JSONObject(new String(result.origin.body)).getJSONObject("result").getJSONArray("data");
			size = data.length();
			for (int i = 0; i < size; i++) {
				MsgEntry entry = new Gson().fromJson(data.getString(i), MsgEntry.class);
				// "交易" gives MsgPay, "来访车辆" gives MsgAccess, and any other msgtype, null included,
				// gives MsgSystem.
				entry.data = "交易".equals(entry.msgtype) ? new MsgPay(entry.content)
						: "来访车辆".equals(entry.msgtype) ? new MsgAccess(entry.content) : new MsgSystem(entry.content);
				activity.mAdapter.getList().add(entry);
			}
		} catch (Exception e) {
			// A bad entry stops the loop. Entries already appended stay, and size still holds the
			// full array length.
			e.printStackTrace();
		}
		// The count covers every page appended so far, so the empty text shows only when the whole
		// list is empty.
		activity.tvNoMsg.setVisibility(activity.mAdapter.getCount() == 0 ? View.VISIBLE : View.INVISIBLE);
		activity.mListView.setPullRefreshEnable(true);
		// More pages are offered only after a full page. If COUNT were 10, a page of 7 would turn
		// load-more off.
		activity.mListView.setPullLoadEnable(size == MessagesActivity.COUNT);
		activity.mAdapter.notifyDataSetChanged();
	}
}
