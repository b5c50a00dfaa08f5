/*
 * Shows the signed-in user's profile and lets them change their avatar, gender, name, email,
 * password and birthday. onCreate asks LogInManager for the user's info through mListener.
 * initInfo fills the views from the cached VUser held by SdkInstance. Picking or shooting a photo
 * starts uploadHeadPic with this activity as the upload listener. The upload callbacks do no view
 * work themselves; they send MESSAGE_* codes through getHandler(), and handleMessege shows or
 * hides the progress dialog, shows the new picture or a failure toast. EventBus events from the
 * edit screens write new values into both the views and the cached VUser, so the two stay in step.
 */
package com.rennevel.smarkparking.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.AnalyticsHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rennevel.dialog.ActionSheetDialog;
import com.rennevel.model.BitmapHolder;
import com.rennevel.model.CodeEvent;
import com.rennevel.model.LabelEvent;
import com.rennevel.model.NameEvent;
import com.rennevel.sdk.Logger;
import com.rennevel.sdk.SdkInstance;
import com.rennevel.sdk.clients.UploadUtil;
import com.rennevel.sdk.datas.UrlUtil;
import com.rennevel.sdk.managers.FileManager;
import com.rennevel.sdk.managers.LogInManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.activities.fragments.HeadRefreshEvent;
import com.rennevel.smarkparking.components.ButtonRetangle2;
import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.rennevel.smarkparking.util.DateUtils;
import com.ruilang.smarkparking.R;
import de.greenrobot.event.EventBus;

import java.io.File;

import org.json.JSONObject;

@SuppressLint("NewApi") 
public class PersonalInformationActivity extends BaseChooseImageActivity implements UploadUtil.OnUploadProcessListener{
	
	/**
	 * Logout button; its ripple is sped up fourfold in onCreate.
	 */
	private ButtonRetangle2 btnExit;
	private static final String TAG = "PersonalInformationActivity";
	LEBOTittleBar mTitle;
	TextView tvBrithday;
	private TextView tvUserName;
	TextView tvSex;
	private TextView tvEmail;
	private TextView tvPhoneNum;
	String aviableDate;
	SimpleDraweeView head_img;
	/**
	 * Upload progress dialog. handleMessege creates it the first time it is needed and reuses it
	 * after that.
	 */
	Dialog dialog;
	String headFileName;
	Dialog dlg;
	public static final int MESSAGE_UPLOAD_FAIL = 4;
	public static final int MESSAGE_SHOW_PROGRESS_DIALOG = 1;
	public static final int MESSAGE_HIDE_PROGRESS_DIALOG = 2;
	public static final int MESSAGE_UPLOAD_SUCCESS = 3;
	
	/**
	 * Bitmap of the chosen or captured photo. The picture callbacks store it before the upload
	 * starts, and MESSAGE_UPLOAD_SUCCESS reads it afterwards.
	 */
	Bitmap headBitmap;
	
	/**
	 * Copies the cached user's fields into the views. The birthday goes through DateUtils, and the
	 * phone number is shown masked.
	 */
	final void initInfo(){
		SdkInstance instance = SdkInstance.getInstance(getApplicationContext());
		tvUserName.setText(instance.getDataUtil().getVUser().uname);
		tvSex.setText(instance.getDataUtil().getVUser().sex);
		tvEmail.setText(instance.getDataUtil().getVUser().email);
		tvBrithday.setText(DateUtils.formatToDate(instance.getDataUtil().getVUser().birthday));
		String phone = instance.getDataUtil().getVUser().phoneno;
		// Keeps the first three characters, puts four stars in their place, then adds everything
		// from index 7 on. For example, 13812345678 shows as 138****5678. The number needs at
		// least 7 characters or substring throws.
		tvPhoneNum.setText(phone.substring(0, phone.length()-phone.substring(3).length())  +""+"****"+ phone.substring(7));
		String logoUrl = instance.getDataUtil().getVUser().logourl;
		RoundingParams roundingParams = new RoundingParams();
		roundingParams.setRoundAsCircle(true);
		
		Logger.debug(TAG, "logoUrl = " + logoUrl);
		// With an empty logo URL, no URI is set and the view keeps whatever it showed before.
		if(!TextUtils.isEmpty(logoUrl)){
			head_img.setImageURI(Uri.parse(UrlUtil.getDownloadHeadPicFileUrl(logoUrl, getApplicationContext())));
			Logger.debug(TAG, "logoUrl1111 = " + UrlUtil.getDownloadHeadPicFileUrl(logoUrl, getApplicationContext()));
		}
	}
	
