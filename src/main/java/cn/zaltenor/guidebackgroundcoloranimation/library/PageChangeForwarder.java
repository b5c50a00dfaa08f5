/*
 * Sits between a ViewPager and a ColorAnimationView. Each scroll callback becomes an animator play
 * time on the owner, and every callback is then passed on to the owner's pageChangeListener when
 * one is set.
 */
package cn.zaltenor.guidebackgroundcoloranimation.library;

import android.support.v4.view.ViewPager;

class PageChangeForwarder implements ViewPager.OnPageChangeListener {
    final ColorAnimationView owner;
    /**
     * Holds the page count passed to bindViewPager, not a current page.
     */
    private int position;

    PageChangeForwarder(ColorAnimationView source) {
        owner = source;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onPageScrollStateChanged(int position) {
        if (owner.pageChangeListener != null) {
            owner.pageChangeListener.onPageScrollStateChanged(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Counts the gaps between pages: 4 pages give 3, so scrolling from the first page to the
        // last covers the full 3000 ms; 1 page gives 0 and the seek is skipped to avoid dividing
        // by zero.
        int count = getPosition() - 1;
        if (count != 0) {
            float curPos = position + positionOffset;
            // Example with 4 pages: position 1 and offset 0.5 give 1.5 / 3 * 3000 = 1500 ms, the
            // middle of the colour animation.
            owner.seekTo((int) (curPos / count * 3000));
        }
        if (owner.pageChangeListener != null) {
            owner.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int state) {
        if (owner.pageChangeListener != null) {
            owner.pageChangeListener.onPageSelected(state);
        }
    }
}
