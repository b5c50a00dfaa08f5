/*
 * Click handler that animates the owning dragable view's menu fully open through showMenu.
 */
package com.rennevel.smarkparking.components;

import android.view.View;

class PullClickListener implements View.OnClickListener
{
	final VerticallDragableView owner;

	PullClickListener(VerticallDragableView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		owner.showMenu();
	}


}
