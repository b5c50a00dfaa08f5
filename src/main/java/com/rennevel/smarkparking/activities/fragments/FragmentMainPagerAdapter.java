package com.rennevel.smarkparking.activities.fragments;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Plate pager adapter. Each page has exactly one position, and the fragment's arrows are hidden
 * when there is at most one page.
 */
public class FragmentMainPagerAdapter extends PagerAdapter
{
    Context context;
    List<View> pages;
    final FragmentMain fragment;

    public FragmentMainPagerAdapter(FragmentMain param, Context paramContext, List paramList)
    {
        fragment = param;
        this.context = paramContext;
        this.pages = paramList;

    }

    @Override
    public int getCount()
    {
        // A null list counts as zero pages.
        if ((this.pages != null) && (this.pages.size() > 0))
            return this.pages.size();
        return 0;
    }

    @Override
    public int getItemPosition(Object paramObject)
        {
            return POSITION_NONE;
        }

    @Override
    public CharSequence getPageTitle(int paramInt)
        {
            // Titles are 1-based.
            return "" + (paramInt + 1);
        }

    @Override
    public Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
        {
            paramViewGroup.addView(this.pages.get(paramInt));
            return this.pages.get(paramInt);
        }

    @Override
    public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
        {
            // Each view sits at only one position, so unlike ListPagerAdapter it is removed here.
            paramViewGroup.removeView((View)paramObject);
        }

    /**
     * This only swaps the list; callers follow it with notifyDataSetChanged(), as VehicleListParkInfoListener does.
     */
    public void setPages(List<View> paramList)
        {
            this.pages = paramList;
        }

    @Override
    public boolean isViewFromObject(View paramView, Object paramObject)
        {
            return paramView == paramObject;
        }

    @Override
    public void notifyDataSetChanged()
        {
            super.notifyDataSetChanged();
            // The arrows are only hidden here, never shown again; with zero or one page they
            // become invisible.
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
