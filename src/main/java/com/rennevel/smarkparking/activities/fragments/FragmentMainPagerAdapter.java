/*
 * Pager adapter that serves a list of prebuilt views as pages, keyed by the view objects
 * themselves. Returning POSITION_NONE makes the pager drop and re-add every page on each
 * notifyDataSetChanged, which lets a caller swap the whole list. That same call hides the
 * fragment's left and right arrows when there is at most one page.
 */
package com.rennevel.smarkparking.activities.fragments;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class FragmentMainPagerAdapter extends PagerAdapter
{
    Context context;
    List<View> pages;
    final FragmentMain fragment;

    public FragmentMainPagerAdapter(FragmentMain fragment, Context context, List list)
    {
        this.fragment = fragment;
        this.context = context;
        this.pages = list;

    }

    @Override
    public int getCount()
    {
        // A null or empty list counts as zero pages.
        if ((this.pages != null) && (this.pages.size() > 0))
            return this.pages.size();
        return 0;
    }

    @Override
    public int getItemPosition(Object object)
        {
            return POSITION_NONE;
        }

    @Override
    public CharSequence getPageTitle(int position)
        {
            // Titles are 1-based: position 0 is titled "1".
            return "" + (position + 1);
        }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
        {
            container.addView(this.pages.get(position));
            return this.pages.get(position);
        }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView((View)object);
        }

    /**
     * This only swaps the list; callers follow it with notifyDataSetChanged(), as VehicleListParkInfoListener does.
     */
    public void setPages(List<View> list)
        {
            this.pages = list;
        }

    @Override
    public boolean isViewFromObject(View view, Object object)
        {
            // Identity works because instantiateItem returns the page view itself as its key.
            return view == object;
        }

    @Override
    public void notifyDataSetChanged()
        {
            super.notifyDataSetChanged();
            // Arrows are only ever hidden here; this adapter never makes them visible again.
            if ((this.pages == null) || (this.pages.size() <= 1))
            {
                fragment.leftArrow.setVisibility(View.INVISIBLE);
                fragment.rightArrow.setVisibility(View.INVISIBLE);
            }
        }

    public List<View> getPages()
        {
            return this.pages;
        }
}
