/*
 * Runs the visitor-pass flow at lot L1. The user applies for permission, and a second application
 * is refused while the first is pending. An appointment saved before approval fails. After the
 * server approves, the appointment is saved, changed and then completed when the visitor's car
 * enters. The visit helper builds the appointment form from the server's greeting pictures. The
 * visits helper reads upcoming ("1") or completed ("0") appointments. Approval must come before
 * save succeeds, and the car's entry moves the appointment between the two lists.
 */
package com.rennevel.sdk.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.datas.VisitInfoUtil.VisitHistory;
import com.rennevel.sdk.datas.VisitInfoUtil.VisitPic;
import com.rennevel.sdk.managers.MemberCardsManager;
import com.rennevel.sdk.managers.VisitManager;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;

/** Visitor passes: apply for a lot, the operator approves, then appointments are made, changed and met. */
public class VisitsTest extends BackendTest {

    @Test
    public void applyApproveAndMakeAnAppointment() throws Exception {
        signUp("13913000071");
        Answer<MemberCardsManager.ResultMemberCards> lots = new Answer<>();
        new VisitManager(context).getVisitPark(new VisitManager.OnVisitManageResultListener<MemberCardsManager.ResultMemberCards>() {
            public void onVisitManageStart() {}
            public void onVisitManageResult(MemberCardsManager.ResultMemberCards r) { lots.value = r; }
        });
        assertEquals("L1", lots.get().data.get(0).pid);

        assertEquals(0, apply().retCode);
        // A second application while the first awaits review gets code 300005, with a message
        // saying the request is being reviewed.
        Result twice = apply();
        assertEquals(300005, twice.retCode);
        assertEquals("访客申请正在审核中", twice.message);
        // Status 0 means the application is pending. Saving an appointment in this state is
        // refused with 300007.
        assertEquals(0, permissionStatus());
        VisitHistory visit = visit();
        assertEquals(300007, save(visit).retCode);

        // Once the server approves, status becomes 1 and the same form now saves.
        assertTrue(server.approveVisitRequest(phone, "L1", true));
        assertEquals(1, permissionStatus());
        assertEquals(0, save(visit).retCode);
        VisitHistory booked = visits("1").get(0);
        assertEquals("浙K13002", booked.vno);
        assertEquals("人民广场地下停车场", booked.pklot.name);
        // The saved appointment's entry picture thumbnail is the picture name chosen in the form.
        assertEquals(visit.inpicname, booked.inpicpath.thumb);

        // VisitAppointmentDetailsActivity: SaveDetailsClickListener
        visit.greetinstr = "欢迎光临";
        Answer<Result> changed = new Answer<>();
        // Updates by the saved appointment's id with the same form object, now carrying a new
        // greeting.
        new VisitManager(context).UpdateVisitHistory(booked.id, visit, new VisitManager.OnVisitManageResultListener<Result>() {
            public void onVisitManageStart() {}
            public void onVisitManageResult(Result r) { changed.value = r; }
        });
        assertEquals(0, changed.get().retCode);
        assertEquals("欢迎光临", visits("1").get(0).greetinstr);

        // The visitor's car entering L1 moves the appointment from upcoming to completed, and sets
        // its arrival date.
        server.carEnters("浙K13002", "L1");
        assertTrue(visits("1").isEmpty());
        assertNotNull(visits("0").get(0).adate);
    }

    /** VisitRequestSubmitListener: applyForJurisdiction(role, pid, real name). */
    private Result apply() throws InterruptedException {
        Answer<Result> a = new Answer<>();
        new VisitManager(context).applyForJurisdiction(role, "L1", "王小明", new VisitManager.OnVisitManageResultListener<Result>() {
            public void onVisitManageStart() {}
            public void onVisitManageResult(Result r) { a.value = r; }
        });
        return a.get();
    }

    private int permissionStatus() throws InterruptedException {
        Answer<VisitManager.ResultVisitManage> a = new Answer<>();
        new VisitManager(context).requestVisitmanages(role, 0, new VisitManager.OnVisitManageResultListener<VisitManager.ResultVisitManage>() {
            public void onVisitManageStart() {}
            public void onVisitManageResult(VisitManager.ResultVisitManage r) { a.value = r; }
        });
        // Returns the status of the first permission record: 0 while pending, 1 once approved.
        return a.get().data.get(0).status;
    }

    /** VisitAddActivity's form, with greeting pictures from the picture picker. */
    private VisitHistory visit() throws InterruptedException {
        Answer<VisitManager.ResultVisitPic> pics = new Answer<>();
        new VisitManager(context).getVisitPic(null, new VisitManager.OnVisitManageResultListener<VisitManager.ResultVisitPic>() {
            public void onVisitManageStart() {}
            public void onVisitManageResult(VisitManager.ResultVisitPic r) { pics.value = r; }
        });
        List<VisitPic> sources = pics.get().data;
        VisitHistory h = new VisitHistory();
        h.pid = "L1";
        h.uid = role;
        // The appointment date is today in ISO yyyy-MM-dd form.
        h.edate = LocalDate.now().toString();
        h.vno = "浙K13002";
        h.isgreetin = 1;
        h.greetinstr = "欢迎";
        h.isgreetout = 1;
        h.greetoutstr = "再见";
        // The first picture of the first source is the entry greeting picture, and the first
        // picture of the second source is the exit one. The picture call must return at least two
        // sources.
        h.inpicname = sources.get(0).content.get(0);
        h.outpicname = sources.get(1).content.get(0);
        return h;
    }

    private Result save(VisitHistory visit) throws InterruptedException {
        Answer<Result> a = new Answer<>();
        new VisitManager(context).PostVisitNotes(visit, new VisitManager.OnVisitManageResultListener<Result>() {
            public void onVisitManageStart() {}
            public void onVisitManageResult(Result r) { a.value = r; }
        });
        return a.get();
    }

    /** type "1": upcoming appointments; "0": completed visits. */
    private List<VisitHistory> visits(String type) throws InterruptedException {
        Answer<VisitManager.ResultVisitHistory> a = new Answer<>();
        new VisitManager(context).getVisithistory(role, type, 0, new VisitManager.OnVisitManageResultListener<VisitManager.ResultVisitHistory>() {
            public void onVisitManageStart() {}
            public void onVisitManageResult(VisitManager.ResultVisitHistory r) { a.value = r; }
        });
        // Returns the list for one type, page 0. It is empty when nothing is upcoming.
        return a.get().data;
    }
}
