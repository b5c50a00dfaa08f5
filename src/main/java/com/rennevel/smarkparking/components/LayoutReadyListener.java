/*
 * A one-shot global-layout callback that computes the owner's footerHeight once real view sizes
 * are known. It then unregisters itself and drags the menu by minus that height.
 */
package com.rennevel.smarkparking.components;

import android.view.ViewTreeObserver;

import com.rennevel.smarkparking.util.DeviceUtils;
import com.ruilang.smarkparking.R;

class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final VerticallDragableView owner;

	LayoutReadyListener(VerticallDragableView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onGlobalLayout()
	{
		int statusBarHeight = 0;
		// Looks up the platform status bar dimension; if it is not found, the status bar height
		// stays 0.
		int resourceId = owner.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0)
		{
			statusBarHeight = owner.getResources().getDimensionPixelSize(resourceId);
		}

		// 菜单展开高度 = 屏幕高度 - 显示区 - 导航栏 - 状态栏 - 10dp
		owner.footerHeight = DeviceUtils.getScreenHeight(owner.getContext())
				- owner.findViewById(R.id.showContent).getHeight() - owner.navTextView.getHeight() - statusBarHeight
				- DeviceUtils.dpToPx(owner.getContext(), 10.0F);

		// Removed before dragBy changes the content height, so the relayout this causes does not
		// run the calculation again. Example: screen 1920, showContent 1200, nav 100, status bar
		// 75, 10dp as 30px gives footerHeight 515.
		owner.getViewTreeObserver().removeGlobalOnLayoutListener(this);

		owner.dragBy(-owner.footerHeight);
	}
}
