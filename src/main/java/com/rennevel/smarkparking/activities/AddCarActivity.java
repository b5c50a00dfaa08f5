/*
 * Lets the user add a car by plate number and brand. The two text fields are filled from EventBus
 * events, the submit listener leads to bindCarInfo, and the result comes back to handleMessege as
 * messages. On success a toast is shown and a dialog asks whether to verify the car. The dialog
 * buttons, like every click here, go to listener objects constructed with this activity. The
 * activity stays registered on the default EventBus from the start of onCreate until onDestroy.
 */
package com.rennevel.smarkparking.activities;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.AnalyticsHelper;
import com.gc.materialdesign.widgets.ProgressDialog;
import com.rennevel.sdk.managers.CarsManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.components.ButtonRetangle2;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.ruilang.smarkparking.R;
import de.greenrobot.event.EventBus;

public class AddCarActivity extends BaseActivity{
	
	private static final String TAG ="AddCarActivity";
	/**
	 * These message codes are read by handleMessege; RETURN_CODE_REFRESH_VEHICLE is a separate
	 * result code.
	 */
	public final static int MESSAGE_BIND_CAR_SUCCESS = 0x02;
    public final static int MESSAGE_BIND_CAR_FAIL = 0x03;
    public final static int MESSAGE_SHOW_PROGRESS_DIALOG = 0x04;
    public final static int MESSAGE_HIDE_PROGRESS_DIALOG = 0x05;
    public final static int RETURN_CODE_REFRESH_VEHICLE = 0x01;
    
	/**
	 * Plate and brand as last submitted; both dialogs build their message text from vno.
	 */
	String vno,brand;
    
    ProgressDialog mProgressDialog;
    TextView editBrand;
    TextView editVno;
    ButtonRetangle2 mBtn;
    
    LEBOTittleBar bar;
    
    
    @SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Unregistered in onDestroy, which limits this subscription to the activity's lifetime.
		EventBus.getDefault().register(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_car);
		
		bar = (LEBOTittleBar) findViewById(R.id.LEBOTitleAddCar);
		bar.setTittle(R.string.add_car);
        bar.setLeftBtnImgResource(R.mipmap.back);
        bar.setLeftBtnListener(new AddCarBackListener(this));
        
        editBrand = (TextView) findViewById(R.id.tvBrand);
        editVno = (TextView) findViewById(R.id.editVno);
        mBtn = (ButtonRetangle2) findViewById(R.id.btnAddCar);
        // The button's ripple runs at four times its default speed.
        mBtn.setRippSpeed(mBtn.getRippSpeed() * 4);
        
        initEdits();
        initButton();
	}
	
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	/**
	 * EventBus delivers this on the main thread, so the TextView can be set directly; a TextHolder
	 * carries the brand.
	 */
	public void onEventMainThread(TextHolder textHolder){
		editBrand.setText(textHolder.getValue());
    }
	
	/**
	 * A LabelHolder carries the plate number shown in editVno.
	 */
	public void onEventMainThread(LabelHolder labelHolder){
		editVno.setText(labelHolder.getValue());
	}
	
	private void initEdits(){
		editVno.setOnClickListener(new AddCarClickListener(this));
    	editBrand.setOnClickListener(new AddCarBrandClickListener(this));
	}
	
	private void initButton(){
		mBtn.setOnClickListener(new AddCarSubmitListener(this));
	}
    

    final void showOcupiedDialog(){
		AlertDialog.Builder build = new AlertDialog.Builder(this);
		// The dialog takes vno as it is when the dialog is built and puts it before the find_car
		// text.
		final String vnoName = vno;
		build.setTitle(R.string.notice).setMessage(vnoName + getString(R.string.find_car)).setPositiveButton(R.string.ok, new AddCarDialogClickListener(this))
        .setNegativeButton(R.string.app_cancel, new AddCarFinishDialogListener(this)).create().show();
	}
    
    final void showUnableDialog(){
		AlertDialog.Builder build = new AlertDialog.Builder(this);
		build.setTitle(R.string.notice).setMessage(vno + getString(R.string.bind_info))
			.setPositiveButton(R.string.ok, new AddCarCancelListener(this)).create().show();
	}
    
    final void bindCarInfo(){
    	// Plates are upper-cased before binding, so "ab123" is sent as "AB123".
    	vno = editVno.getText().toString().toUpperCase();
    	brand = editBrand.getText().toString();
    	// The bind call uses the logged-in user's role and id from AppApplication, and
    	// AddCarResultListener handles its outcome.
    	new CarsManager(getApplicationContext()).bindUserCar(vno, AppApplication.getRole(), brand, AppApplication.getLoginUserId(),new AddCarResultListener(this));
    }

    private void showVerifyDialog(){
		AlertDialog.Builder build = new AlertDialog.Builder(this);
		build.setTitle(R.string.car_approve).setMessage("新增成功，是否认证车辆？\n（提示，认证审核中的车辆不能使用）")
			.setPositiveButton(R.string.approve, new AddCarConfirmListener(this))
			.setNegativeButton(R.string.app_cancel, new AddCarConfirmListener2(this)).create().show();
	}
    
 	@Override
 	public EditText[] getHideInputEditTexts() {
 		return new EditText[0];
 	}

 	@Override
 	public void handleMessege(Message message) {
 		switch(message.what){
         case MESSAGE_BIND_CAR_FAIL:
         	Toast.makeText(getApplicationContext(), R.string.uploading_fail, Toast.LENGTH_SHORT).show();
             break;
         case MESSAGE_BIND_CAR_SUCCESS:
         	Toast.makeText(getApplicationContext(), R.string.uploading_succeed, Toast.LENGTH_SHORT).show();
         	showVerifyDialog();
             break;
         case MESSAGE_SHOW_PROGRESS_DIALOG:
         	// The progress dialog is created once and reused on later shows; it is non-cancelable,
         	// so a back press cannot close it during an upload.
         	if (mProgressDialog == null) {
         		mProgressDialog = new ProgressDialog(this,getString(R.string.nogoing_uploading));
         		mProgressDialog.setCancelable(false);
             }
         	mProgressDialog.show();
             break;
         case MESSAGE_HIDE_PROGRESS_DIALOG:
         	// The dialog is dismissed only when it exists and is visible, so a hide message with
         	// no earlier show does nothing.
         	if (mProgressDialog != null && mProgressDialog.isShowing()) {
         		mProgressDialog.dismiss();
             }
             break;
 		}
 	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with AnalyticsHelper.onPageStart(TAG) in onResume, using the same tag.
		AnalyticsHelper.onPageEnd(TAG);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsHelper.onPageStart(TAG);
	}
    

}
