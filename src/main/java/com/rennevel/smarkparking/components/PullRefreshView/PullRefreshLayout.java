/*
 * A vertical LinearLayout that puts a pull-down header above its children and turns downward drags
 * into header growth. Every touch passes through dispatchTouchEvent, which feeds moveHeader while
 * the finger moves; on release it either starts a refresh and calls the RefreshListener or rolls
 * the header back. Rollback runs on a Scroller that computeScroll reads each frame to set the
 * header height. headerHeight, filled in after the first layout by GlobalLayoutHeightListener, is
 * the threshold for the ready and refreshing states, and finishRefresh ends a refresh by
 * collapsing the header.
 */
package com.rennevel.smarkparking.components.PullRefreshView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.ruilang.smarkparking.R;

public class PullRefreshLayout extends LinearLayout {
	/**
	 * -1 means no earlier position; the next event seeds it, and any action other than down or
	 * move resets it to -1.
	 */
	private float mLastRawY = -1; // save event y
	private Scroller mScroller; // used for scroll back
	private RefreshListener mRefreshListener;
	private XListViewHeader headerView;// header view
	RelativeLayout headerContent;
	/**
	 * Package-visible so GlobalLayoutHeightListener can set it; it stays 0 until the first layout,
	 * so before then any visible height counts as past the threshold.
	 */
	int headerHeight; // header view content's height

	private int scrollState;
	private AbsListView.OnScrollListener scrollListener;

	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled;

	private boolean loadingFinished;

	private boolean refreshing = false; // is refreashing.

	private boolean rollbackPending = false;
	public int color;
	
	boolean touchHandled=false;
	
	private float moveRemainder; // fractional part of header moves not yet applied
	
	/**
	 * Adds delta to the header height and carries the fractional part in moveRemainder so slow
	 * drags still add up: deltas 0.6 and 0.6 give steps 0 then 1, leaving 0.2. Outside a refresh
	 * it then marks the header ready above headerHeight and normal at or below it.
	 */
	private void moveHeader(float delta) {

		float total = delta + moveRemainder;
		int step = (int) total;
		moveRemainder = total - step;
		headerView.setVisibleHeight(step + headerView.getVisiableHeight(), headerHeight);
		if (pullRefreshEnabled && !refreshing) { // 未处于刷新状态，更新箭头
				// 大于头高，进入释放刷新状态
			if (headerView.getVisiableHeight() > headerHeight) {
				headerView.setState(XListViewHeader.STATE_READY);
			} else {
				headerView.setState(XListViewHeader.STATE_NORMAL);
			}
		}
		

	}

	public PullRefreshLayout(Context context) {
		super(context);

		initView(context);
	}

	public PullRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		setClickable(true);

		mScroller = new Scroller(context, new DecelerateInterpolator());

		headerView = new XListViewHeader(context);
		headerView.color=color;
		headerContent = (RelativeLayout) headerView.findViewById(R.id.xlistview_header_content);
		// Index 0 keeps the header above any child added later, such as those from XML.
		addView(headerView, 0);

