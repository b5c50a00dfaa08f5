/*
 * Edit screen for the user's nickname. The field is pre-filled from the "name" intent extra, with
 * the cursor at the end, and its edits are watched by NameInputWatcher. Save goes to
 * NameSubmitClickListener and back to NameBackClickListener. Each resume refocuses the field and
 * schedules ShowNameKeyboardTask 300 ms later on a new Timer.
 */
package com.rennevel.smarkparking.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;
import android.text.TextWatcher;
import android.widget.EditText;

import com.rennevel.smarkparking.components.LEBOTittleBar;
import com.ruilang.smarkparking.R;

import java.util.Timer;

/**
 * Description: 修改姓名界面
 */
public class EditNameActivity extends BaseActivity {
    private final String TAG = "EditNameActivity";
    EditText mEditText;
    ProgressDialog mDialog;
    LEBOTittleBar mBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_username);
        // Created up front but never shown within this class.
        mDialog = new ProgressDialog(this);
        mEditText = (EditText) findViewById(R.id.editChangeUserName);
        mEditText.setText(getIntent().getStringExtra("name"));
        // If the "name" extra is absent, the text is empty and the cursor goes to position 0.
        mEditText.setSelection(mEditText.getText().toString().length());
        // The watcher is attached after setText, so pre-filling the field does not trigger it.
        mEditText.addTextChangedListener(textWatcher);

        mBar = (LEBOTittleBar) findViewById(R.id.LEBOTitleEditUserName);
        mBar.setTittle(R.string.alter_nickname);
        mBar.setRightText(R.string.app_save);
        mBar.setRightTextColor(R.color.white);
        mBar.setLeftBtnImgResource(R.mipmap.back);

        initListener();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public EditText[] getHideInputEditTexts() {
        return new EditText[]{mEditText};
    }

    /**
     * Field initializers run before onCreate, so this watcher already exists when onCreate
     * attaches it.
     */
    private TextWatcher textWatcher = new NameInputWatcher(this);


    
    public void initListener() {
        mBar.setLeftBtnListener(new NameBackClickListener(EditNameActivity.this));
        mBar.setRightTextListener(new NameSubmitClickListener(
                EditNameActivity.this));
    }

    @Override
    public void handleMessege(Message msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focusability is set before requestFocus; otherwise the request would be ignored.
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        // The 300 ms delay runs on the Timer's background thread, and the task holds this
        // activity.
        new Timer().schedule(new ShowNameKeyboardTask(this), 300);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


}
