/*
 * Paints this view's background with colours from an ObjectAnimator that is not started here but
 * scrubbed: PageChangeForwarder turns the ViewPager scroll position into a play time and calls
 * seekTo, and the animator writes the colour through setBackgroundColor. bindViewPager sets this
 * up. It puts the forwarder on the pager, stores the page count and builds the animator from the
 * given colours or from a default five-colour sequence. Each animation update calls invalidate. A
 * listener passed to setOnPageChangeListener still gets the pager callbacks, because the forwarder
 * relays all three of them.
 */
package cn.zaltenor.guidebackgroundcoloranimation.library;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class ColorAnimationView extends View implements Animator.AnimatorListener,
        ValueAnimator.AnimatorUpdateListener {
    /**
     * Shared by seekTo and both create methods; null until bindViewPager or the first seekTo
     * builds it.
     */
    ValueAnimator animator = null;

    /**
     * Created with the view so bindViewPager can give this one forwarder to the pager; it reads
     * pageChangeListener from this view on every callback.
     */
    private PageChangeForwarder pageChangeForwarder = new PageChangeForwarder(this);
    ViewPager.OnPageChangeListener pageChangeListener;

    public ColorAnimationView(Context context) {
        this(context, null, 0);
    }

    public ColorAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    private void createDefaultAnimator() {
        Log.d("devone","do default create");
        // Five colour stops over the 3000 ms duration, so each stop-to-stop segment spans 750 ms
        // of play time.
        animator = ObjectAnimator.ofInt(this, "backgroundColor", new int[]{0xffffffff, 0xffff8080, 0xff8080ff, 0xff80ff80, 0xffffffff});
        // ArgbEvaluator blends each colour channel on its own; without it ofInt would interpolate
        // the packed int as a plain number and produce unrelated colours.
        animator.setEvaluator(new ArgbEvaluator());
        // Must match the 3000 used in PageChangeForwarder.onPageScrolled, which maps scroll
        // progress onto this range.
        animator.setDuration(3000);
        animator.addUpdateListener(this);
    }

    /**
     * Scrubs rather than plays: setCurrentPlayTime sets the animated colour for that time, and the
     * default animator is built on demand if none exists yet.
     */
    void seekTo(long time) {
        if (animator == null) {
            createDefaultAnimator();
        }
        animator.setCurrentPlayTime(time);
    }


    private void createAnimator(int... values) {
        Log.d("devone","do create");
        // An existing animator is kept, so a second bindViewPager with other colours leaves the
        // first colours in place.
        if (animator == null) {
            animator = ObjectAnimator.ofInt(this, "backgroundColor", values);
            animator.setEvaluator(new ArgbEvaluator());
            animator.setDuration(3000);
            animator.addUpdateListener(this);
        }
    }

    public void bindViewPager(ViewPager viewPager, int pageCount, int... values) {
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // The page count is stored in the forwarder, which divides by the count minus one.
        pageChangeForwarder.setPosition(pageCount);
        // Replaces any listener already on the pager; other listeners must go through
        // setOnPageChangeListener so the forwarder relays them.
        viewPager.setOnPageChangeListener(pageChangeForwarder);
        if (values.length == 0) {
            createDefaultAnimator();
        } else {
            createAnimator(values);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {

    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The colour is already set through the animated property; invalidate requests a redraw
        // for each update.
        invalidate();
    }

    /**
     * In onPageScrolled this listener is called after the forwarder has moved the colour.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }
}
