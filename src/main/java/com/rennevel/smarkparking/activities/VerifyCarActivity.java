/*
 * Collects two photos for verifying a car, one of the driving license and one of the car's
 * exterior, previews them, and uploads them along with the plate number and brand taken from the
 * intent. The image slot that a picked or captured photo belongs to is stored as a mode in shared
 * preferences, and both picture callbacks read it. handleMessege chains the uploads: a
 * license-success message starts the car-photo upload, and the car-photo result either closes the
 * screen or offers a retry dialog. The progress dialog is shown and hidden through
 * MESSAGE_SHOW_DIALOG and MESSAGE_HIDE_DIALOG.
 */
package com.rennevel.smarkparking.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.AnalyticsHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rennevel.sdk.SdkInstance;
import com.rennevel.sdk.managers.FileManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.components.ButtonRetangle2;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.ruilang.smarkparking.R;

import java.io.File;

public class VerifyCarActivity extends BaseChooseImageActivity {
    public static final int MODE_IMG_LICENSE = 0x001;
    public static final int MODE_IMG_OUTLOOK = 0x002;
    public static final int MESSAGE_UPLOAD_LICENSE_SUCCESS = 1;
    public static final int MESSAGE_UPLOAD_LICENSE_FAIL = 2;
    public static final int MESSAGE_UPLOAD_CARPIC_SUCCESS = 3;
    public static final int MESSAGE_UPLOAD_CARPIC_FAIL = 4;
    public static final int MESSAGE_SHOW_DIALOG = 5;
    public static final int MESSAGE_HIDE_DIALOG = 6;
    private static final String TAG = VerifyCarActivity.class.getSimpleName();
    SimpleDraweeView mImgLicense;
    SimpleDraweeView mImgCar;
    LEBOTittleBar mBar;
    ButtonRetangle2 mBtn;
    String vno;
    String brand;
    TextView mTvVno;
    File fileLicense;
    File fileCar;
    com.gc.materialdesign.widgets.ProgressDialog mProgressDialog;

    public int getMode() {
        // Reads the slot from the "share" preferences under "verify_car_mode". It returns -1 when
        // never set, which matches neither mode.
        return getSharedPreferences("share", Context.MODE_PRIVATE).getInt("verify_car_mode", -1);
    }

    public void setMode(int mode) {
        // commit writes synchronously, so a getMode call right after sees the new value, and the
        // value outlives this activity instance.
        getSharedPreferences("share", Context.MODE_PRIVATE).edit().putInt("verify_car_mode", mode).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco must be initialized before inflating a layout that contains SimpleDraweeView.
        Fresco.initialize(this);
        setContentView(R.layout.activity_verify_car);
        vno = getIntent().getStringExtra("vno");
        brand = getIntent().getStringExtra("brand");
        mImgLicense = (SimpleDraweeView) findViewById(R.id.imgLicense);
        mImgCar = (SimpleDraweeView) findViewById(R.id.imgCar);
        mBtn = (ButtonRetangle2) findViewById(R.id.btnVerifyCar);
        // Ripple speed becomes four times the button's current value.
        mBtn.setRippSpeed(mBtn.getRippSpeed() * 4);
        mTvVno = (TextView) findViewById(R.id.tv1);
        // Inserts a dot after the first two characters, so "AB1234" shows as "AB•1234". A null
        // vno, or one shorter than two characters, throws here.
        mTvVno.setText(vno.substring(0, 2) + "•" + vno.substring(2));
        mBar = (LEBOTittleBar) findViewById(R.id.LEBOTitleVerifyCar);
        mBar.setTittle(R.string.approve_car);
        mBar.setLeftBtnImgResource(R.mipmap.back);
        initListener();
    }

    public void initListener() {
        mBar.setLeftBtnListener(new VerifyCarBackListener(this));
        mImgLicense.setOnClickListener(new VerifyCarPictureListener(this));
        mImgCar.setOnClickListener(new CarPhotoClickListener(this));
        mBtn.setOnClickListener(new VerifyCarSubmitListener(this));
    }

