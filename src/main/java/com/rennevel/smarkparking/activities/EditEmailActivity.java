/*
 * Edit screen for the user's email address. The field is pre-filled from the "email" intent extra
 * with the cursor placed at the end. The title's save text goes to EmailSubmitClickListener and
 * the back button to EmailBackClickListener. Each resume focuses the field and schedules
 * ShowEmailKeyboardTask on a Timer 300 ms later.
 */
package com.rennevel.smarkparking.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;

import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.ruilang.smarkparking.R;

import java.util.Timer;

/**
 * Description: 修改邮箱界面
 */
public class EditEmailActivity extends BaseActivity {
    private static final String TAG = "EditEmailActivity";

    private LEBOTittleBar mTitle;
    EditText mEdit;
    ProgressDialog mDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_email);
        // Created here but never shown in this class.
        mDialog = new ProgressDialog(this);
        mTitle = (LEBOTittleBar) findViewById(R.id.LEBOTitleEditEmail);

        mEdit = (EditText) findViewById(R.id.editEmail);
        mEdit.setText(getIntent().getStringExtra("email"));
        // Puts the cursor after the last character; if the extra is missing, the text is empty and
        // the cursor lands at 0.
        mEdit.setSelection(mEdit.getText().toString().length());
        mTitle.setTittle(R.string.alter_email);
        mTitle.setRightText(R.string.app_save);
        mTitle.setRightTextColor(R.color.white);
        mTitle.setLeftBtnImgResource(R.mipmap.back);
        initListener();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public EditText[] getHideInputEditTexts() {
        return new EditText[]{mEdit};
    }

    public void initListener() {
        //点击监听
        mTitle.setLeftBtnListener(new EmailBackClickListener(EditEmailActivity.this));
        mTitle.setRightTextListener(new EmailSubmitClickListener(EditEmailActivity.this));
    }

    @Override
    public void handleMessege(Message msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The field is made focusable before requestFocus, because requestFocus does nothing on a
        // view that cannot take focus.
        mEdit.setFocusable(true);
        mEdit.setFocusableInTouchMode(true);
        mEdit.requestFocus();
        // The task receives this activity and runs on the Timer's own thread after 300 ms; every
        // resume starts a new Timer.
        new Timer().schedule(new ShowEmailKeyboardTask(this), 300);

    }

    @Override
    protected void onPause() {
        super.onPause();

    }


}
