/*
 * Starts a camera shot or a gallery pick from a two-item dialog, then receives each answer in
 * onActivityResult, where the request code is turned back into a step by subtracting requestTag.
 * When isCutPicture() is true, a camera or gallery result is sent to the crop screen first. The
 * crop result comes back into onActivityResult as step CROP. deliver then decodes the picture,
 * writes it to targetFile and calls the callback that matches fromCamera. showPictureChooseDialog
 * must run first, because it sets requestTag and targetFile.
 */
package com.rennevel.smarkparking.activities;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.rennevel.smarkparking.AppApplication;
import com.ruilang.smarkparking.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Lets the user take a photo or pick one from the gallery, crops it when isCutPicture(), saves it
 * as the JPEG named in showPictureChooseDialog under the picture folder and hands bitmap and file
 * to onPhotoPictureTakenComplete or onLocalPictureSelectComplete. The camera and the crop write
 * into a media-store entry, so no file URI leaves the app.
 */
public abstract class BaseChooseImageActivity extends BaseActivity {

	/**
	 * These are offsets added to requestTag. With requestTag 100, the camera uses request code
	 * 100, the gallery 101 and the crop 102.
	 */
	private static final int SOURCE_CAMERA = 0;
	private static final int SOURCE_GALLERY = 1;
	private static final int CROP = 2;

	/** request codes are requestTag + SOURCE_CAMERA, + SOURCE_GALLERY and + CROP */
	private int requestTag;
	/**
	 * Set by showPictureChooseDialog. deliver overwrites this file with each chosen picture.
	 */
	private File targetFile;
	/**
	 * The media-store entry most recently handed to the camera or the crop. crop replaces it, so
	 * after a crop the result is read from the crop's own entry.
	 */
	private Uri outputUri;
	/**
	 * Kept unchanged through the crop step, so a cropped camera photo still reaches
	 * onPhotoPictureTakenComplete.
	 */
	private boolean fromCamera;

	public abstract boolean isCutPicture();

	public abstract void onPhotoPictureTakenComplete(Bitmap bitmap, File file);

	public abstract void onLocalPictureSelectComplete(Bitmap bitmap, File file);

	public void showPictureChooseDialog(Activity activity, String fileName, int requestTag) {
		this.requestTag = requestTag;
		targetFile = new File(AppApplication.resolvePath(fileName));
		new AlertDialog.Builder(activity)
				.setItems(new String[] { "拍照", "从相册选择" }, new PictureSourceListener(this))
				.setNegativeButton(R.string.app_cancel, null)
				.show();
	}

	final void takePhoto() {
		fromCamera = true;
		outputUri = newMediaEntry();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
		startActivityForResult(intent, requestTag + SOURCE_CAMERA);
	}

	final void pickFromGallery() {
		fromCamera = false;
		startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
				requestTag + SOURCE_GALLERY);
	}

	private Uri newMediaEntry() {
		return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// With requestTag 100, request code 102 gives step 2 (CROP). Codes from other requests
		// fall outside 0..2 and are ignored.
		int step = requestCode - requestTag;
		if (step < SOURCE_CAMERA || step > CROP) {
			return;
		}
		if (resultCode != RESULT_OK) {
			// the empty entry the camera or the crop was given
			if (step != SOURCE_GALLERY) {
				getContentResolver().delete(outputUri, null, null);
			}
			return;
		}
		// A gallery pick returns its URI in data. The camera and the crop wrote into outputUri
		// instead.
		Uri picture = step == SOURCE_GALLERY ? data.getData() : outputUri;
		// The step != CROP test stops a crop result from being sent to be cropped again.
		if (step != CROP && isCutPicture()) {
			crop(picture);
		} else {
			deliver(picture);
		}
	}

	private void crop(Uri picture) {
		// A fresh entry, so the crop does not write over its input when that input is the camera's
		// entry.
		outputUri = newMediaEntry();
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(picture, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
		// Lets the crop app read the source URI and write into outputUri.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		startActivityForResult(intent, requestTag + CROP);
	}

	private void deliver(Uri picture) {
		try {
			Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), picture);
			// The result of mkdirs is ignored. If the folder is still missing, the
			// FileOutputStream below throws an IOException, which lands in the catch.
			targetFile.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(targetFile);
			// The callbacks get this decoded bitmap, not the JPEG re-read from disk. The JPEG is
			// compressed at quality 90.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			if (fromCamera) {
				onPhotoPictureTakenComplete(bitmap, targetFile);
			} else {
				onLocalPictureSelectComplete(bitmap, targetFile);
			}
		} catch (IOException e) {
			// A decode or write failure shows a toast, and neither callback is called.
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), R.string.pic_choose_fail, Toast.LENGTH_SHORT).show();
		}
	}
}
