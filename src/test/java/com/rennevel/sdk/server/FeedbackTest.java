/*
 * Posts one feedback entry the way the app's submit listener builds it, then reads the server's
 * stored feedback to check that its content, QQ number and phone were kept.
 */
package com.rennevel.sdk.server;

import static org.junit.Assert.assertEquals;

import com.rennevel.sdk.datas.OpinionUtil.Opinion;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.OpinioManager;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Feedback as FeedbackSubmitClickListener sends it reaches the server. */
public class FeedbackTest extends BackendTest {

    @Test
    public void feedbackIsKept() throws Exception {
        signUp("13913000081");
        Opinion opinion = new Opinion();
        opinion.content = "找车位很方便";
        opinion.qq = "12345678";
        opinion.phoneno = phone;
        opinion.type = "车主";
        opinion.version = "1.0.0";
        Answer<Result> sent = new Answer<>();
        new OpinioManager(context).postOpinio(opinion, new OpinioManager.OnOpinioResultListener<Result>() {
            public void onOpinioStart() {}
            public void onOpinioResult(Result r) { sent.value = r; }
        });
        assertEquals(0, sent.get().retCode);
        // Reads the server's feedback list and takes its last entry, which should be the one just
        // posted.
        List<Map<String, Object>> all = server.feedback();
        Map<String, Object> kept = all.get(all.size() - 1);
        assertEquals("找车位很方便", kept.get("content"));
        assertEquals("12345678", kept.get("qq"));
        assertEquals(phone, kept.get("phoneno"));
    }
}
