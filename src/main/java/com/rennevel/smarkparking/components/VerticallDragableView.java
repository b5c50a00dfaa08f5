/*
 * A bottom menu whose visible height follows vertical drags between closed and footerHeight. As it
 * opens, the pull image shrinks vertically and view rrrr fades out. LayoutReadyListener sets
 * footerHeight after the first layout. On release, finishDrag decides whether to open or close and
 * starts a Scroller animation. computeScroll then applies each animation frame as the content
 * height. showMenu and hideMenu start the same animation from code, and OnMenuListener and
 * RefreshListener are notified along the way.
 */
package com.rennevel.smarkparking.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.rennevel.sdk.Logger;
import com.ruilang.smarkparking.R;

/**
 * 底部可拖动展开的菜单视图
 * 
 */

@SuppressLint("NewApi")
public class VerticallDragableView extends LinearLayout {
	/**
	 * -1 means there is no previous touch position; onTouchEvent resets it from the next event.
	 */
	private float lastRawY = -1;// 触摸上次位置
	/**
	 * Raw Y at ACTION_DOWN; on release it is compared with the final position to get the net drag
	 * direction.
	 */
	float startY;

	private Scroller scroller;// 滚动
	
	private ButtomMemuContentView bottomMenuContent;

	private RelativeLayout pullRefreshView;
	private ImageView pullImage;
	/**
	 * Height of the fully open menu in pixels; it stays 0 until LayoutReadyListener runs.
	 */
	int footerHeight;

	TextView navTextView;

	/**
	 * Set on release: 1 for a net downward finger move, -1 otherwise.
	 */
	private int scrollDirection;// 用来记录用户是向下还是向上滑动屏幕
	private AbsListView.OnScrollListener scrollListener;

	private RefreshListener refreshListener;

	private OnMenuListener menuListener;
	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled ;
	private boolean pullToHideEnabled = false;

	private boolean loadTriggered;// 是否已触发加载
	private boolean loadingInProgress = false;

	/**
	 * Any nonzero value lets computeScroll apply scroller positions to the menu; every animation
	 * start sets it to 1.
	 */
	private int scrolling;
	boolean expanded = false;
	/**
	 * Set once a drag reaches full height, cleared when the menu is hidden.
	 */
	boolean footerShown = false;

	private void finishDrag() {
		int currentHeight = bottomMenuContent.getVisiableHeight();
		// A zero height means the menu is already closed, so only the hide callback runs and there
		// is no animation.
		if (currentHeight == 0)
		{
			if(menuListener != null)
			{
				menuListener.onMenuHide();
				this.findViewById(R.id.rrrr).setAlpha(1.0f);
			}
			return;}
		Logger.debug("dragmenu", "mFooterViewHeight = " + footerHeight);
		boolean expand = false;
		if (scrollDirection > 0) {
		}
		// Opens only if more than a quarter of the full height shows and the finger's net move was
		// upward. Example: with footerHeight 800, a height of 250 with an upward move animates to
		// 800; the same height with a downward move animates to 0.
		if (currentHeight > footerHeight / 4
				&& scrollDirection < 0) {
			expand = true;
		}

		int dist = expand ? (int) footerHeight : 0;
		scrolling = 1;
		// The scroller's y holds the menu height, moving from the current height to the target
		// over 300 ms.
		scroller.startScroll(0, currentHeight, 0, dist - currentHeight, 300);

		if(menuListener != null)
		{
			// Listeners are told at the start of the animation, not at its end.
			if(dist == 0)
			{
				Logger.debug("dragmenu", "on hide!");
				menuListener.onMenuHide();
				this.findViewById(R.id.rrrr).setAlpha(1.0f);
				footerShown = false;
			}
			else
			{
				Logger.debug("dragmenu", "on show!");
				menuListener.onMenuShow();
			}
		}
		
		
		// The redraw makes computeScroll run, which drives the animation frames.
		invalidate();
	}

	  @Override public boolean onTouchEvent(MotionEvent event) {
	   // The first event after a release has no reference point, so its delta starts from zero.
	   if (lastRawY == -1) lastRawY = event.getRawY();
	   switch (event.getAction()) {

	    case MotionEvent.ACTION_DOWN:

	     lastRawY = event.getRawY();
	        	startY = event.getRawY();

	     break;

	    case MotionEvent.ACTION_MOVE:   

	     // Raw screen coordinates are used, so the delta does not change as this view's content
	     // moves; a positive delta means the finger moved down.
	     float deltaY = event.getRawY() - lastRawY;
	     lastRawY = event.getRawY();
	     System.out.println("\u6570\u636e\u76d1\u6d4b\ufffd?");

	     // While the menu is closed, only upward moves drag it, and downward moves are ignored.
	     if(bottomMenuContent.getVisiableHeight()>0 || deltaY<0)
	     {
	      // Finger travel is divided by 1.1, so the menu lags slightly: an upward move of 11px
	      // grows the height by 10.
	      dragBy(-deltaY/1.1f);
	     }

	     break;

	    // Covers ACTION_UP, ACTION_CANCEL and every other action that is not a down or a move.
	    default:
	     lastRawY = -1; 
	     // Direction uses the total travel since ACTION_DOWN, not the last step; zero travel
	     // counts as upward.
	     scrollDirection = event.getRawY() - startY > 0 ? 1 : -1;
	     int visiableHeight = bottomMenuContent.getVisiableHeight(); 
	     if(visiableHeight > footerHeight)
	     {

	       triggerLoad();
	     }
	     finishDrag();

	     break;

	    }

	    return super.onTouchEvent(event);

	   }
	