    @Override
    public void onLocalPictureSelectComplete(Bitmap bitmap, File targetFile) {
        // Nothing happens when no file came back or the file does not exist.
        if (targetFile != null && targetFile.exists()) {
            if (getMode() == MODE_IMG_LICENSE) {
                // Inserting the bitmap into MediaStore gives a content URI for the preview, while
                // the file itself is kept for the upload.
                Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null));
                mImgLicense.setImageURI(uri);
                fileLicense = targetFile;
            } else if (getMode() == MODE_IMG_OUTLOOK) {
                Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null));
                mImgCar.setImageURI(uri);
                fileCar = targetFile;
            } else {
                // Any other mode value, including the unset -1, only shows a failure toast.
                Toast.makeText(getApplicationContext(), R.string.pic_choose_fail, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onPhotoPictureTakenComplete(Bitmap bitmap, File targetFile) {
        // Same routing as the gallery callback, applied to a camera photo.
        if (targetFile != null && targetFile.exists()) {
            if (getMode() == MODE_IMG_LICENSE) {
                Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null));
                mImgLicense.setImageURI(uri);
                fileLicense = targetFile;
            } else if (getMode() == MODE_IMG_OUTLOOK) {
                Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null));
                mImgCar.setImageURI(uri);
                fileCar = targetFile;
            } else {
                Toast.makeText(getApplicationContext(), R.string.pic_choose_fail, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public EditText[] getHideInputEditTexts() {
        return new EditText[0];
    }

    @Override
    public boolean isCutPicture() {
        return false;
    }

    @Override
    public void handleMessege(Message msg) {
        switch (msg.what) {
            case MESSAGE_UPLOAD_LICENSE_SUCCESS:
                // After the license upload succeeds, the car photo is uploaded next. No hide
                // message is sent, so a showing progress dialog stays up into the second upload.
                postCarPic();
                break;
            case MESSAGE_UPLOAD_LICENSE_FAIL:
                // Hiding goes through the handler, so the dialog is dismissed when that message is
                // processed, after this toast appears.
                getHandler().sendEmptyMessage(MESSAGE_HIDE_DIALOG);
                Toast.makeText(getApplicationContext(), R.string.uploading_fail, Toast.LENGTH_SHORT).show();
                break;
            case MESSAGE_UPLOAD_CARPIC_SUCCESS:
                getHandler().sendEmptyMessage(MESSAGE_HIDE_DIALOG);
                Toast.makeText(getApplicationContext(), R.string.uploading_succeed, Toast.LENGTH_SHORT).show();
                // The screen closes only after the car-photo upload reports success.
                finish();
                break;
            case MESSAGE_UPLOAD_CARPIC_FAIL:
                getHandler().sendEmptyMessage(MESSAGE_HIDE_DIALOG);
                showPostFailDialog();
                break;
            case MESSAGE_SHOW_DIALOG:
                // Created on first use and reused for later uploads; show is skipped if it is
                // already visible.
                if (mProgressDialog == null) {
                    mProgressDialog = new com.gc.materialdesign.widgets.ProgressDialog(this, getString(R.string.uploading));
                }
                if (!mProgressDialog.isShowing()) {
                    mProgressDialog.show();
                }
                break;
            case MESSAGE_HIDE_DIALOG:
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                break;
        }
    }

    final void postDrivePic() {
        FileManager manager = new FileManager(SdkInstance.getInstance(getApplicationContext()));
        // Uploads the license photo with the current role, plate and brand. fileLicense is the
        // last file picked in license mode, or null if none was picked.
        manager.uploadDrivePic(AppApplication.getRole(), vno, brand, fileLicense, new LicenseUploadListener(this));
    }

    private void postCarPic() {
        FileManager manager = new FileManager(SdkInstance.getInstance(getApplicationContext()));
        // The car-photo upload takes the same role, plate and brand, with fileCar as the file.
        manager.uploadOutlootPic(AppApplication.getRole(),
                vno,
                brand,
                fileCar,
                new CarUploadListener(this));

    }

    private void showPostFailDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(VerifyCarActivity.this);
        builder.setTitle(R.string.app_tip);
        builder.setMessage("车辆照片上传失败， 是否重传？\n提示：一张照片会影响通过了");
        // OK hands off to RetryDrivePicListener; the cancel button has no listener and just closes
        // the dialog.
        builder.setPositiveButton(R.string.ok, new RetryDrivePicListener(this));
        builder.setNegativeButton(R.string.app_cancel, null);

        builder.create().show();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the analytics page session that onResume opened under TAG.
        AnalyticsHelper.onPageEnd(TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart(TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
