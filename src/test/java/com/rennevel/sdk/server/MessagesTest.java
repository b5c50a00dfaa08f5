/*
 * Tests the message centre for a user whose car has entered lot L1. It reads the unread count,
 * opens the category list, reads personal messages (typecode "12") and deletes them. Reading the
 * list has a side effect: it marks those messages read and lowers the unread count. So the order
 * of the unread() checks around personalMessages() matters.
 */
package com.rennevel.sdk.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rennevel.sdk.datas.MsgEntryUtil.MsgEnter;
import com.rennevel.sdk.datas.MsgEntryUtil.MsgPmessage;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.MessageManager;

import java.util.List;

import org.junit.Test;

/** The message centre: categories, the unread count, reading a list marks it read, deleting. */
public class MessagesTest extends BackendTest {

    @Test
    public void listUnreadCountAndDelete() throws Exception {
        signUp("13913000061");
        // The car entering L1 produces the messages counted next.
        parkedCar("浙K13001", "L1", 1);
        // Three messages are unread after signing up and the car's entry.
        assertEquals(3, unread());

        Answer<MessageManager.ResultEMessages> categories = new Answer<>();
        new MessageManager(context).getNewMessage(phone, new MessageManager.OnMessageResultListener<MessageManager.ResultEMessages>() {
            public void onMessageStart() {}
            public void onMessageResult(MessageManager.ResultEMessages r) { categories.value = r; }
        });
        // Index 1 of the categories is the personal category with typecode "12". It shows a new
        // message whose latest text is the entry notice.
        MsgEnter personal = categories.get().data.get(1);
        assertEquals("12", personal.typecode);
        assertEquals(1, personal.havenew);
        assertEquals("车辆进场", personal.newscontent.desc);

        // The two personal messages come newest first: the entry notice, then the car's approval.
        List<MsgPmessage> list = personalMessages();
        assertEquals(2, list.size());
        assertEquals("车辆进场", list.get(0).title);
        assertEquals("车辆认证通过", list.get(1).title);
        // Reading the personal list marked its two messages read, so the count falls from 3 to 1.
        assertEquals(1, unread());

        Answer<Result> deleted = new Answer<>();
        // Both ids are deleted in one call, so the personal list is empty afterwards.
        new MessageManager(context).DeletePmessageByIds(new String[]{list.get(0).id, list.get(1).id}, new MessageManager.OnMessageResultListener<Result>() {
            public void onMessageStart() {}
            public void onMessageResult(Result r) { deleted.value = r; }
        });
        assertEquals(0, deleted.get().retCode);
        assertTrue(personalMessages().isEmpty());
    }

    /** MainActivity's unread dot. */
    private int unread() throws InterruptedException {
        // Returns the count field of the unread-count response.
        Answer<MessageManager.ResultMsgCount> a = new Answer<>();
        new MessageManager(context).getPmessageHaveNew(phone, new MessageManager.OnMessageResultListener<MessageManager.ResultMsgCount>() {
            public void onMessageStart() {}
            public void onMessageResult(MessageManager.ResultMsgCount r) { a.value = r; }
        });
        return a.get().count;
    }

    /** TestMessageDetailActivity: typecode 12, first page of 20. */
    private List<MsgPmessage> personalMessages() throws InterruptedException {
        Answer<MessageManager.ResultPMessages> a = new Answer<>();
        // Asks for typecode "12", starting at 0 with a page size of 20. Calling it marks the
        // returned messages read.
        new MessageManager(context).getPmessageByTypecode(phone, "12", 0, 20, new MessageManager.OnMessageResultListener<MessageManager.ResultPMessages>() {
            public void onMessageStart() {}
            public void onMessageResult(MessageManager.ResultPMessages r) { a.value = r; }
        });
        return a.get().data;
    }
}
