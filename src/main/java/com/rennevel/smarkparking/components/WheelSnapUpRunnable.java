/*
 * Scrolls forward to the next item boundary, lastScrollY minus offset plus itemHeight, then
 * selects the following item, shifted by paddingCount, and notifies.
 */
package com.rennevel.smarkparking.components;

// 向下滚
class WheelSnapUpRunnable implements Runnable
{
	final WheelSnapRunnable snapper;
	final int offset;
	final int index;

	WheelSnapUpRunnable(WheelSnapRunnable snapper, int offset, int index)
	{
		this.snapper = snapper;
		this.offset = offset;
		this.index = index;
	}

	@Override
	public void run()
	{
		snapper.wheel.smoothScrollTo(0, snapper.wheel.lastScrollY - offset + snapper.wheel.itemHeight);

		snapper.wheel.selectedIndex = index + snapper.wheel.paddingCount  + 1;

		snapper.wheel.notifySelected();

	}
}
