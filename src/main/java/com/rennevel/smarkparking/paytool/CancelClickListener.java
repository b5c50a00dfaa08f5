/*
 * Finishes the paying activity when the dialog button is pressed, reaching it through the helper's
 * shared activity field.
 */
package com.rennevel.smarkparking.paytool;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener
{
	final PayHelper
			helper;

	CancelClickListener ( PayHelper _helper )
	{
		helper	=	_helper;
	}

	@Override
	public void onClick ( DialogInterface dialogInterface, int i )
	{
		helper.activity.finish ();
	}
}
