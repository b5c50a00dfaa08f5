package com.rennevel.smarkparking.activities;

import android.content.DialogInterface;

/**
 * Items of the picture chooser: 0 takes a photo, 1 picks one from the gallery.
 */
class PictureSourceListener implements DialogInterface.OnClickListener {

	final BaseChooseImageActivity activity;

	PictureSourceListener(BaseChooseImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			activity.takePhoto();
		} else {
			activity.pickFromGallery();
		}
	}
}
