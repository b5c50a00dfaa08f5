/*
 * Covers the indoor demo's start screen: its two building buttons, the app update offer, and the
 * server address setting screen. Each test grants the app's permissions first, opens StartActivity
 * through open(), and follows the screens it starts with follow(), which checks each started
 * intent's target class. The first test depends on MapParam.Map_Destoryed: the start screen opens
 * a new map only while it is true, so the test sets it by hand after closing the first map. The
 * update test changes the backend's advertised package and puts it back in a finally block.
 * CommonUtil.API_URL, which the settings test changes, is reset by the base class before every
 * test.
 */
package com.qualatra.indoor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.qualatra.indoor.R;
import com.qualatra.indoor.SetIpAddressActivity;
import com.qualatra.indoor.StartActivity;
import com.qualatra.indoor.common.CommonUtil;
import com.qualatra.indoor.indoor.IndoorMapActivity;
import com.qualatra.nimapapi.map.MapParam;

import java.io.File;
import java.util.Arrays;
import java.util.zip.ZipFile;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Jobs 57 and 59: the indoor demo's launcher, its two buildings, its update check and the server address setting. */
public class LauncherTest extends IndoorTestBase {

    @Before
    public void permissionsGranted() {
        // Granted before any screen opens, for every test in this class.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS, Manifest.permission.GET_TASKS);
    }

    @Test
    public void buttonsOpenTheTwoBuildingsOnceThePreviousMapIsGone() throws Exception {
        StartActivity start = open(StartActivity.class, null);
        start.findViewById(R.id.indoorBtn1).performClick();
        IndoorMapActivity shop = follow(start, IndoorMapActivity.class);
        assertEquals("杭州星光百货", text(shop, R.id.indoorname));
        // The backend has no data for this building, so the reload layout appears and the floor
        // list never gets an adapter.
        await("no data for it: reload offered", () -> shop.findViewById(R.id.reload_layout).getVisibility() == View.VISIBLE);
        assertNull(floors(shop).getAdapter());

        start.findViewById(R.id.indoorBtn2).performClick();
        // The first map still exists, so the flag stays false: the button shows a toast and starts
        // nothing.
        assertEquals("the map is still being torn down", "请稍后重试！", toast());
        assertNull(shadowOf(start).getNextStartedActivity());
        close(shop);
        // close() only destroys the activity, so the flag has to be set here before the second
        // button can work.
        MapParam.Map_Destoryed = true; // what the GL context's teardown sets
        start.findViewById(R.id.indoorBtn2).performClick();
        IndoorMapActivity park = follow(start, IndoorMapActivity.class);
        awaitFloors(park);
        assertEquals("芯城科技园", text(park, R.id.indoorname));
        assertEquals(Arrays.asList("F1", "F2"), floorRows(park));
    }

    @Test
    public void newerAppVersionIsOfferedAndDownloadedForInstalling() throws Exception {
        // The backend now advertises version 1.1.0 with these notes; the finally block restores
        // 1.0.0 so later tests get no offer.
        server.indoor.setApk("1.1.0", "新增室内导航");
        // The storage state is set to mounted, and the package is then written to external
        // storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try {
            StartActivity start = open(StartActivity.class, null);
            await("update offered", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("检测到新版本(v1.1.0)，是否下载", shadowOf(offer).getTitle().toString());
            assertEquals("新增室内导航", shadowOf(offer).getMessage().toString());
            offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            Intent[] install = new Intent[1];
            // A one-slot array lets the lambda keep the intent it took off the queue, since each
            // call removes it.
            await("installer opened", () -> (install[0] = shadowOf(start).getNextStartedActivity()) != null);
            File apk = new File(Environment.getExternalStorageDirectory(), "indoor.apk");
            assertEquals(Intent.ACTION_VIEW, install[0].getAction());
            assertEquals(apk.getPath(), install[0].getData().getPath());
            // The file must be a readable zip holding a "version" entry, the marker of the
            // server's package.
            try (ZipFile z = new ZipFile(apk)) {
                assertTrue("the server's 1.1.0 package", z.getEntry("version") != null);
            }
            // The progress field reaches 100 only when the download has finished.
            assertEquals(100, StartActivity.loading_process);
        } finally {
            server.indoor.setApk("1.0.0", "");
        }
    }

    @Test
    public void serverAddressSetOnTheSettingsScreenIsWhereTheNextCheckGoes() throws Exception {
        String address = CommonUtil.API_URL;
        StartActivity start = open(StartActivity.class, null);
        start.findViewById(R.id.tv_setting).performClick();
        SetIpAddressActivity settings = follow(start, SetIpAddressActivity.class);
        TextView edit = (TextView) settings.findViewById(R.id.edittext);
        // The setting screen starts out filled with the current address, the one set by the base
        // class.
        assertEquals(address, edit.getText().toString());

        // Input of only whitespace is rejected and the screen stays open.
        edit.setText(" ");
        settings.findViewById(R.id.btn_setting).performClick();
        assertEquals("输入内容不能为空！", toast());
        assertFalse(settings.isFinishing());

        edit.setText("http://127.0.0.1:9/indoor");
        settings.findViewById(R.id.btn_setting).performClick();
        assertEquals("设置成功！", toast());
        assertTrue(settings.isFinishing());
        // A valid address is saved straight into CommonUtil.API_URL and closes the screen.
        assertEquals("http://127.0.0.1:9/indoor", CommonUtil.API_URL);

        open(StartActivity.class, null);
        // A fresh start screen sends its update check to the new address, which fails, so the
        // network failure toast appears.
        await("the check fails against the new address", () -> "网络不给力，请检查网络".equals(toast()));
    }
}
