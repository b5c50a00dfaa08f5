/*
 * A posted runnable that smoothly scrolls the wheel so item targetIndex is at the top; index 3
 * with 50px items targets scrollY 150.
 */
package com.rennevel.smarkparking.components;

//滚动一个距离
class WheelScrollRunnable implements Runnable
{
	final WheelView wheel;
	final int targetIndex;

	WheelScrollRunnable(WheelView wheel, int indexToScroll)
	{
		this.wheel = wheel;
		this.targetIndex = indexToScroll;
	}

	@Override
	public void run()
	{
		wheel.smoothScrollTo(0, targetIndex * wheel.itemHeight);
	}

}
