/*
 * Checks the Mine header and the personal information screens for a logged-in account, using the
 * shared Ui helpers. order creates a recharge of 50 or a one-month card order through the SDK and
 * returns its id, so a test can mark it paid with paymentNotified. placeholder reads which
 * resource an avatar view shows before any picture loads. save types into a field and presses a
 * title bar's text button, and change fills the three password fields. Edits are checked on the
 * open screen and again on a freshly opened personal information screen.
 */
package com.rennevel.smarkparking.account;

import static com.rennevel.smarkparking.account.Ui.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.facebook.drawee.drawable.FadeDrawable;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rennevel.sdk.datas.DataUtil;
import com.rennevel.sdk.datas.VUMonthCardUtil;
import com.rennevel.sdk.managers.MonthCardManager;
import com.rennevel.sdk.managers.RechargeManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.AppTestRunner;
import com.rennevel.smarkparking.activities.EditEmailActivity;
import com.rennevel.smarkparking.activities.EditNameActivity;
import com.rennevel.smarkparking.activities.LogInActivity;
import com.rennevel.smarkparking.activities.PersonalInformationActivity;
import com.rennevel.smarkparking.activities.PersonalPasswordActivity;
import com.rennevel.smarkparking.storage.StoragePaths;
import com.ruilang.smarkparking.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import server.TestBackend;

/** Jobs 5 and 6: the Mine tab header, personal information, avatar, edits, password. */
@RunWith(AppTestRunner.class)
public class ProfileTest {
    @Before
    public void freshStart() {
        TestBackend.get();
    }

    private static String order(boolean monthCard) {
        // One-slot array filled by whichever listener answers; waitUntil polls it.
        String[] id = new String[1];
        if (monthCard) {
            // A one-month card on lot L1 for the logged-in account's role id.
            VUMonthCardUtil.Mctrans card = new VUMonthCardUtil.Mctrans();
            card.uid = AppApplication.getRole();
            card.pid = "L1";
            card.mcid = "MC-L1-1";
            card.vno = "沪A37021";
            card.month = "1";
            new MonthCardManager(app()).postMctrans(card, new MonthCardManager.OnMonthCardResultListener<DataUtil.ResultOrder>() {
                public void onMonthCardStart() {}
                public void onMonthCardResult(DataUtil.ResultOrder r) { id[0] = r.data.get(0).id; }
            });
        } else {
            new RechargeManager(app()).createRechargeTransaction(AppApplication.getRole(), AppApplication.getLoginUserId(), "50",
                    new RechargeManager.OnRechargeResultListener<DataUtil.ResultOrder>() {
                        public void onRechargeStart() {}
                        public void onRechargeResult(DataUtil.ResultOrder r) { id[0] = r.data.get(0).id; }
                    });
        }
        waitUntil("order", () -> id[0] != null);
        return id[0];
    }

