/*
 * A header view whose visible height is the layout height of an inflated content container that
 * starts at 0. setVisibleHeight resizes that container and rotates, scales and fades the arrow in
 * proportion to height over a maximum. setState switches among normal, ready and refreshing,
 * swapping the arrow for a spinning progress bar and changing the hint text. The owning layout
 * drives both calls from touch and scroll events.
 */
package com.rennevel.smarkparking.components.PullRefreshView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.ruilang.smarkparking.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class XListViewHeader extends LinearLayout {
	private LinearLayout headerContainer;
	private ImageView arrowImage;
	private CircularProgressBar progressBar;
	private TextView hintText;
	/**
	 * Last applied state; setState compares against it and ignores repeats.
	 */
	private int state = STATE_NORMAL;

	public static final int STATE_NORMAL = 0;
	public static final int STATE_READY = 1;
	public static final int STATE_REFRESHING = 2;
	private com.nineoldandroids.animation.Animator rotateUpAnimator;
	private com.nineoldandroids.animation.Animator rotateDownAnimator;
	
	public int color;

	/**
	 * Arrow rotation in degrees at full height, and the end angle of the flip animators.
	 */
	private final  int maxRotation =180;
	

	public XListViewHeader(Context context) {
		super(context);
		initView(context);
	}

	public XListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		// 初始情况，设置下拉刷新view高度为0
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, 0);
		// Inflated without a parent so the zero-height params given to addView are the ones in
		// effect.
		headerContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header2, null);
		addView(headerContainer, lp);

		setGravity(Gravity.BOTTOM);
		
		LinearLayout bg=(LinearLayout)findViewById(R.id.llp);
		bg.setBackgroundColor(color);

		
		arrowImage = (ImageView) findViewById(R.id.xlistview_header_arrow);
		hintText = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		progressBar = (CircularProgressBar) findViewById(R.id.xlistview_header_progressbar);
		
		fr.castorflex.android.circularprogressbar.CircularProgressDrawable d = (fr.castorflex.android.circularprogressbar.CircularProgressDrawable)progressBar.getIndeterminateDrawable();
		// Stopping the drawable here leaves the spinner idle until a refresh begins.
		d.progressiveStop();

		// Flips the arrow about its X axis from 0 to 180 degrees in 180 ms when the header enters
		// the ready state.
		rotateUpAnimator = ObjectAnimator.ofFloat(arrowImage, "rotationX", new float[]{0, maxRotation}).setDuration(180);
		rotateDownAnimator = ObjectAnimator.ofFloat(arrowImage, "rotationX", new float[]{maxRotation, 0}).setDuration(180);


	}

	/**
	 * Negative heights clamp to 0. The ratio height over maxHeight, capped at 1, sets the arrow's
	 * rotation and scale and the alpha of arrow and hint: height 50 with maxHeight 100 gives 90
	 * degrees, half size and half opacity, and any height of 100 or more gives 180 degrees and
	 * full size.
	 */
	public void setVisibleHeight(int height, int maxHeight) {
		if (height < 0)
			height = 0;
		LayoutParams lp = (LayoutParams) headerContainer.getLayoutParams();
		lp.height = height;
		float rotation = maxRotation * Math.min(1.0f, (float) height / maxHeight);
		com.nineoldandroids.view.ViewHelper.setRotation(arrowImage, rotation);
		com.nineoldandroids.view.ViewHelper.setAlpha(arrowImage, 1.0f * Math.min(1.0f, (float) height / maxHeight));
		com.nineoldandroids.view.ViewHelper.setAlpha(hintText, 1.0f * Math.min(1.0f, (float) height / maxHeight));
		com.nineoldandroids.view.ViewHelper.setScaleX(arrowImage, Math.min(1.0f, (float) height / maxHeight));
		com.nineoldandroids.view.ViewHelper.setScaleY(arrowImage, Math.min(1.0f, (float) height / maxHeight));

		// Reassigning the params requests a relayout, which is what changes the container's
		// height.
		headerContainer.setLayoutParams(lp);
	}

	/**
	 * Reads the container's laid-out height, not the height last requested.
	 */
	public int getVisiableHeight() {
		return headerContainer.getHeight();
	}

	/**
	 * Entering refreshing hides the arrow and starts the spinner; any other state shows the arrow
	 * and winds the spinner down with progressiveStop. Both paths reset a positive X rotation to 0
	 * before the hint text changes.
	 */
	public void setState(int scstate) {
		if (scstate == state)
			return;

		if (scstate == STATE_REFRESHING) {
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.INVISIBLE);
			if (arrowImage.getRotationX() > 0) {
				arrowImage.setRotationX(0);
			}

			progressBar.setVisibility(View.VISIBLE);

			fr.castorflex.android.circularprogressbar.CircularProgressDrawable d = (fr.castorflex.android.circularprogressbar.CircularProgressDrawable)progressBar.getIndeterminateDrawable();
			d.start();
			
			
		} else {
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
			fr.castorflex.android.circularprogressbar.CircularProgressDrawable d = (fr.castorflex.android.circularprogressbar.CircularProgressDrawable)progressBar.getIndeterminateDrawable();
			d.progressiveStop();

			if (arrowImage.getRotationX() > 0) {
				arrowImage.setRotationX(0);
			}
		}

		switch (scstate) {
		case STATE_NORMAL:
			if (state == STATE_READY) {
			}
			if (state == STATE_REFRESHING) {
			}
			hintText.setText(R.string.xlistview_header_hint_normal);
			break;
		case STATE_READY:
			// Only entering ready flips the arrow and switches the hint.
			if (state != STATE_READY) {
				// arrow图标变为向上
				rotateUpAnimator.start();
				hintText.setText(R.string.xlistview_header_hint_ready);
			}
			break;
		case STATE_REFRESHING:
			hintText.setText(R.string.xlistview_header_hint_loading);
			break;
		default:
		}

		// Stored last so the checks above compare with the previous state.
		state = scstate;
	}
}
