// Stand-in for zxing Barcode Scanner's CaptureActivity: no camera; the code is typed in (or passed in as SCAN_RESULT) and returned as the scan result;
// started plainly (not for a result), it shows the code and opens a web link, as the scanner's own result screen does.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CaptureActivity extends Activity implements View.OnClickListener {
    static final String RESULT = "SCAN_RESULT";

    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String passed = getIntent().getStringExtra(RESULT);
        if (passed != null && passed.length() > 0) {
            deliver(passed);
            return;
        }
        setTitle("扫一扫");
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        input = new EditText(this);
        input.setSingleLine(true);
        input.setHint("输入二维码或条码内容");
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(this);
        root.addView(input, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(confirm, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(root);
    }

    @Override
    public void onClick(View v) {
        String code = input.getText().toString().trim();
        if (code.length() == 0) {
            input.setError("请输入内容");
            return;
        }
        deliver(code);
    }

    private void deliver(String code) {
        if (getCallingActivity() == null) {
            TextView shown = new TextView(this);
            shown.setText(code);
            setContentView(shown);
            if (code.matches("(?i)https?://.+")) startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(code)));
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(RESULT, code));
        finish();
    }
}
