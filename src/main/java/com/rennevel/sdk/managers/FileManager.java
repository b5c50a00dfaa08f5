/*
 * Uploads image files through a shared SdkInstance rather than a Context. Each upload method
 * checks its inputs and returns silently on failure. It then puts form fields into a string map
 * and delegates to the matching SdkInstance upload. If the delegation throws, the exception is
 * printed and the listener receives onUploadDone with code -1. onDeleteResultListener adapts
 * ResponseCallback success and failure into delete-named callbacks.
 */
package com.rennevel.sdk.managers;

import android.text.TextUtils;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.SdkInstance;
import com.rennevel.sdk.clients.UploadUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import com.rennevel.sdk.ResponseCallback;

public class FileManager {
	private final static String TAG = "FileManager";

	/**
	 * May be null because the constructor does not check it; every upload method tests it and
	 * returns without a callback when it is null.
	 */
	SdkInstance sdkInstance;

	public FileManager(SdkInstance sdkInstance) {
			this.sdkInstance = sdkInstance;
	}

	public void uploadHeadPic(File fileUpgrade, String strname,
			UploadUtil.OnUploadProcessListener listener) {

		// The file must be non-null and already exist on disk. strname is not checked, so the
		// "uid" field can be null.
		if ((fileUpgrade == null) || (!fileUpgrade.exists())
				|| (listener == null) || (sdkInstance == null)) {
			Logger.debug(TAG,
					"uploadHeadPic paramters error! null is occured");
			return;
		}

		Map<String, String> params = new HashMap<String, String>();
		try {

			// The same strname goes both into the form field "uid" and as a separate argument to
			// uploadHeadPic.
			params.put("uid", strname);
			sdkInstance.uploadHeadPic(fileUpgrade, params, strname, listener);
		} catch (Exception e) {
			e.printStackTrace();
			// Only exceptions thrown synchronously by the SdkInstance call reach this catch. They
			// are reported as code -1 with a short message.
			listener.onUploadDone(-1, "upload failed");
		}

	}

	public void uploadDrivePic(String id, String vno, String brand, File file,
			UploadUtil.OnUploadProcessListener listener) {
		if ((file == null) || (!file.exists()) || (listener == null)
				|| (sdkInstance == null)) {
			Logger.debug(TAG,
					"uploadDrivePic paramters error! null is occured");
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		try {
			params.put("uid", id);
			params.put("vno", vno);
			params.put("brand", brand);
			sdkInstance.uploadDrivePic(params, file, listener);
		} catch (Exception e) {
			e.printStackTrace();
			listener.onUploadDone(-1, "upload failed!");
		}

	}

	public void uploadOutlootPic(String id, String vno, String brand, File file, UploadUtil.OnUploadProcessListener listener) {
		// Unlike the other two uploads, this one requires a non-empty id but does not check that
		// the file is non-null or exists. vno and brand are forwarded unchecked.
		if (TextUtils.isEmpty(id)
				|| (sdkInstance == null)
				|| (listener == null)) {
			Logger.debug(TAG, "uploadOutlootPic paramters error! null is occured");
			return;
		}
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("uid", id);
			params.put("vno", vno);
			params.put("brand", brand);
			sdkInstance.uploadOutlookPic(params, file, listener);
		} catch (Exception e) {
			e.printStackTrace();
			// Failures here are reported as code -1 with an empty message.
			listener.onUploadDone(-1, "");
		}

	}

    public static abstract class onDeleteResultListener implements ResponseCallback {

    	/**
    	 * This is not an override of ResponseCallback; it only forwards to onDeleteStart when
    	 * called. onDeleteCancel is declared but not invoked from this class.
    	 */
    	public void onStart1() {
    		onDeleteStart();
    	}

    	public abstract void onDeleteCancel();

    	public abstract void onDeleteStart();

    	public abstract void onDeleteSuccess(int statusCode, byte[] responseBody,
    			Object result);

    	public abstract void onDeleteFailed(int statusCode, byte[] errorResponse,
    			Throwable e);

    	@Override
    	public void onFailure(int statusCode, byte[] errorResponse,
    			Throwable e) {
    		onDeleteFailed(statusCode, errorResponse, e);
    	}

    	@Override
    	public void onSuccess(int statusCode, byte[] responseBody, Object result) {
    		onDeleteSuccess(statusCode, responseBody, result);
    	}

    }
}
