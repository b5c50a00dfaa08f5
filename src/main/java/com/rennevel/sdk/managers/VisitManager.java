/*
 * Entry point for visitor requests: each public method checks its arguments and returns quietly on
 * a bad call. Otherwise it tells the listener the request has started and hands the work to a new
 * ModelVisit built from the stored context. Results come back through OnVisitManageResultListener,
 * which maps the generic ResultListener callbacks onto visit-specific ones, and the nested Result
 * subclasses carry the list payloads. The context is the only state the calls share, and each call
 * builds its own ModelVisit, so calls do not depend on each other's order.
 */
package com.rennevel.sdk.managers;

import android.content.Context;
import android.text.TextUtils;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.datas.VisitInfoUtil;
import com.rennevel.sdk.Logger;
import com.rennevel.sdk.models.ModelVisit;
import com.rennevel.sdk.managers.interfaces.ResultListener;
import java.util.List;

/**
 * 访客管理者
 */
public class VisitManager {
    protected static final String TAG = "VisitManager";

    /**
     * Context given at construction and reused by every request; several methods refuse to run
     * when it is null, since ModelVisit is built from it.
     */
    Context mContext;

    /**
     * 构造函数
     *
     * @param context
     */
    public VisitManager(Context context) {
        this.mContext = context;
    }

    /**
     * Does nothing when the listener or context is null; the listener here is typed for
     * MemberCardsManager.ResultMemberCards rather than one of this class's own result types.
     */
    public void getVisitPark(VisitManager.OnVisitManageResultListener<MemberCardsManager.ResultMemberCards> onVisitManageResultListener) {
        if ((onVisitManageResultListener == null) || (mContext == null)) {
            return;
        }
        // Start is signalled on the calling thread before the request is handed to ModelVisit.
        onVisitManageResultListener.onVisitManageStart();
        ModelVisit modelVisit = new ModelVisit(mContext);
        modelVisit.getVisitPark(onVisitManageResultListener);
    }

    public void PostVisitNotes(VisitInfoUtil.VisitHistory visitHistory, VisitManager.OnVisitManageResultListener<Result> onVisitManageResultListener) {
        // A null history or listener is logged and dropped; the listener hears nothing, so a
        // rejected call looks the same as one still waiting.
        if (visitHistory == null || onVisitManageResultListener == null) {
            Logger.debug(TAG, "createTransaction paramters error! null is occured");
            return;
        }
        onVisitManageResultListener.onVisitManageStart();
        ModelVisit modelVisit = new ModelVisit(mContext);
        modelVisit.postVisitNotes(visitHistory, onVisitManageResultListener);
    }

    public void UpdateVisitHistory(String visitid, VisitInfoUtil.VisitHistory visitHistory,
                                   VisitManager.OnVisitManageResultListener<Result> onVisitManageResultListener) {
        // TextUtils.isEmpty rejects both null and "" ids, so an empty visitid ends the call with
        // only a log line and no callback.
        if (TextUtils.isEmpty(visitid) || visitHistory == null || onVisitManageResultListener == null) {
            Logger.debug(TAG, "createTransaction paramters error! null is occured");
            return;
        }
        onVisitManageResultListener.onVisitManageStart();
        ModelVisit modelVisit = new ModelVisit(mContext);
        modelVisit.putVisitHistory(visitid, visitHistory, onVisitManageResultListener);
    }

