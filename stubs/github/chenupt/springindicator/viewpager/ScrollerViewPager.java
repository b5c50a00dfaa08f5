// Stand-in for SpringIndicator's ScrollerViewPager: a ViewPager with a slower page scroll that can be locked.
package github.chenupt.springindicator.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

public class ScrollerViewPager extends ViewPager {
    private boolean scrollable = true;

    public ScrollerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the pager's scroller with one that takes 800 ms for a page. */
    public void resetPager() {
        try {
            java.lang.reflect.Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new SlowScroller(getContext()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }

    static class SlowScroller extends Scroller {
        SlowScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, 800);
        }
    }
}
