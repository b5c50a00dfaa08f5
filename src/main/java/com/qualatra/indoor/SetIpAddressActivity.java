/*
 * Lets the user view and replace the server base address kept in the static CommonUtil.API_URL:
 * init fills the text box with the current value and wires both buttons to onClick, which either
 * stores the entered text and closes, or just closes.
 */
package com.qualatra.indoor;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.qualatra.indoor.common.CommonUtil;

public class SetIpAddressActivity extends Activity implements View.OnClickListener {
	private EditText edittext;
	private Button btn_setting;
	private Button btn_cancel;
	
	/**
	 * 设置当前服务器地址
	 */
	private void init(){
		edittext = (EditText) findViewById(R.id.edittext);
		edittext.setText(CommonUtil.API_URL);
		
		btn_setting = (Button) findViewById(R.id.btn_setting);
		btn_setting.setOnClickListener(this);
		
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_setting) {
			String url = edittext.getText().toString();
			// A blank entry leaves API_URL unchanged and keeps the screen open so the user can try
			// again.
			if(CommonUtil.isBlank(url)){
				CommonUtil.showToast(SetIpAddressActivity.this, "输入内容不能为空！");
			}else{
				// Assigning the static field makes the new address visible to any code that reads
				// CommonUtil.API_URL afterwards.
				CommonUtil.API_URL = url;
				CommonUtil.showToast(SetIpAddressActivity.this, "设置成功！");
				finish();
			}
		}else if (v.getId() == R.id.btn_cancel) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nav_set_ipaddress);
		init();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