    public void applyForJurisdiction(String userID, String visitparkName, String mobilePhone, VisitManager.OnVisitManageResultListener<Result> onVisitManageResultListener) {
        // All three strings must be non-empty and the context non-null; any failure returns with
        // no log and no callback.
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(mobilePhone) || onVisitManageResultListener == null || TextUtils.isEmpty(visitparkName) || mContext == null) {
            return;
        }
        onVisitManageResultListener.onVisitManageStart();
        ModelVisit modelVisit = new ModelVisit(mContext);
        modelVisit.putApplyForJurisdiction(userID, visitparkName, mobilePhone, onVisitManageResultListener);
    }


    public void deleteVisitPark(String vistorId, String vpname, VisitManager.OnVisitManageResultListener<Result> onVisitManageResultListener) {
        if (TextUtils.isEmpty(vistorId) || onVisitManageResultListener == null || TextUtils.isEmpty(vpname) || mContext == null) {
            return;
        }
        onVisitManageResultListener.onVisitManageStart();
        ModelVisit modelVisit = new ModelVisit(mContext);
        modelVisit.deleteVisitPark(vistorId, vpname, onVisitManageResultListener);
    }

    /**
     * visitid and visitstate must be non-empty; start goes to ModelVisit unchanged, including 0 or
     * fractional values.
     */
    public void getVisithistory(String visitid, String visitstate, double start, VisitManager.OnVisitManageResultListener<VisitManager.ResultVisitHistory> onVisitManageResultListener) {
        if (TextUtils.isEmpty(visitid) || TextUtils.isEmpty(visitstate) || onVisitManageResultListener == null || mContext == null) {
            return;
        }
        onVisitManageResultListener.onVisitManageStart();
        ModelVisit modelComm = new ModelVisit(mContext);
        modelComm.getVisithistory(visitid, visitstate, start, onVisitManageResultListener);
    }

    /**
     * Only the listener is checked before the request goes out.
     */
    public void getVisitPic(String openId, VisitManager.OnVisitManageResultListener<VisitManager.ResultVisitPic> onVisitManageResultListener) {
        if (onVisitManageResultListener == null) {
            Logger.debug(TAG, "createTransaction paramters error! null is occured");
            return;
        }
        onVisitManageResultListener.onVisitManageStart();
        ModelVisit modelVisit = new ModelVisit(mContext);
        modelVisit.getVisitPic(onVisitManageResultListener);
    }

    public void requestVisitmanages(String visitid, double start, VisitManager.OnVisitManageResultListener<VisitManager.ResultVisitManage> onVisitManageResultListener) {
        // An empty visitid or null listener ends the call without a callback; start is handed to
        // ModelVisit.getVisitmanage as given.
        if (TextUtils.isEmpty(visitid) || onVisitManageResultListener == null) {
            return;
        }
        onVisitManageResultListener.onVisitManageStart();
        ModelVisit modelComm = new ModelVisit(mContext);
        modelComm.getVisitmanage(visitid, start, onVisitManageResultListener);
    }

    /**
     * Adapter that seals the ResultListener callbacks and forwards them to two abstract hooks, so
     * callers implement only the visit-named methods.
     */
    public static abstract class OnVisitManageResultListener<T extends Result> implements ResultListener<T> {

        /**
         * Final so subclasses cannot bypass the forwarding; every result arrives through
         * onVisitManageResult.
         */
        @Override
        public final void onResult(T result) {
            onVisitManageResult(result);
        }

        /**
         * Routes the generic start notification to onVisitManageStart, the same hook the manager
         * methods call before each request.
         */
        @Override
        public final void onStart() {
            onVisitManageStart();
        }

        public abstract void onVisitManageResult(T result);

        public abstract void onVisitManageStart();
    }

    /**
     * 用于传递获取记录列表的结果
     */
    public static class ResultVisitHistory extends Result {
        /**
         * One page of history entries; count is a separate field, so it need not match
         * data.size().
         */
        public List<VisitInfoUtil.VisitHistory> data;
        public int count;
    }

    /**
     * 用于传递访客管理列表的结果
     */
    public static class ResultVisitManage extends Result {
        /**
         * Management entries; as with the history result, count is held apart from the list and is
         * not derived from it.
         */
        public List<VisitInfoUtil.VisitManage> data;
        public int count;
    }

    /**
     * 用于传递访客图片列表的结果
     */
    public static class ResultVisitPic extends Result {
        /**
         * Picture entries; unlike the other two results there is no count field.
         */
        public List<VisitInfoUtil.VisitPic> data;
    }
}
