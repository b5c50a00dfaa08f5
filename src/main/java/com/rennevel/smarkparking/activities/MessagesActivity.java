/*
 * Shows the current user's messages in a paged XListView and lets them switch between a normal
 * mode and a multi-choice mode. onCreate wires the title bar, adapter, list listeners and bottom
 * buttons, then starts the first fetch, whose results go to MessagesResultListener. Tapping the
 * title's right text calls changeState, which flips listMode, swaps the title texts, turns pull
 * gestures off or on, and slides a bottom read/delete menu between height 0 and mHeaderViewHeight.
 * onResume and onDestroy both write false to the per-user "msg_" key in the "shared" preferences.
 */
package com.rennevel.smarkparking.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nineoldandroids.animation.ValueAnimator;
import com.analytics.agent.AnalyticsHelper;
import com.rennevel.sdk.datas.MsgEntryUtil.MsgEntry;
import com.rennevel.sdk.managers.MessageManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.components.ButtonRetangle2;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.ruilang.smarkparking.R;

import java.util.ArrayList;
import java.util.List;

import org.com.cctest.view.XListView;

@SuppressLint("ResourceAsColor")
public class MessagesActivity extends BaseActivity {
private static final String TAG = "MessagesActivity";
public static final int UPDATE_TAG_DELETE = -1;
public static final int UPDATE_TAG_READED = 1;

public static final int REQUEST_CODE_REFRESH = 0;

XListView mListView;
LEBOTittleBar mTitle;
/**
 * Entries picked in multi-choice mode; updateState turns them into an id array, and leaving
 * multi-choice mode clears it.
 */
List<MsgEntry> deletList;
TextView tvNoMsg;
/**
 * Zero-based page index; a fetch asks for offset page * COUNT, so page 2 starts at entry 40.
 */
int page;
MessagesAdapter mAdapter;
ProgressBar bar1;
View llBtnMenu;
ButtonRetangle2 btnRead;
ButtonRetangle2 btnDelete;
/**
 * Holds MODE_NORMAL or MODE_MULTY_CHOICE; changeState branches on it and each branch sets the
 * other value.
 */
int listMode;
public static final int MODE_NORMAL = 1;
public static final int MODE_MULTY_CHOICE = 2;

AlertDialog progressDialog;
/**
 * Page size used to turn page into a fetch offset.
 */
static final int COUNT = 20;

/**
 * Full height of the bottom menu: the end value of showBottomView's animation and the start value
 * of hideBottomView's.
 */
int mHeaderViewHeight;

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_messages);

	mListView = (XListView) findViewById(R.id.listMessage);
	tvNoMsg = (TextView) findViewById(R.id.tvNoMsg);
	llBtnMenu = findViewById(R.id.llBtnMenu);

	mTitle = (LEBOTittleBar) findViewById(R.id.LEBOTitleMessage);
	mTitle.setTittle(R.string.mine_message);
	bar1 = (ProgressBar) findViewById(R.id.bar1);

	mTitle.setLeftBtnImgResource(R.mipmap.back);
	mTitle.setLeftBtnListener(new MessagesFinishListener(this));

	mTitle.setRightTextListener(new EditModeClickListener(this));

	// The handle dialog is kept so updateState can show it when there are ids to process.
	progressDialog = ProgressDialogs.showProgress(this, getString(R.string.handle));

	page = 0;
	listMode = MODE_NORMAL;

	initListView();
	// Pulling starts off and stays off in multi-choice mode; only the return to normal mode in
	// changeState sets both to true.
	mListView.setPullRefreshEnable(false);
	mListView.setPullLoadEnable(false);

	getMessages();
	initBottomVIew();

	// Registered after the views exist, so the listener sees llBtnMenu once it has been laid out.
	llBtnMenu.getViewTreeObserver().addOnGlobalLayoutListener(new MenuHeightCollapseLayoutListener(this));
}

private void initBottomVIew() {
	btnRead = (ButtonRetangle2) findViewById(R.id.btnRead);
	btnRead.setRippSpeed(btnRead.getRippSpeed() * 2.0F);
	btnDelete = (ButtonRetangle2) findViewById(R.id.btnDelete);
	btnDelete.setRippSpeed(btnDelete.getRippSpeed() * 2.0F);
	
	btnRead.setOnClickListener(new ShowStateClickListener(this));
	btnDelete.setOnClickListener(new DeleteClickListener(this));
}

private void initListView() {
	mAdapter = new MessagesAdapter(this, getApplicationContext(), new ArrayList<MsgEntry>());
	mListView.setAdapter(mAdapter);
	mListView.setXListViewListener(new ListRefreshListener(this));
	mListView.setOnItemClickListener(new MessageItemClickListener(this));
}

private void stopListView() {
	mListView.stopRefresh();
	mListView.stopLoadMore();
}

@Override
protected void onDestroy() {
	super.onDestroy();
	// Same per-user flag reset as onResume; commit writes it synchronously before the activity is
	// gone.
	SharedPreferences mSharedPreferences = this.getSharedPreferences("shared", Context.MODE_PRIVATE);
	mSharedPreferences.edit().putBoolean("msg_" + AppApplication.getLoginUserId(), false).commit();
}

