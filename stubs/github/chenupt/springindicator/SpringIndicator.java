// Stand-in for the SpringIndicator library: page titles of a ViewPager with a dot that follows the pages.
package github.chenupt.springindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SpringIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final List<String> titles = new ArrayList<String>();
    ViewPager pager;
    private int page;
    private float offset;

    public SpringIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        setClickable(true);
    }

    /** Titles come from the adapter (the page number when it has none), up to the first repeat of a cycling adapter. */
    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        titles.clear();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            CharSequence title = adapter.getPageTitle(i);
            String s = title == null ? String.valueOf(i + 1) : title.toString();
            if (i > 0 && s.equals(titles.get(0))) break;
            titles.add(s);
        }
        page = viewPager.getCurrentItem();
        offset = 0;
        viewPager.setOnPageChangeListener(this);
        invalidate();
    }

    public ViewPager.OnPageChangeListener getViewPagerListener() {
        return this;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        page = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        page = position;
        offset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || titles.isEmpty()) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int n = titles.size(), current = pager.getCurrentItem();
            int tab = Math.min(n - 1, (int) (event.getX() * n / getWidth()));
            pager.setCurrentItem(current - current % n + tab);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = titles.size();
        if (n == 0) return;
        float tabWidth = (float) getWidth() / n, cy = getHeight() / 2f;
        int tab = page % n;
        // The dot slides straight along by the scroll offset as a plain circle in this stub,
        // unlike the SpringIndicator library, which stretches a spring-shaped indicator between
        // the two tabs.
        float x = tabWidth * (tab + .5f) + (tab + 1 < n ? offset * tabWidth : 0);
        paint.setColor(0xFFFF7043);
        canvas.drawCircle(x, cy, Math.min(cy, tabWidth / 2) * .8f, paint);
        for (int i = 0; i < n; i++) {
            paint.setColor(i == tab ? 0xFFFFFFFF : 0xFF666666);
            canvas.drawText(titles.get(i), tabWidth * (i + .5f), cy - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}
