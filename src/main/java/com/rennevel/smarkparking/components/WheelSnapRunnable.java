/*
 * Polls the wheel's scroll position; once it stops changing between checks, it snaps to the
 * nearest item boundary.
 */
package com.rennevel.smarkparking.components;

class WheelSnapRunnable implements Runnable
{
	final WheelView wheel;

	WheelSnapRunnable(WheelView wheel)
	{
		this.wheel = wheel;
	}

	@Override
	public void run()
	{
		final int scrollY = wheel.getScrollY();

		// An unchanged position since the last check means scrolling has stopped.
		if (wheel.lastScrollY - scrollY == 0)
		{
			final int itemHeight = wheel.itemHeight;

			// How far into the current item the wheel rests.
			final int realOffset = wheel.lastScrollY % itemHeight;

			final int begin = (wheel.lastScrollY / itemHeight) ;

			if (realOffset == 0)
			{
				wheel.selectedIndex = begin + wheel.paddingCount;

				wheel.notifySelected();
			}
			else
			{
				// More than half an item moves forward to the next item, otherwise it moves back.
				// Example: with itemHeight 50, a lastScrollY of 130 gives offset 30, which is
				// above 25, so it snaps to 150.
				if (realOffset > itemHeight / 2)
				{
					wheel.post(new WheelSnapUpRunnable(this, realOffset, begin));
				}
				else
				{
					wheel.post(new WheelSnapDownRunnable(this, realOffset, begin));
				}
			}

		}
		else
		{
			// Still moving: record the position and check again after checkDelay.
			wheel.lastScrollY = wheel.getScrollY();

			wheel.postDelayed(wheel.scrollCheckTask, wheel.checkDelay);
		}
	}
}
