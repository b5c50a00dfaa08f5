/*
 * Full-screen page that only displays the "repairmsg" string extra in a text view; if the extra is
 * absent, getStringExtra returns null and the view shows empty text. It has no input fields, so it
 * returns an empty array, and it ignores all handler messages.
 */
package com.rennevel.smarkparking.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ruilang.smarkparking.R;

public class MaintainMessageActivity extends BaseActivity {

	private static final String TAG = "MaintainMessageActivity";
	
	TextView mCompanyLogo;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_maintain_message);	
		mCompanyLogo = (TextView) findViewById(R.id.companyLogo);	
		mCompanyLogo.setText(getIntent().getStringExtra("repairmsg"));
	}
	
	

	@Override
	public EditText[] getHideInputEditTexts() {
		return new EditText[0];
	}

	@Override
	public void handleMessege(Message msg) {
		
	}
}
