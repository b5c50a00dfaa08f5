/*
 * Drives the message screens as a user would and checks what they show against messages the test
 * backend produces. The main test logs in, binds a car and makes parking events. It then walks
 * from the main screen through the popup menu, the category list, the personal list and the system
 * list, opening each screen from the intent the one before it started. Screens stay alive until
 * the test ends, so the category list and the main screen's dot can still be read later on. Two
 * shorter tests open the detail screen straight from hand-built intents, and every row count goes
 * through rows().
 */
package com.rennevel.smarkparking.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rennevel.sdk.datas.MsgEntryUtil;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.CarsManager;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.MainActivity;
import com.rennevel.smarkparking.activities.MessageDetailActivity;
import com.rennevel.smarkparking.activities.MessagesActivity;
import com.rennevel.smarkparking.activities.TestMessageActivity;
import com.rennevel.smarkparking.activities.TestMessageDetailActivity;
import com.rennevel.smarkparking.activities.TestMessageSystemDetailActivity;
import com.ruilang.smarkparking.R;

import org.junit.Test;

/**
 * Main menu → message centre → the personal list (paged by 20, pull to refresh, select all and delete) and the
 * system list; the unread dot on the main screen follows what is read.
 */
public class MessageCentreTest extends AppTest {

    @Test
    public void messageCentreListsPagesRefreshesDeletesAndClearsTheDot() throws Exception {
        logIn("13700060001");
        // A one-element array lets the anonymous listener hand its result back to the test; the
        // wait below polls it until the SDK answers on the main looper.
        Result[] bound = new Result[1];
        new CarsManager(app).bindUserCar("沪M60001", AppApplication.getRole(), "大众", AppApplication.getLoginUserId(),
                new CarsManager.OnCarsResultListener<Result>() {
                    public void onCarsStart() {}
                    public void onCarsResult(Result r) { bound[0] = r; }
                });
        waitFor("car bound", () -> bound[0] != null);
        // Eleven entries and exits make the 22 personal messages counted later: 20 on the first
        // page and 2 more after the footer tap. The last event is an exit, which is why the
        // personal row below reads 车辆出场.
        for (int n = 0; n < 11; n++) {
            server.carEnters("沪M60001", "L1");
            server.carLeaves("沪M60001");
        }
        MainActivity main = open(MainActivity.class, null);
        // The dot is looked up inside the title bar. The popup menu has its own view with the same
        // id, and that one is checked separately below.
        View dot = main.findViewById(R.id.LeboTitleMainTop).findViewById(R.id.bvl);
        waitFor("unread dot", () -> dot.getVisibility() == View.VISIBLE);

        main.findViewById(R.id.btn_tittle_Right).performClick();
        View menu = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.bvl).getVisibility());
        menu.findViewById(R.id.layout_msg).performClick();
        // The menu tap only records an intent; the screen is built from that intent, so the extras
        // the app put on it reach the activity.
        TestMessageActivity centre = open(TestMessageActivity.class, started(TestMessageActivity.class));
        ListView categories = centre.findViewById(R.id.ListViewMsg);
        // There are two categories: system at position 0 and personal at position 1.
        waitFor("categories", () -> categories.getAdapter().getCount() == 2);
        View personalRow = categories.getAdapter().getView(1, null, categories);
        assertEquals("个人消息", text(personalRow, R.id.tvTitle));
        assertEquals("车辆出场", text(personalRow, R.id.tvMsg));
        assertEquals(View.VISIBLE, personalRow.findViewById(R.id.bvl).getVisibility());

        categories.performItemClick(personalRow, 1, 1);
        TestMessageDetailActivity personal = open(TestMessageDetailActivity.class, started(TestMessageDetailActivity.class));
        ListView list = personal.findViewById(R.id.ListViewMsg);
        waitFor("first page", () -> rows(list) == 20);
        // The last adapter position is the footer, and its first child is the load-more control.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        ((ViewGroup) footer).getChildAt(0).performClick();
        waitFor("second page", () -> rows(list) == 22);

        // A downward drag of 600 px on the list (y goes from 100 to 700 within 100 ms) is a pull
        // to refresh. It clears the rows at once, and then the first 20 load again.
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 700, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 700, 0));
        assertEquals(0, rows(list));
        waitFor("refreshed", () -> rows(list) == 20);

        // These taps select every loaded row, ask to delete them and confirm. After the refresh
        // only 20 rows are loaded, so only those go, and the list reloads to the 2 left.
        personal.findViewById(R.id.btn_tittle_text).performClick();
        personal.findViewById(R.id.btn_tittle_text_l).performClick();
        personal.findViewById(R.id.llBtnMenu).performClick();
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        TextView none = personal.findViewById(R.id.tvNoMsg);
        waitFor("the 20 selected gone", () -> rows(list) == 2);
        // The empty-list notice stays hidden because 2 rows remain.
        assertEquals(View.INVISIBLE, none.getVisibility());

        View systemRow = categories.getAdapter().getView(0, null, categories);
        categories.performItemClick(systemRow, 0, 0);
        // The system category passes its type code on as the typecode extra.
        Intent next = started(TestMessageSystemDetailActivity.class);
        assertEquals("11", next.getStringExtra("typecode"));
        TestMessageSystemDetailActivity system = open(TestMessageSystemDetailActivity.class, next);
        ListView systemList = system.findViewById(R.id.ListViewMsg);
        waitFor("welcome message", () -> rows(systemList) == 1);
        // Position 1 is the first data row, because the header takes position 0.
        assertEquals("欢迎使用", text(systemList.getAdapter().getView(1, null, systemList), R.id.tvMoney));
        // Pausing and resuming lets the main screen refresh its dot; once both lists have been
        // opened, the dot is expected to go.
        pauseAndResume(main);
        waitFor("all read: no dot", () -> dot.getVisibility() != View.VISIBLE);
    }

    @Test
    public void olderScreensOpenFromAnIntentAndShowTheServerMessages() throws Exception {
        logIn("13700060002");
        // The older list screen needs only a logged-in user, and a new account holds just the
        // welcome message.
        MessagesActivity messages = open(MessagesActivity.class, new Intent(app, MessagesActivity.class));
        ListView list = messages.findViewById(R.id.listMessage);
        waitFor("the welcome message", () -> rows(list) == 1);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("系统消息", text(row, R.id.tvType));
        String welcome = text(row, R.id.tvTitle);
        assertTrue(welcome, welcome.startsWith("欢迎使用智慧停车"));

        MsgEntryUtil.MsgEntry entry = (MsgEntryUtil.MsgEntry) list.getAdapter().getItem(1);
        // Builds the intent a tap on the row would send: type 3 with distinction 2 is shown as a
        // system message, and the text and times come from the listed entry.
        Intent detail = new Intent(app, MessageDetailActivity.class).putExtra("type", 3).putExtra("distinction", 2)
                .putExtra("message", ((MsgEntryUtil.MsgSystem) entry.data).message).putExtra("time", entry.sdate)
                .putExtra("modifytime", ((MsgEntryUtil.MsgSystem) entry.data).modifytime);
        MessageDetailActivity shown = open(MessageDetailActivity.class, detail);
        assertEquals(welcome, text(shown, R.id.tvTitle));
        assertEquals("系统消息", text(shown, R.id.tvType));
    }

    @Test
    public void aVisitorMessageShowsItsLotAndPlate() throws Exception {
        // No login is needed here: the visitor detail takes the lot name, plate and text from the
        // extras alone, and distinction 1 is shown as 来访车辆.
        Intent detail = new Intent(app, MessageDetailActivity.class).putExtra("type", 3).putExtra("distinction", 1)
                .putExtra("pname", "人民广场地下停车场").putExtra("vno", "沪E30001").putExtra("msg", "来访车辆进场")
                .putExtra("time", "2024-05-01T10:00:00.000Z").putExtra("ttime", "2024-05-01T10:00:00.000Z");
        MessageDetailActivity shown = open(MessageDetailActivity.class, detail);
        assertEquals("来访车辆", text(shown, R.id.tvType));
        assertEquals("人民广场地下停车场", text(shown, R.id.tvPName));
        assertEquals("沪E30001", text(shown, R.id.tvVno));
    }

    /**
     * The adapter count includes one header at position 0 and one footer at the last position, so
     * a list showing 20 messages reports 22.
     */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - 2;
    }
}
