/*
 * Tests the settings screen, reached through the gear on the main screen: cache size and clearing,
 * feedback, about us with the legal terms page, and sharing. Each test builds its screens with
 * Robolectric and follows the intents each screen starts, using the helpers in Ui. Where a page or
 * a server record is involved, it checks the result on the test backend itself. Examples are the
 * stored feedback and the pages that the URLs of the legal terms, website and share link serve.
 */
package com.rennevel.smarkparking.account;

import static com.rennevel.smarkparking.account.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.rennevel.smarkparking.AppTestRunner;
import com.rennevel.smarkparking.MainActivity;
import com.rennevel.smarkparking.activities.AboutUsActivity;
import com.rennevel.smarkparking.activities.ClauseActivity;
import com.rennevel.smarkparking.activities.FeedbackActivity;
import com.rennevel.smarkparking.activities.LogInActivity;
import com.rennevel.smarkparking.activities.SettingActivity;
import com.rennevel.smarkparking.storage.StoragePaths;
import com.ruilang.smarkparking.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.TestBackend;

/** Job 7: settings (clear cache, feedback, about us and the legal terms, share). */
@RunWith(AppTestRunner.class)
public class SettingsTest {
    @Before
    public void freshStart() {
        TestBackend.get();
    }

    /** Settings, opened from the gear on the main screen. */
    private static SettingActivity settings() {
        // Starts a new main screen and opens settings from it.
        return settings(start(MainActivity.class, new Intent(app(), MainActivity.class)).get());
    }

    private static SettingActivity settings(MainActivity main) {
        // The gear is the left button of the main screen's top title bar.
        click(main.findViewById(R.id.LeboTitleMainTop), R.id.btn_tittle_left);
        // The settings intent must be the next one the main screen started, and it is then set up
        // as a real activity.
        return start(SettingActivity.class, next(main, SettingActivity.class)).get();
    }

    @Test
    public void clearCacheShowsPictureAndImageCacheSizeAndDeletesBoth() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class)).get();
        // the phone holds one 2 KB picture and the image pipeline one 1 KB image on disk
        File pictures = new File(StoragePaths.PICTURE_DIR);
        // The picture folder is emptied first, so only the file written here counts toward the
        // size.
        FileUtils.deleteDirectory(pictures);
        pictures.mkdirs();
        Files.write(new File(pictures, "head_cached.jpg").toPath(), new byte[2048]);
        SimpleCacheKey image = new SimpleCacheKey("http://127.0.0.1/img/a.png");
        // The disk cache is cleared before inserting, so it holds exactly the one 1 KB entry.
        Fresco.getImagePipelineFactory().getMainDiskStorageCache().clearAll();
        Fresco.getImagePipelineFactory().getMainDiskStorageCache().insert(image, out -> out.write(new byte[1024]));
        SettingActivity settings = settings(main);
        View page = root(settings);
        // The 2048 picture bytes plus the 1024 cached bytes come to 3072 bytes, which the screen
        // shows as 3.00KB.
        assertEquals("3.00KB", text(page, R.id.tv_space));

        click(page, R.id.rl1);
        // The confirmation is a support-library AlertDialog, which explains the cast from the
        // latest dialog.
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clearing finishes later, so the test polls until the size label reads 0KB.
        waitUntil("cache cleared", () -> text(page, R.id.tv_space).equals("0KB"));
        assertFalse(pictures.exists());
        assertFalse(Fresco.getImagePipelineFactory().getMainDiskStorageCache().hasKey(image));
    }

    @Test
    public void feedbackNeedsLoginContentAndQqAndReachesTheServer() {
        SettingActivity settings = settings();
        // With no one logged in yet, feedback sends the user to the login screen instead.
        click(root(settings), R.id.rl2);
        next(settings, LogInActivity.class);

        // The same settings screen is reused after logging in, so the second tap finds a session.
        loggedIn("13700000031", "secret31");
        click(root(settings), R.id.rl2);
        FeedbackActivity feedback = start(FeedbackActivity.class, next(settings, FeedbackActivity.class)).get();
        View bar = feedback.findViewById(R.id.LEBOTitleFeedback);
        // Sending with both fields empty must be refused with the toast that asks for an opinion.
        click(bar, R.id.btn_tittle_text);
        waitToast(app().getString(R.string.input_opinion));
        type(root(feedback), R.id.et1, "出口道闸太慢");
        // With content but no QQ number, the send is refused with the toast that asks for QQ.
        click(bar, R.id.btn_tittle_text);
        waitToast(app().getString(R.string.input_qq));
        type(root(feedback), R.id.et2, "12345678");
        click(bar, R.id.btn_tittle_text);
        // Only when both fields are filled does the screen send and finish.
        waitUntil("sent", feedback::isFinishing);
        waitToast(app().getString(R.string.uploading_succeed));
        // Picks this account's entry out of all feedback the backend received. The get throws if
        // nothing arrived.
        Map<String, Object> sent = SERVER.feedback().stream().filter(f -> "13700000031".equals(f.get("phoneno"))).findFirst().get();
        assertEquals("出口道闸太慢", sent.get("content"));
        assertEquals("12345678", sent.get("qq"));
        // The type and version fields are filled by the app, not typed by the user.
        assertEquals("车主", sent.get("type"));
        assertEquals("1.0.0", sent.get("version"));
    }

    @Test
    public void aboutUsShowsVersionAndOpensTheLegalTermsAndWebsite() throws Exception {
        SettingActivity settings = settings();
        click(root(settings), R.id.rl3);
        AboutUsActivity about = start(AboutUsActivity.class, next(settings, AboutUsActivity.class)).get();
        assertEquals("V1.0.0", text(root(about), R.id.tv_version));
        click(root(about), R.id.rl_clause);
        ClauseActivity clause = start(ClauseActivity.class, next(about, ClauseActivity.class)).get();
        assertEquals("法律条款", text(clause.findViewById(R.id.LEBOTitleUserDeal), R.id.txt_tittle_center));
        // The web view must load the URL from the articles_of_law string, and the next line
        // fetches that same URL to check its title.
        assertEquals(app().getString(R.string.articles_of_law), shadowOf((WebView) clause.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(page(app().getString(R.string.articles_of_law)).contains("<title>法律条款</title>"));
        click(root(about), R.id.rl_about);
        // The about row starts an activity whose data is a URL, and that page must have the
        // expected title.
        assertTrue(page(shadowOf(about).getNextStartedActivity().getDataString()).contains("<title>智能停车</title>"));
    }

    @Test
    public void shareGoesToThePickedPlatformWithItsText() throws Exception {
        SettingActivity settings = settings();
        click(root(settings), R.id.rl4);
        AlertDialog platforms = ShadowAlertDialog.getLatestAlertDialog();
        // The first entry of the platform list is SinaWeibo, the one clicked next.
        assertEquals("SinaWeibo", platforms.getListView().getAdapter().getItem(0));
        shadowOf(platforms).clickOnItem(0);
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual send intent is wrapped inside the chooser's EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // the app's callback adds the link for Weibo
        assertTrue(text, text.startsWith(app().getString(R.string.company_logo) + "-智能找车位"));
        assertTrue(text, text.endsWith("解决您的停车烦扰。" + app().getString(R.string.share_url)));
        // The share link at the end of the text must serve a real page.
        assertTrue(page(app().getString(R.string.share_url)).contains("<title>智能停车</title>"));
        assertEquals("乐享出行，智慧泊车", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
