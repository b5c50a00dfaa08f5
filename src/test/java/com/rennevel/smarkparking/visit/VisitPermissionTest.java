/*
 * Covers the permitted-parks list on VisitManageActivity and the request flow through
 * VisitParkActivity and VisitRequestActivity. VisitTestBase is used to log in, to seed requests
 * and approvals on the test backend, and to read the server's permits back. The tests check both
 * what each row shows for permitted and pending parks and what the server holds after a removal or
 * a request.
 */
package com.rennevel.smarkparking.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.rennevel.smarkparking.activities.VisitManageActivity;
import com.rennevel.smarkparking.activities.VisitParkActivity;
import com.rennevel.smarkparking.activities.VisitRequestActivity;
import com.ruilang.smarkparking.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 42 and 43: the parks where the user may invite visitors, and applying for one. */
public class VisitPermissionTest extends VisitTestBase {

    @Test
    public void permittedParksAreListedAndOneIsRemovedAfterConfirming() throws Exception {
        logIn("13700050001");
        permitted("L1");
        // apply on its own leaves L4 pending, because it is never approved in this test.
        assertEquals(0, apply("L4").retCode);

        VisitManageActivity manage = manage();
        ListView list = (ListView) manage.findViewById(R.id.visit_manage_list);
        // One permitted park and one pending request give two rows, with the permitted one first.
        assertEquals(2, rows(list));
        View permitted = row(list, 0), waiting = row(list, 1);
        assertEquals("人民广场地下停车场", text(permitted, R.id.tv_top));
        assertEquals(View.VISIBLE, permitted.findViewById(R.id.img2).getVisibility());
        assertEquals(string(R.string.confirming), text(waiting, R.id.tvPersonalName));
        // A row taken from getView is not attached to anything, so it is measured and laid out by
        // hand at screen width before tv_top's width is checked.
        int width = manage.getResources().getDisplayMetrics().widthPixels;
        waiting.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        waiting.layout(0, 0, width, waiting.getMeasuredHeight());
        assertTrue("the park's name has room", waiting.findViewById(R.id.tv_top).getWidth() > 0);

        // The latest dialog is recorded before the long press. The long press on a pending row
        // opens no new dialog, so the latest dialog stays the same object.
        Dialog progress = ShadowDialog.getLatestDialog();
        waiting.findViewById(R.id.visit_manage_rl).performLongClick();
        assertSame("a pending request is not removed", progress, ShadowDialog.getLatestDialog());

        permitted.findViewById(R.id.visit_manage_rl).performLongClick();
        // After the positive answer, the delete goes to the server, so the toast and the shorter
        // list are waited for together.
        assertEquals(string(R.string.prompt_visitpark), answer(DialogInterface.BUTTON_POSITIVE));
        await("removed", () -> string(R.string.delete_succeed).equals(toast()) && rows(list) == 1);
        assertEquals("南京东路步行街停车场", text(row(list, 0), R.id.tv_top));
        // The server agrees with the screen: only the pending L4 request remains.
        assertEquals(1, permits().size());
        assertEquals("L4", permits().get(0).pid);
    }

    @Test
    public void applyingForAParkShowsItPendingThenPermittedOnceApproved() throws Exception {
        logIn("13700050002");
        VisitManageActivity manage = manage();
        ListView list = (ListView) manage.findViewById(R.id.visit_manage_list);
        // LlnoBR is shown while the list is empty and disappears once a row arrives.
        assertEquals(View.VISIBLE, manage.findViewById(R.id.LlnoBR).getVisibility());

        click(manage, R.id.btn_tittle_text);
        VisitParkActivity parks = follow(manage, VisitParkActivity.class);
        ListView found = (ListView) parks.findViewById(R.id.coupons_lv);
        // The backend offers three parks, and the search text narrows them to one without any
        // waiting.
        await("parks loaded", () -> found.getAdapter().getCount() == 3);
        type(parks, R.id.search_stall_et, "新天地");
        assertEquals(1, found.getAdapter().getCount());
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        VisitRequestActivity request = follow(parks, VisitRequestActivity.class);
        // The park list passes the chosen park's id as the pid extra.
        assertEquals("L5", request.getIntent().getStringExtra("pid"));

        type(request, R.id.EtVisitRequest, "王小明");
        click(request, R.id.Btn_VisitRequest);
        await("applied", request::isFinishing);
        assertEquals(string(R.string.apply_for_succeed), toast());
        // Robolectric does not deliver activity results by itself, so the request screen's result
        // is fed to the parks screen by hand. That finishes the parks screen and reloads the
        // manage list.
        shadowOf(parks).receiveResult(request.getIntent(), shadowOf(request).getResultCode(), null);
        assertTrue("back to the permitted parks", parks.isFinishing());
        await("list reloaded", () -> rows(list) == 1);
        assertEquals(string(R.string.confirming), text(row(list, 0), R.id.tvPersonalName));
        assertEquals(View.GONE, manage.findViewById(R.id.LlnoBR).getVisibility());

        assertTrue(server.approveVisitRequest(phone, "L5", true));
        // A fresh VisitManageActivity is opened after approval, because the first one still shows
        // the pending row.
        View park = row((ListView) manage().findViewById(R.id.visit_manage_list), 0);
        assertEquals("新天地停车场", text(park, R.id.tv_top));
        assertEquals("", text(park, R.id.tvPersonalName));
        assertEquals(View.VISIBLE, park.findViewById(R.id.img2).getVisibility());
    }

    @Test
    public void anEmptyOrOverlongNameOrASecondRequestIsRefused() throws Exception {
        logIn("13700050003");
        Intent intent = new Intent(app, VisitRequestActivity.class).putExtra("pname", "人民广场地下停车场").putExtra("pid", "L1");
        VisitRequestActivity request = open(VisitRequestActivity.class, intent);
        click(request, R.id.Btn_VisitRequest);
        assertEquals(string(R.string.write_name), toast());
        // This name is one character longer than the one accepted below, so it is refused with
        // name_path and nothing reaches the server.
        type(request, R.id.EtVisitRequest, "王王王王王王王王王王王王王王王王王王王王王");
        click(request, R.id.Btn_VisitRequest);
        assertEquals(string(R.string.name_path), toast());
        assertTrue(permits().isEmpty());

        type(request, R.id.EtVisitRequest, "王王王王王王王王王王王王王王王王王王王王");
        click(request, R.id.Btn_VisitRequest);
        await("applied", request::isFinishing);
        // The same intent is used again. While the first request is pending, the server refuses
        // the second one, and the screen stays open.
        VisitRequestActivity twice = open(VisitRequestActivity.class, intent);
        type(twice, R.id.EtVisitRequest, "王小明");
        click(twice, R.id.Btn_VisitRequest);
        await("refused", () -> "访客申请正在审核中".equals(toast()));
        assertFalse(twice.isFinishing());
    }
}
