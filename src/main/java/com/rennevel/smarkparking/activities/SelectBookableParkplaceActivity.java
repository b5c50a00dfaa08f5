/*
 * Shows a searchable, letter-indexed list of bookable places for the parking lot whose id comes in
 * the "pid" intent extra. onCreate registers this activity on the default EventBus and opens a
 * loading dialog. It also sets up the empty-list prompt, a footer row labelled "#" and "other",
 * and the back, confirm, search and side-bar listeners, each of which is handed this activity.
 * Every onResume asks BookManager for the list again, and the result goes to
 * ParkplaceBookResultListener. A tapped position comes back as an IntHolder event and is reposted
 * as the list item, until onDestroy unregisters the subscriber.
 */
package com.rennevel.smarkparking.activities;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.sortlistview.SideBar;
import com.example.sortlistview.SortListAdapter;
import com.rennevel.sdk.Logger;
import com.rennevel.sdk.managers.BookManager;
import com.rennevel.smarkparking.components.LEBOMessagePrompt;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.ruilang.smarkparking.R;
import de.greenrobot.event.EventBus;

public class SelectBookableParkplaceActivity extends BaseActivity {

	private final static String TAG = "SelectBookableParkplaceActivity";

	/**
	 * Loading dialog, opened in onCreate before any data request is made.
	 */
	AlertDialog dlg;

	TextView tv;

	LEBOMessagePrompt LeboVisitMessageText;

	SortListAdapter mAdapter;

	ListView mListView;
	
	private EditText editBrand;

	private View mFootView;

	SortListAdapter mSearchAdapter;

	/**
	 * The holder's value is a position in the list shown; the item at that position is posted
	 * back on the bus for other subscribers. A position outside the list throws.
	 */
	public void onEventMainThread(IntHolder holder) {
		Logger.debug(TAG, "onEventMainThread pos = " + holder.getValue());
		// The cast reads whichever SortListAdapter the list view holds at that moment, not a fixed
		// field, so the position is resolved against the list currently shown; any other adapter
		// type would throw ClassCastException.
		EventBus.getDefault().post(((SortListAdapter) mListView.getAdapter()).getList().get(holder.getValue()));
	}

	private void initData() {
		// A new BookManager is built on each call, and the call runs from onResume, so the list is
		// fetched again every time the screen returns to the foreground.
		new BookManager(getApplicationContext()).getBookableParkload(
				getIntent().getStringExtra("pid"),
				new ParkplaceBookResultListener(this));
	}

	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy stops events reaching a destroyed activity; it
		// pairs with the register call in onCreate.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Registration happens before any view is looked up, so mListView is still null until
		// later in this method.
		EventBus.getDefault().register(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carbrand_list);

		LeboVisitMessageText = (LEBOMessagePrompt) findViewById(R.id.LeboVisitMessageText);
		LeboVisitMessageText.setMessageText(getString(R.string.no_order_stall));
		LeboVisitMessageText.setMessageImage(R.mipmap.no_parking_history);
		dlg = ProgressDialogs.showProgress(this, this.getString(R.string.loading));


		// The footer reuses the list item layout with no parent and is filled in by hand below.
		mFootView = LayoutInflater.from(this.getApplicationContext()).inflate(
				R.layout.item_car_brand, null);
		// The catalog header of the footer is forced visible and shows "#" as its section letter.
		tv = (TextView) mFootView.findViewById(R.id.catalog);

		tv.setVisibility(View.VISIBLE);
		tv.setText("#");

		// tv is reassigned here to the brand label of the same footer row.
		tv = (TextView) mFootView.findViewById(R.id.tvBrand);
		tv.setText(R.string.other);
		findViewById(R.id.btn_tittle_left).setOnClickListener(
				new SelectBookableBackClickListener(this));
		// Only the icRl area of the footer triggers the confirm listener.
		mFootView.findViewById(R.id.icRl).setOnClickListener(
				new SelectBookableConfirmClickListener(this));

		// 实例化所有的控件
		mListView = (ListView) findViewById(R.id.list_students);
		SideBar sideBar = (SideBar) findViewById(R.id.sidrbar);
		TextView dialog = (TextView) findViewById(R.id.dialog);
		editBrand = (EditText) findViewById(R.id.search_student);
		editBrand.setHint(this.getString(R.string.search_stall));
		editBrand.addTextChangedListener(new ParkplaceSearchWatcher(this));

		// The side bar writes the letter being touched into this dialog text view.
		sideBar.setTextView(dialog);
		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SectionSelectListener(this));
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		initData();
	}

	@Override
	public EditText[] getHideInputEditTexts() {
		return null;
	}

	@Override
	public void handleMessege(Message msg) {
	}

}
