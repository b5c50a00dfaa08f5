/*
 * Scrolls back by offset to the item boundary at or above lastScrollY, records that item, shifted
 * by paddingCount, as selected, and notifies. Example: itemHeight 50 and lastScrollY 120 give
 * offset 20 and index 2, so it scrolls to 100.
 */
package com.rennevel.smarkparking.components;

//向上滚
class WheelSnapDownRunnable implements Runnable
{
	final WheelSnapRunnable snapper;
	final int offset;
	final int index;

	WheelSnapDownRunnable(WheelSnapRunnable snapper, int offset, int index)
	{
		this.snapper = snapper;
		this.offset = offset;
		this.index = index;

	}

	@Override
	public void run()
	{

		snapper.wheel.smoothScrollTo(0, snapper.wheel.lastScrollY - offset);

		snapper.wheel.selectedIndex = index + snapper.wheel.paddingCount ;

		snapper.wheel.notifySelected();

	}

}