	/**
	 * Adds the delta to the current visible height, caps it at footerHeight, then applies it. The
	 * pull image's scaleY and rrrr's alpha are both set to 1 minus the open fraction. Example: a
	 * height of 200 of 800 gives 0.75 for both. Only the upper bound is clamped here.
	 */
	void dragBy(float deltaY)
	{
		int visiableHeight = bottomMenuContent.getVisiableHeight(); 
		visiableHeight += (int) deltaY;
		if (visiableHeight >= footerHeight && !footerShown) {
			footerShown = true;
		} 
		if (pullLoadEnabled && !loadTriggered) {
		}
		if(visiableHeight >= footerHeight)
		{
			visiableHeight = footerHeight;
		}
		bottomMenuContent.setContentHeight(visiableHeight,footerHeight);
		com.nineoldandroids.view.ViewHelper.setScaleY(pullImage,Math.min(1.0f,1.0f - (float)visiableHeight / footerHeight));
		com.nineoldandroids.view.ViewHelper.setAlpha(this.findViewById(R.id.rrrr),1.0f - Math.min(1.0f, (float)visiableHeight/footerHeight));
	}
	
	
	

	public VerticallDragableView(Context context) {
		super(context);
		init(context);
	}

	public VerticallDragableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public VerticallDragableView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {

		// The decelerating interpolator makes the open and close animations slow down as they
		// finish.
		scroller = new Scroller(context, new DecelerateInterpolator());
		
		bottomMenuContent = new ButtomMemuContentView(context);
		
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View rootView = inflater.inflate(R.layout.layout_dragable_menu, null);
		addView(rootView, LayoutParams.MATCH_PARENT , LayoutParams.MATCH_PARENT );
		
		
		// Clipping is off so children can draw beyond this view's bounds.
		this.setClipChildren(false);
		this.setClipToPadding(false);
		
		

		View v = this.findViewById(R.id.content);
		pullImage = (ImageView) this.findViewById(R.id.imgVPull);
		
		pullImage.setOnClickListener(new PullClickListener(VerticallDragableView.this));
		
		((LinearLayout)v).addView(bottomMenuContent,
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		navTextView = (TextView)this.findViewById(R.id.tvNav);
		
		
		// footerHeight can only be computed once the menu content has been laid out.
		bottomMenuContent.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
		
	}

	private void notifyScrollListener() {
		// Only MenuScrollListener implementations get onAttach, once per animation frame.
		if (scrollListener instanceof MenuScrollListener) {
			((MenuScrollListener) scrollListener).onAttach(this);
		}
	}

	private void triggerLoad() {
		loadTriggered = true;
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	/**
	 * Animates to height 0 in 300 ms; it returns at once if the menu is already closed.
	 */
	public void hideMenu() {
		int currentHeight = bottomMenuContent.getVisiableHeight();
		if (currentHeight == 0)
			return;
		
		int dist = 0;
		scrolling = 1;
		scroller.startScroll(0, currentHeight, 0, dist - currentHeight, 300);

		if(menuListener != null)
		{

			menuListener.onMenuHide();
			this.findViewById(R.id.rrrr).setAlpha(1.0f);
			footerShown = false;

		}
		
		
		invalidate();
	}
	
	public void showMenu()
	{
		// Animates to full height in 300 ms and skips the animation if the menu is already fully
		// open.
		int dist = footerHeight;
		int currentHeight = bottomMenuContent.getVisiableHeight();
		Logger.debug("dragmenu", "aaaaa!");
		if(currentHeight == footerHeight)return;
		scrolling = 1;
		Logger.debug("dragmenu", "bbbbb!");
		scroller.startScroll(0, currentHeight, 0, dist - currentHeight, 300);
		Logger.debug("dragmenu", "ccccc!");
		
		if(menuListener != null)
		{
				menuListener.onMenuShow();
				footerShown = false;
		}
		
		
		invalidate();
	}
	
	@Override
	public void computeScroll() {
		// Runs during drawing. While the scroller is active, it applies the current y as the menu
		// height and the pull image scale, and postInvalidate requests the next frame until
		// computeScrollOffset returns false. rrrr's alpha is not updated here, only in dragBy.
		if (scroller.computeScrollOffset()) {
			if (scrolling!=0) {
				bottomMenuContent.setContentHeight(scroller.getCurrY(),footerHeight);
				com.nineoldandroids.view.ViewHelper.setScaleY(pullImage,Math.min(1.0f,1.0f - (float)scroller.getCurrY() / footerHeight));
			} 
			postInvalidate();
			notifyScrollListener();
		}
		super.computeScroll();
	}

	public void setOnMenuListener(OnMenuListener listener) {
		menuListener = listener;
	}



	public void setPullLoadEnable(boolean enable) {
	}



	public void setPullRefreshEnable(boolean enable) {
		this.pullRefreshEnabled = enable;
		if (!pullRefreshEnabled) {
			pullRefreshView.setVisibility(INVISIBLE);
		} else {
			pullRefreshView.setVisibility(VISIBLE);
		}
	}

	/**
	 * 设置刷新监听器
	 * 
	 * @param listener
	 * @see RefreshListener
	 */
	public void setXListViewListener(RefreshListener listener) {
		refreshListener = listener;
	}

}