    @Test
    public void mineHeaderShowsMaskedPhoneBalanceCouponsAndMonthCards() {
        loggedIn("13700000021", "secret21");
        // Paying the recharge gives a balance of 50.00, paying the card gives one month card, and
        // the two coupons give a count of 2.
        SERVER.paymentNotified(order(false), "alipay");
        SERVER.paymentNotified(order(true), "alipay");
        SERVER.giveCoupon("13700000021", 5, 30, "停车券");
        SERVER.giveCoupon("13700000021", 3, 30, "停车券");

        View mine = root(mineTab().get());
        assertEquals("137****0021", text(mine, R.id.tv_userno));
        waitUntil("balance", () -> text(mine, R.id.tv_balance).equals("50.00"));
        waitUntil("coupons", () -> text(mine, R.id.tv_discou).equals("2"));
        waitUntil("month cards", () -> text(mine, R.id.tvMonthCard).equals("1"));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rl_information).getVisibility());
        // No avatar has been uploaded, so the view still shows the default placeholder.
        assertEquals(R.mipmap.touxiang, placeholder(mine.findViewById(R.id.imgHead)));
    }

    /** The resource of an avatar view's placeholder, its hierarchy's first layer (0 for none). */
    private static int placeholder(View head) {
        // Assumes a SimpleDraweeView whose top-level drawable currently is a FadeDrawable; layer 0
        // of that holds the placeholder.
        Drawable p = ((FadeDrawable) ((SimpleDraweeView) head).getHierarchy().getTopLevelDrawable().getCurrent()).getDrawable(0);
        return p == null ? 0 : shadowOf(p.getCurrent()).getCreatedFromResId();
    }

    private static void save(Activity editor, int bar, int field, String value) {
        type(root(editor), field, value);
        click(editor.findViewById(bar), R.id.btn_tittle_text);
    }

    @Test
    public void personalInformationEditsNicknameEmailSexAndBirthdayOnTheServer() {
        loggedIn("13700000022", "secret22");
        PersonalInformationActivity info = personalInfo("13700000022");
        View page = root(info);
        // A new account's default nickname ends in the phone's last four digits, here 0022.
        assertEquals("用户0022", text(page, R.id.tvPersonalName));

        click(page, R.id.personalInforl2);
        Intent toName = next(info, EditNameActivity.class);
        // The current nickname is handed to the editor in the "name" extra.
        assertEquals("用户0022", toName.getStringExtra("name"));
        EditNameActivity name = start(EditNameActivity.class, toName).get();
        save(name, R.id.LEBOTitleEditUserName, R.id.editChangeUserName, "老王 99!");
        waitUntil("nickname saved", name::isFinishing);
        // "老王 99!" is saved as "老王99": the space and the exclamation mark are dropped.
        assertEquals("老王99", text(page, R.id.tvPersonalName));

        click(page, R.id.personalInforl7);
        EditEmailActivity email = start(EditEmailActivity.class, next(info, EditEmailActivity.class)).get();
        save(email, R.id.LEBOTitleEditEmail, R.id.editEmail, "wang-at-example");
        // An address without @ is refused with a format toast and the editor stays open for the
        // second try.
        waitToast("邮箱格式错误");
        save(email, R.id.LEBOTitleEditEmail, R.id.editEmail, "wang@example.com");
        waitUntil("email saved", email::isFinishing);
        assertEquals("wang@example.com", text(page, R.id.tvPersonalEmail));

        click(page, R.id.personalInforl6);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), 101);
        waitToast(app().getString(R.string.alter_succeed));
        assertEquals("男", text(page, R.id.tvPersonalSex));

        click(page, R.id.personalInforl9);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 11 is December because DatePicker months start at 0, giving 1985-12-24.
        date.updateDate(1985, 11, 24);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("birthday saved", () -> text(page, R.id.tvPersonalBrithday).equals("1985-12-24"));

        // A new screen shows every edit again, not just the labels the open screen updated.
        View again = root(personalInfo("13700000022"));
        assertEquals("老王99", text(again, R.id.tvPersonalName));
        assertEquals("wang@example.com", text(again, R.id.tvPersonalEmail));
        assertEquals("男", text(again, R.id.tvPersonalSex));
        assertEquals("1985-12-24", text(again, R.id.tvPersonalBrithday));
    }

    @Test
    public void avatarFromCameraOrGalleryIsUploadedAndShown() throws Exception {
        loggedIn("13700000023", "secret23");
        PersonalInformationActivity info = personalInfo("13700000023");
        SimpleDraweeView head = (SimpleDraweeView) info.findViewById(R.id.head_img);
        assertEquals(R.mipmap.touxiang, placeholder(head));
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
        // Files already in the picture folder are remembered, so each upload must add exactly one
        // new head_ file.
        String[] earlier = new File(StoragePaths.PICTURE_DIR).list();
        Set<String> seen = new HashSet<>(earlier == null ? List.of() : Arrays.asList(earlier));
        // Source 0 is the camera and 1 the gallery, matching their positions in the chooser list.
        for (int source = 0; source < 2; source++) {
            String before = AppApplication.getAvatar();
            // The controller's text is kept to notice later when the view gets a new image.
            String shown = String.valueOf(head.getController());
            click(root(info), R.id.personalInforl1);
            AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
            chooser.getListView().performItemClick(null, source, source);
            Intent ask = shadowOf(info).getNextStartedActivity();
            assertEquals(source == 0 ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_PICK, ask.getAction());
            // The camera writes to the URI it was given in EXTRA_OUTPUT; the gallery answers with
            // a content URI in the result data.
            Uri picture = source == 0 ? (Uri) ask.getParcelableExtra(MediaStore.EXTRA_OUTPUT) : Uri.parse("content://media/external/images/media/4242");
            // Robolectric serves the JPEG bytes whenever the activity opens that URI.
            shadowOf(info.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(photo.toByteArray()));
            shadowOf(info).receiveResult(ask, Activity.RESULT_OK, source == 0 ? null : new Intent().setData(picture));
            waitUntil("uploaded", () -> AppApplication.getAvatar() != null && !AppApplication.getAvatar().equals(before));
            File[] saved = new File(StoragePaths.PICTURE_DIR).listFiles((dir, n) -> n.startsWith("head_") && !seen.contains(n));
            assertEquals(1, saved.length);
            seen.add(saved[0].getName());
            // The avatar value is a path on the server; the served file must match the saved file
            // byte for byte.
            try (InputStream served = new URL("http://127.0.0.1:" + BackendServer.PORT + AppApplication.getAvatar()).openStream()) {
                assertArrayEquals(Files.readAllBytes(saved[0].toPath()), served.readAllBytes());
            }
            // the picture, kept in the media store, goes into the avatar view
            waitUntil("new avatar shown", () -> !String.valueOf(head.getController()).equals(shown));
        }
    }

    private static void change(PersonalPasswordActivity pwd, String old, String one, String two) {
        type(root(pwd), R.id.personalOldPwdEt, old);
        type(root(pwd), R.id.personalOnePwdEt, one);
        save(pwd, R.id.LEBOTitlePwd, R.id.personalTwoPwdEt, two);
    }

    @Test
    public void changePasswordTakesTheOldOneAndSixToFifteenCharactersTwice() {
        loggedIn("13700000024", "secret24");
        PersonalInformationActivity info = personalInfo("13700000024");
        click(root(info), R.id.personalInforl4);
        PersonalPasswordActivity pwd = start(PersonalPasswordActivity.class, next(info, PersonalPasswordActivity.class)).get();
        // The checks run in turn: five characters and sixteen characters are refused for length,
        // two different new passwords are refused, a wrong old password is refused by the server,
        // and only the last change succeeds.
        change(pwd, "secret24", "short", "short");
        waitToast(app().getString(R.string.password_digit));
        change(pwd, "secret24", "sixteen-letters!", "sixteen-letters!");
        waitToast(app().getString(R.string.password_digit));
        change(pwd, "secret24", "newpass24", "newpass42");
        waitToast(app().getString(R.string.new_disaccord));
        change(pwd, "secret42", "newpass24", "newpass24");
        waitToast("原密码错误");
        change(pwd, "secret24", "newpass24", "newpass24");
        waitUntil("changed", pwd::isFinishing);
        assertEquals(app().getString(R.string.alter_password_succeed), ShadowToast.getTextOfLatestToast());

        // After the change the old password must fail at login and the new one must log in.
        LogInActivity login = start(LogInActivity.class, new Intent(app(), LogInActivity.class)).get();
        logIn(login, "13700000024", "secret24");
        waitToast("密码错误");
        logIn(login, "13700000024", "newpass24");
        waitUntil("logged in with the new password", login::isFinishing);
    }
}
