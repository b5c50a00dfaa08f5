/*
 * Opens the scanner twice from the main menu's popup and types a code into its form. It checks
 * that the code is then shown inside the scanner. The second code is a web link, which should also
 * send a view intent to the browser.
 */
package com.rennevel.smarkparking.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity;
import com.rennevel.smarkparking.MainActivity;
import com.ruilang.smarkparking.R;

import org.junit.Test;

/** Main menu → Scan: the scanner opens, reads a code and shows it; a web link opens in the browser. */
public class ScanTest extends AppTest {

    @Test
    public void scanFromTheMainMenuShowsTheCodeAndOpensAWebLink() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        for (String code : new String[]{"PARK-L1-0042", "http://127.0.0.1:18080/"}) {
            main.findViewById(R.id.btn_tittle_Right).performClick();
            shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.layout_scan).performClick();
            CaptureActivity scanner = open(CaptureActivity.class, started(CaptureActivity.class));
            ViewGroup content = scanner.findViewById(android.R.id.content);
            ViewGroup form = (ViewGroup) content.getChildAt(0);
            ((EditText) form.getChildAt(0)).setText(code);
            form.getChildAt(1).performClick();
            assertFalse(scanner.isFinishing());
            // Submitting replaces the form with a text view showing the code, and the scanner
            // stays open.
            assertEquals(code, ((TextView) content.getChildAt(0)).getText().toString());
        }
        // started() in the second pass drained every earlier intent, so the next one is the intent
        // the web link sent.
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1:18080/", browser.getDataString());
    }
}