	/**
	 * Links each profile row to its own click listener. Row 3 is not given the selector background
	 * that the other rows get.
	 */
	private void initMenu(){
		RelativeLayout personalInforl1 = (RelativeLayout) findViewById(R.id.personalInforl1);
		personalInforl1.setBackgroundResource(R.drawable.selector_layout);
		personalInforl1.setOnClickListener(new PersonalInfoAvatarClickListener(this));
		
		RelativeLayout personalInforl2 = (RelativeLayout) findViewById(R.id.personalInforl2);
		personalInforl2.setBackgroundResource(R.drawable.selector_layout);
		personalInforl2.setOnClickListener(new PersonalInfoNameClickListener(this));
		
		RelativeLayout personalInforl3 = (RelativeLayout) findViewById(R.id.personalInforl3);
		personalInforl3.setOnClickListener(new PersonalInfoEmptyClickListener(this));
		
		
		RelativeLayout personalInforl4 = (RelativeLayout) findViewById(R.id.personalInforl4);
		personalInforl4.setBackgroundResource(R.drawable.selector_layout);
		personalInforl4.setOnClickListener(new PersonalInfoPasswordClickListener(this));
		
		
		RelativeLayout personalInforl7 = (RelativeLayout) findViewById(R.id.personalInforl7);
		personalInforl7.setBackgroundResource(R.drawable.selector_layout);
		personalInforl7.setOnClickListener(new PersonalInfoEmailClickListener(this));

		RelativeLayout personalInforl6 = (RelativeLayout) findViewById(R.id.personalInforl6);
		personalInforl6.setBackgroundResource(R.drawable.selector_layout);
		personalInforl6.setOnClickListener(new PersonalInfoThemeClickListener(this));
		
		
		RelativeLayout personalInforl9 = (RelativeLayout) findViewById(R.id.personalInforl9);
		personalInforl9.setBackgroundResource(R.drawable.selector_layout);
		personalInforl9.setOnClickListener(new PersonalInfoBirthdayClickListener(this));
		
	}
    
	/**
	 * Requests fresh user info for the current role id. The result arrives later in mListener, not
	 * in the return value.
	 */
	private void initdata(){
		String userId = AppApplication.getRole();
		new LogInManager(getApplicationContext()).getUserInfo(userId, mListener);
	}
    
    LogInManager.OnLogInResultListener<LogInManager.ResultVUser> mListener = new PersonalInfoLogInListener(this);
    
	@Override
	public EditText[] getHideInputEditTexts() {
		return null;
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Registers with EventBus before super.onCreate. onDestroy unregisters, and the two calls
		// must stay paired.
		EventBus.getDefault().register(this);
		super.onCreate(savedInstanceState);
        
		// Fresco has to be initialized before setContentView inflates the layout, because the
		// layout contains a SimpleDraweeView.
		Fresco.initialize(this);
		setContentView(R.layout.activity_personal_info);
		
		tvUserName = (TextView) findViewById(R.id.tvPersonalName);
		tvSex = (TextView) findViewById(R.id.tvPersonalSex);
		tvEmail = (TextView) findViewById(R.id.tvPersonalEmail);
		tvPhoneNum = (TextView) findViewById(R.id.tvPersonalPhone);
		tvBrithday = (TextView) findViewById(R.id.tvPersonalBrithday);
		head_img = (SimpleDraweeView) findViewById(R.id.head_img);
		btnExit = (ButtonRetangle2) findViewById(R.id.btnExit);
		mTitle = (LEBOTittleBar) findViewById(R.id.LEBOTitlePersonalInfo);
		mTitle.setTittle(R.string.personal_message);
		mTitle.setLeftBtnImgResource(R.mipmap.back);
		mTitle.setLeftBtnListener(new PersonalInfoBackClickListener(this));
		btnExit.setRippSpeed(btnExit.getRippSpeed() * 4F);
		btnExit.setOnClickListener(new PersonalInfoLogOutClickListener(this));
		//显示个人信息
		initdata();
		initMenu();
	}

	
	@Override
	public boolean isCutPicture() {
		return false;
	}