final void getMessages() {
	if (AppApplication.isLoggedIn()) {
		// Both branches fetch from offset page * COUNT; logged-in users are queried by their id,
		// others through the no-login variant.
		new MessageManager(getApplicationContext()).getMessagesInPages(AppApplication.getLoginUserId(), page * COUNT, new MessagesResultListener(this));
	} else {
		new MessageManager(getApplicationContext()).getNoLoginInPages(page * COUNT, new MessagesResultListener(this));
	}
}

public void showDeleteDialog() {
	AlertDialog.Builder dialog = new AlertDialog.Builder(this);
	dialog.setTitle(R.string.app_tip);
	dialog.setMessage(R.string.whether_delete);
	dialog.setCancelable(false);
	dialog.setPositiveButton(R.string.ok, new DeleteConfirmListener(this));
	dialog.setNegativeButton(R.string.app_cancel, new DialogDismissListener(this));
	dialog.show();
}

/**
 * The state argument plays no part; the branch depends only on the current listMode.
 */
final void changeState(int state) {
	if (listMode == MODE_NORMAL) {
		mTitle.setRightText(R.string.app_cancel);
		mTitle.setLeftText(R.string.check_all);
		mTitle.setLeftTextListener(new SelectAllClickListener(this));

		// shape_none replaces the back icon, so the left side shows only the select-all text.
		mTitle.setLeftBtnImgResource(R.drawable.shape_none);
		listMode = MODE_MULTY_CHOICE;
		showBottomView();
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(false);

		// Redraws the rows so the adapter, which was given this activity, can reflect the new
		// listMode.
		mAdapter.notifyDataSetChanged();
	} else {
		mTitle.setRightText(R.string.edit);
		mTitle.setLeftText(null);
		mTitle.setLeftBtnImgResource(R.mipmap.back);
		listMode = MODE_NORMAL;
		// Leaving multi-choice mode drops the selection, so the next selection starts empty.
		deletList.clear();
		hideBottomView();
		mListView.setPullLoadEnable(true);
		mListView.setPullRefreshEnable(true);
		mAdapter.notifyDataSetChanged();
	}
}

final void updateState(int state) {
	// Copies each selected entry's id in list order; with nothing selected the array is empty and
	// the toast branch runs.
	String[] ids = new String[deletList.size()];
	for (int i = 0; i < deletList.size(); i++) {
		ids[i] = deletList.get(i).id;
	}
	new MessageManager(getApplicationContext());
	if (ids.length <= 0) {
		// A toast saying there is nothing to handle.
		Toast.makeText(getApplicationContext(), "没有需要处理的选项", Toast.LENGTH_SHORT).show();
	} else {
		progressDialog.show();
	}
}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	// Only REQUEST_CODE_REFRESH is handled, and it redraws the current data without fetching
	// again.
	switch (requestCode) {
	case REQUEST_CODE_REFRESH:
		mAdapter.notifyDataSetChanged();
		break;
	}
}

@Override
public void handleMessege(Message msg) {
}

// Expands the bottom menu from 0 to its measured height
public void showBottomView() {
	// The menu is made visible first so that its growth from height 0 can be seen.
	llBtnMenu.setVisibility(View.VISIBLE);
	ValueAnimator anim = ValueAnimator.ofInt(new int[] { 0, mHeaderViewHeight });
	anim.setTarget(llBtnMenu);
	anim.setInterpolator(new AccelerateInterpolator());
	anim.addUpdateListener(new MenuHeightAnimListenerAlt(this));
	anim.setDuration(300).start();
}

// Collapses the bottom menu from its measured height to 0
public void hideBottomView() {
	ValueAnimator anim = ValueAnimator.ofInt(new int[] { mHeaderViewHeight, 0 });
	anim.setTarget(llBtnMenu);
	anim.setInterpolator(new DecelerateInterpolator());
	anim.addUpdateListener(new MenuHeightAnimListener(this));
	anim.setDuration(300).start();
}

public void doRead(int position) {
	// The position counts the XListView header row, so click position 1 maps to list entry 0;
	// state 1 equals UPDATE_TAG_READED.
	mAdapter.getList().get(position - 1).state = 1;
	new MessageManager(getApplicationContext());
}

@Override
public EditText[] getHideInputEditTexts() {
	return null;
}

@Override
public void onStart() {
	super.onStart();
}

@Override
public void onStop() {
	super.onStop();
}

@Override
protected void onPause() {
	super.onPause();
	// Ends the analytics page that onResume starts under the same TAG.
	AnalyticsHelper.onPageEnd(TAG);
}

@Override
protected void onResume() {
	// Clears the unread-message flag for the current user
	SharedPreferences mSharedPreferences = this.getSharedPreferences("shared", Context.MODE_PRIVATE);
	mSharedPreferences.edit().putBoolean("msg_" + AppApplication.getLoginUserId(), false).commit();
	super.onResume();
	AnalyticsHelper.onPageStart(TAG);

}
}
