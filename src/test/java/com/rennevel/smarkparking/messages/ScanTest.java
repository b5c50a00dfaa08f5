package com.rennevel.smarkparking.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.zxing.client.android.CaptureActivity;
import com.rennevel.smarkparking.MainActivity;
import com.ruilang.smarkparking.R;

import org.junit.Test;

/** Main menu → Scan: the scanner opens, reads a code and closes with it as its result. */
public class ScanTest extends AppTest {

    @Test
    public void scanFromTheMainMenuReturnsTheCode() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.btn_tittle_Right).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.layout_scan).performClick();
        CaptureActivity scanner = open(CaptureActivity.class, started(CaptureActivity.class));
        ViewGroup form = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("PARK-L1-0042");
        form.getChildAt(1).performClick();
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("PARK-L1-0042", shadowOf(scanner).getResultIntent().getStringExtra("SCAN_RESULT"));
    }
}
