/*
 * A Drawable that draws two horizontal lines at the top and bottom borders of the wheel's selected
 * area, using the wheel's linePaint. The lines span the middle two-thirds of the wheel's width.
 */
package com.rennevel.smarkparking.components;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

class WheelIndicatorDrawable extends Drawable
{
	final WheelView wheel;

	WheelIndicatorDrawable(WheelView wheel)
	{

		this.wheel = wheel;
	}

	@Override
	public void draw(Canvas canvas)
	{
		// Example: a viewWidth of 600 draws each line from x 100 to x 500.
		canvas.drawLine(wheel.viewWidth  * 1/6, wheel.getSelectedAreaBorder()[0], wheel.viewWidth * 5/6, wheel.getSelectedAreaBorder()[0], wheel.linePaint);
		canvas.drawLine(wheel.viewWidth * 1/6, wheel.getSelectedAreaBorder()[1], wheel.viewWidth * 5/6, wheel.getSelectedAreaBorder()[1], wheel.linePaint);
	}

	@Override
	public void setAlpha(int i)
	{
	}

	@Override
	public void setColorFilter(ColorFilter colorfilter)
	{
	}

	@Override
	public int getOpacity()
	{
		return 0;
	}
}
