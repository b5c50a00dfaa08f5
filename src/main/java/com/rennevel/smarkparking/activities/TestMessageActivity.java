/*
 * Shows the logged-in user's new messages in a list. onCreate sets up the title bar with its back
 * button, the list adapter and the item-click listener, each receiving this activity. Every
 * onResume asks MessageManager.getNewMessage for messages of AppApplication.getLoginUserId and
 * hands the result to MessageListResultListener. bar1 and tvNoMsg are fields that listener code
 * holding this activity can reach.
 */
package com.rennevel.smarkparking.activities;

import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rennevel.sdk.managers.MessageManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.ruilang.smarkparking.R;

public class TestMessageActivity extends BaseActivity {
	private final static String TAG = TestMessageActivity.class.getSimpleName();
	MessageListAdapter mAdapter;
	LEBOTittleBar mBar;
	ListView mListViewMsg;
	ProgressBar bar1;
	TextView tvNoMsg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message1);
		mBar = (LEBOTittleBar) findViewById(R.id.LEBOTitleMessage);
		mListViewMsg = (ListView) findViewById(R.id.ListViewMsg);

		bar1 = (ProgressBar) findViewById(R.id.bar1);
		tvNoMsg = (TextView) findViewById(R.id.tvNoMsg);

		mBar.setTittle(this.getString(R.string.mine_message));
		mBar.setLeftBtnImgResource(R.mipmap.back);
		mBar.setLeftBtnListener(new MessageBackClickListener(this));

		// The activity is passed twice, once as context and once more, for the adapter's second
		// argument.
		mAdapter = new MessageListAdapter(this, this, null);
		mListViewMsg.setAdapter(mAdapter);
		mListViewMsg.setOnItemClickListener(new MessageItemClickListener2(this));
	}

	@Override
	public EditText[] getHideInputEditTexts() {
		return new EditText[] {};
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Messages are fetched again on every resume, so returning to the screen refreshes the
		// list.
		getData();
		initWidthAndHeight();
	}

	private void getData() {
		MessageManager mmanager = new MessageManager(getApplicationContext());
		// The user id is read at call time, so it follows whoever is logged in when the screen
		// resumes.
		mmanager.getNewMessage(AppApplication.getLoginUserId(), new MessageListResultListener(this));
	}

	@Override
	public void handleMessege(Message msg) {
	}

	private void initWidthAndHeight() {
	}
}