		// Header content has no height until laid out, so the threshold is read later by the
		// listener.
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutHeightListener(this));
	}

	private void notifyScrollListener() {
		if (scrollListener instanceof HeaderScrollListener)
			((HeaderScrollListener) scrollListener).onHeaderScroll(this);
	}

	/**
	 * Animates the header from its current height to 0, or to headerHeight while refreshing. It
	 * does nothing when the header is already hidden, or when refreshing and no taller than
	 * headerHeight. Example: refreshing at height 150 with headerHeight 100 scrolls by -50 over
	 * 400 ms; not refreshing, the same height scrolls by -150.
	 */
	private void resetHeaderHeight() {
		Log.d("PullRefreshLayout","resetHeaderHeight ");
		int height = headerView.getVisiableHeight();

		if (height == 0)
			return;

		if (refreshing && height <= headerHeight) {
			return;
		}

		int finalHeight = 0; // default: scroll back to dismiss header.
		if (refreshing && height > headerHeight) {
			finalHeight = headerHeight;
		}
		Log.d("PullRefreshLayout","do rollback  height = "+ height+" mHeaderViewHeight = "+headerHeight+"finalHeight = "+finalHeight);
		// computeScroll applies scroller positions to the header only in the idle state, so this
		// is set before the scroll starts.
		scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

		// Scroller Y stands for the header height here, not a content offset.
		mScroller.startScroll(0, height, 0, finalHeight - height, 400);

		invalidate();
	}

	/**
	 * Acts only during a refresh; clearing the flag first makes resetHeaderHeight collapse the
	 * header to 0 instead of holding it at headerHeight.
	 */
	public void finishRefresh() {
		if (refreshing) {
			refreshing = false;
			resetHeaderHeight();
		}
	}


	/**
	 * While the scroller runs, each frame copies its current Y into the header height, tells a
	 * HeaderScrollListener and schedules another frame.
	 */
	@Override
	public void computeScroll() {

		if (mScroller.computeScrollOffset()) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) { // 未处于SCROLL_STATE_FLING状态，说明是header滚动
				headerView.setVisibleHeight(mScroller.getCurrY(), headerHeight);
			}
			postInvalidate();
			notifyScrollListener();
		}

		super.computeScroll();
	}

	/**
	 * Sees every event of a gesture before the children do; with pull refresh off it only
	 * delegates.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled=false;
		touchHandled=false;
		Log.d("PullRefreshLayout","dispatchTouchEvent !");
		if (mLastRawY == -1)// no previous position yet
			mLastRawY = ev.getRawY();
		if (!pullRefreshEnabled )
			handled=super.dispatchTouchEvent(ev);
		else {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				Log.d("PullRefreshLayout","dispatchTouchEvent ACTION_DOWN");
				mLastRawY = ev.getRawY();

				break;
			case MotionEvent.ACTION_MOVE:
				Log.d("PullRefreshLayout","dispatchTouchEvent ACTION_MOVE");
				// Dividing by 1.8 makes the header grow slower than the finger: an 18 px drag adds
				// 10 px.
				final float deltaY = ev.getRawY() - mLastRawY;
				mLastRawY = ev.getRawY();
				// A drag moves the header while it is open or when pulling down; such moves return
				// false without reaching the children, so content below does not scroll at the
				// same time.
				if (headerView.getVisiableHeight() > 0 || deltaY > 0) {
					moveHeader(deltaY / 1.8f);
					notifyScrollListener();
					return handled;
				}
				break;
			// Up, cancel and any other action end the gesture.
			default:
				Log.d("PullRefreshLayout","dispatchTouchEvent other");
				mLastRawY = -1;
				if (pullRefreshEnabled) {
					// Released past the threshold: enter refreshing, call the listener, then
					// shrink to headerHeight. Released short of it: collapse to 0.
					if (headerView.getVisiableHeight() > headerHeight) {
						refreshing = true;
						headerView.setState(XListViewHeader.STATE_REFRESHING);
						if (mRefreshListener != null)
							mRefreshListener.onRefresh();
						Log.d("PullRefreshLayout","do reset 1");
						resetHeaderHeight();
					} else if (headerView.getVisiableHeight() > 0 && headerView.getVisiableHeight() <= headerHeight) {
						Log.d("PullRefreshLayout","do reset 2");
						resetHeaderHeight();
					}
				}
				break;
			}
			
			
			
			  // While refreshing, an event strictly inside the on-screen bounds of the bannerMain
			  // view is consumed here and not sent to the children; every other event is
			  // dispatched normally.
			  int[] localtion={0,0};  
			  findViewById(R.id.bannerMain).getLocationOnScreen(localtion);
			  
			 int leftx= localtion[0];
			  int rightx=leftx+findViewById(R.id.bannerMain).getWidth();
			  int topy=localtion[1];
			  int bottomy=topy+findViewById(R.id.bannerMain).getHeight();  
			if (refreshing &&(ev.getRawX()>leftx &&ev.getRawX()<rightx ) && (ev.getRawY()>topy &&ev.getRawY()<bottomy))  
			{
				handled=true;
			}  
			else {
				handled=	super.dispatchTouchEvent(ev);
			}
			
	
		}
		return handled;
	}
	

	public void setColor(int color) {
		this.color = color;
	}

	/**
	 * disable or enable pull up load more feature.
	 */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		if (pullLoadEnabled)
			loadingFinished = false;
	}

	/**
	 * disable or enable pull down refresh feature.
	 */
	public void setPullRefreshEnable(boolean enable) {
		// Disabling hides the header content but keeps its space, and dispatchTouchEvent then
		// passes every event straight through.
		pullRefreshEnabled = enable;
		if (!pullRefreshEnabled) { // disable, hide the content
			headerContent.setVisibility(View.INVISIBLE);
		} else {
			headerContent.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Called on every release with the header taller than headerHeight, including releases during
	 * a refresh already underway.
	 */
	public void setXListViewListener(RefreshListener l) {
		mRefreshListener = l;
	}

}
