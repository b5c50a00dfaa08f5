/*
 * TextView that counts up from 0 to a target number. withNumber stores the target and picks
 * integer or float mode, and start() launches a ValueAnimator. Its listener, RiseUpdateListener or
 * RiseFormatUpdateListener, writes each frame and sets state back to idle on the final frame.
 * Calls to start() while a run is in progress are ignored.
 */
package com.rennevel.smarkparking.components.textviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RiseNumberTextView extends TextView {
    final static int[] EMPTY_STATE_SET = {};
    float targetValue;
    private float startValue;
    //0-sleep,1-running
    int state = 0;
    private long duration = 1000;

    //1-int,2-float
    private int mode = 2;

    boolean useThousands = true;

    RiseEndListener endListener = null;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Float mode: ofFloat(0, 12.5) over 1000 ms, with frames rendered as two-decimal text such as
     * "12.50".
     */
    private void animateFloat() {
        ValueAnimator animator = ValueAnimator.ofFloat(startValue, this.targetValue);
        animator.setDuration(duration);
        animator.addUpdateListener(new RiseFormatUpdateListener(this));
        animator.start();
    }

    private void animateInt() {
        // Both ends are cast to int, so withNumber(5) animates 0, 1, …, 5 as plain integers.
        ValueAnimator animator = ValueAnimator.ofInt((int) startValue, (int) targetValue);
        animator.setDuration(duration);
        animator.addUpdateListener(new RiseUpdateListener(this));
        animator.start();
    }

    /**
     * Overload resolution picks the mode: withNumber(5f) selects this float version, and
     * withNumber(5) selects the int one.
     */
    public RiseNumberTextView withNumber(float target) {
        System.out.println(target);
        this.targetValue = target;
        mode = 2;
        this.startValue = 0.0f;
        return this;
    }

    public RiseNumberTextView withNumber(int target) {
        this.targetValue = target;
        mode = 1;
        // Each call resets the start to 0, so a new run counts from zero, not from the previous
        // value.
        this.startValue = 0.0f;
        return this;
    }

    public boolean isRunning() {
        return this.state == 1;
    }

    /**
     * State turns to running before the animator starts, and only the update listeners set it back
     * to 0.
     */
    public void start() {
        if (!isRunning()) {
            this.state = 1;
            if (this.mode == 1)
                animateInt();
            else
                animateFloat();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setOnEnd(RiseEndListener onEnd) {
        this.endListener = onEnd;
    }
}
