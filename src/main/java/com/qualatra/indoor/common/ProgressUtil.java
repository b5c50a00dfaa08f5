package com.qualatra.indoor.common;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.qualatra.indoor.R;

/**
 * The module's one progress dialog: a new show replaces the dialog that is up.
 */
public class ProgressUtil {
	private static Dialog dialog;

	public static void show(Context c, String msg) {
		show(c, msg, true);
	}

	public static void show(Context c, String msg, boolean cancelable) {
		hide();
		dialog = new Dialog(c, R.style.IndoorMapCustomProgressDialog);
		dialog.setContentView(R.layout.nav_indoor_progress);
		dialog.setCancelable(cancelable);
		setMessage(msg);
		dialog.show();
	}

	/** A blank message keeps the layout's own text. */
	public static void setMessage(String msg) {
		if (dialog != null && !CommonUtil.isBlank(msg)) {
			((TextView) dialog.findViewById(R.id.id_tv_loadingmsg)).setText(msg);
		}
	}

	public static void hide() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
