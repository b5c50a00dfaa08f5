/*
 * Pager adapter that cycles through a list of views. Every position maps onto the list by modulo,
 * so with three pages, positions 0, 3 and 6 all show the first view.
 */
package com.rennevel.smarkparking.activities.fragments;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.List;

public class ListPagerAdapter extends PagerAdapter
{
    Context context;
    List<View> pages;

    public ListPagerAdapter(Context context, List<View> list)
    {
        this.context = context;
        this.pages = list;
    }

    @Override
    public int getCount()
    {
        // A huge count lets more than one page cycle endlessly.
        if (this.pages.size() > 1)
            return 2147483647;
        return this.pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        // Titles follow the wrapped index: position 7 of 3 pages gives 7%3+1 = 2.
        return "" + (position % this.pages.size() + 1);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        int i = position % this.pages.size();
        // One view serves many positions, and a view may have only one parent, so it is detached
        // from its previous parent before being added again.
        ViewParent parent = this.pages.get(i).getParent();
        if (parent != null)
            ((ViewGroup) parent).removeView(this.pages.get(i));
        container.addView(this.pages.get(i));
        return this.pages.get(i);
    }

    /**
     * Nothing is removed here; a view stays in the container until a later instantiateItem moves
     * it.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    public List<View> getPages()
    {
        return this.pages;
    }
}