	@Override
	public void handleMessege(Message msg) {
		// Every case runs in this activity. It is reached through the messages that the upload
		// callbacks send to getHandler().
		switch (msg.what) {
		case MESSAGE_SHOW_PROGRESS_DIALOG:
			if (dialog == null) {
				dialog = ProgressDialogs.showProgress(this, getString(R.string.uploading));
				dialog.setCancelable(false);
			}
			dialog.show();
			break;
		case MESSAGE_HIDE_PROGRESS_DIALOG:
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			break;
		case MESSAGE_UPLOAD_SUCCESS:
			// Saves headBitmap into the device image store, then shows it by its new content URI.
			// Any other listeners get the bitmap through a BitmapHolder event.
			Uri contentUri = Uri
					.parse(MediaStore.Images.Media.insertImage(
							getContentResolver(), headBitmap,
							null, null));
			head_img.setImageURI(contentUri);
			EventBus.getDefault().post(new BitmapHolder(headBitmap));
			break;
		case MESSAGE_UPLOAD_FAIL:
			Toast.makeText(getApplicationContext(), R.string.uploading_picture_fail, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
		
	}
	

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsHelper.onPageEnd("PersonalInformationActivity");
	}


	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsHelper.onPageStart("PersonalInformationActivity");
	}

	@Override
	public void onUploadDone(int code, String result) {
		// The dialog is hidden whatever the outcome. Only code 1 counts as success; any other code
		// shows the failure toast.
		getHandler().sendEmptyMessage(MESSAGE_HIDE_PROGRESS_DIALOG);
		if(code == 1){
			getHandler().sendEmptyMessage(MESSAGE_UPLOAD_SUCCESS);
			SdkInstance instance = SdkInstance.getInstance(getApplicationContext());
			try {
				// Takes the new logo path from result.data[0].picpath.logo. It is stored in the
				// cached user and in AppApplication, and a HeadRefreshEvent is posted. If parsing
				// fails, the exception is only printed, and the success message has already been
				// sent.
				JSONObject jsoString = new JSONObject(result);
				JSONObject json = jsoString.getJSONObject("result");
				instance.getDataUtil().getVUser().logourl = json.getJSONArray("data").getJSONObject(0).getJSONObject("picpath").getString("logo");
				AppApplication.setAvatar(json.getJSONArray("data").getJSONObject(0).getJSONObject("picpath").getString("logo"));
				EventBus.getDefault().post(new HeadRefreshEvent());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			getHandler().sendEmptyMessage(MESSAGE_UPLOAD_FAIL);
		}
	}

	@Override
	public void onPhotoPictureTakenComplete(Bitmap bitmap, File file) {
		headBitmap = bitmap;
		// Uploads the file for the cached user's id. Progress, completion and failure come back
		// through this activity's upload listener methods.
		new FileManager(SdkInstance.getInstance(getApplicationContext())).uploadHeadPic(file, SdkInstance.getInstance(getApplicationContext()).getDataUtil().getVUser().id, this);
	}

	@Override
	public void onLocalPictureSelectComplete(Bitmap bitmap, File file) {
		headBitmap = bitmap;
		new FileManager(SdkInstance.getInstance(getApplicationContext())).uploadHeadPic(file, SdkInstance.getInstance(getApplicationContext()).getDataUtil().getVUser().id, this);
		
	}

	@Override
	public void onUploadProcess(int progress) {
		
	}

	@Override
	public void initUpload(int fileSize) {
		// Called when an upload begins; it sends the message that shows the progress dialog.
		getHandler().sendEmptyMessage(MESSAGE_SHOW_PROGRESS_DIALOG);
	}


	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}


	/**
	 * Offers the two gender choices plus a cancel button, and tapping the mask closes the sheet.
	 * The choice goes to SexSelectListener.
	 */
	public void showActionSheet() {
		ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this);
			actionSheetDialog.setCancelText(getString(R.string.app_cancel));
			actionSheetDialog.setItems(getString(R.string.man), getString(R.string.woman));
			actionSheetDialog.setOnItemClickListener(new SexSelectListener(this));
			actionSheetDialog.setCancelOnMaskClick(true);
			actionSheetDialog.present();
	}

	/**
	 * Puts the event's name into the email view and into the cached user's email field.
	 */
	public void onEventMainThread(NameEvent event){
		tvEmail.setText(event.getName());
		SdkInstance.getInstance(getApplicationContext()).getDataUtil().getVUser().email = event.getName();
	}
	
	/**
	 * Puts the event's label into the sex view and the cached user.
	 */
	public void onEventMainThread(LabelEvent event){
		tvSex.setText(event.getLabel());
		SdkInstance.getInstance(getApplicationContext()).getDataUtil().getVUser().sex = event.getLabel();
	}
	
	/**
	 * Puts the event's code into the user-name view and the cached user's uname.
	 */
	public void onEventMainThread(CodeEvent event){
		tvUserName.setText(event.getCode());
		SdkInstance.getInstance(getApplicationContext()).getDataUtil().getVUser().uname = event.getCode();
	}
}
