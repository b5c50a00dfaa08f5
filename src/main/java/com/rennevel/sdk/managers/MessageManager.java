/*
 * Wraps message operations behind one pattern: paged fetches, logged-out fetches, deletion, state
 * updates, announcements, new-message counts and fetches by type code. Each check of arguments is
 * followed by the listener's start hook, then a new ModelMessage receives the request and the same
 * listener for the result. Requests that fail validation are only logged, so no callback reaches
 * the caller. OnMessageResultListener routes the generic ResultListener callbacks into
 * message-specific hooks, and the Result subclasses give the typed shapes the listeners receive.
 */
package com.rennevel.sdk.managers;

import android.content.Context;
import android.text.TextUtils;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.Logger;
import com.rennevel.sdk.models.ModelMessage;

import org.json.JSONArray;
import com.rennevel.sdk.managers.interfaces.ResultListener;
import com.rennevel.sdk.datas.MsgEntryUtil;
import java.util.List;

public class MessageManager {
	private static final String TAG = "MessageManager";
	Context mContext;
	public MessageManager(Context ctx) {
		mContext = ctx;
	}
	
	/**
	 * 获取消息
	 * @param userId 用户id
	 * @param page 页数
	 * @param listener 监听回调
	 */
	public void getMessagesInPages(String userId, int page
			, final MessageManager.OnMessageResultListener<Result> listener){
		ModelMessage model = new ModelMessage(mContext);
		// This method has no argument check, so a null listener throws a NullPointerException here
		// instead of being logged.
		listener.onMessageStart();
		// The int page is widened to double for the model, so page 3 is sent as 3.0.
		model.getMessagesByPage(userId, (double) page, listener);
	}
	
	
	/**
	 * 未登录状态获取消息
	 * @param page 页数
	 * @param listener 监听回调
	 */
	public void getNoLoginInPages(int page
			, final MessageManager.OnMessageResultListener<Result> listener){
		ModelMessage model = new ModelMessage(mContext);
		listener.onMessageStart();
		// Same widening as the logged-in fetch, but no user id is sent.
		model.getNoLoginInPages((double) page, listener);
	}
	
	
	/**
	 * 删除消息
	 * @param msg_ids 消息id
	 * @param listener
	 */
	public void DeletePmessageByIds(String[] msg_ids
			, final MessageManager.OnMessageResultListener<Result> listener){
		if(msg_ids == null || msg_ids.length == 0 || listener == null){
			Logger.debug(TAG, "getMessages fail! params null error");
		}else{
			// Ids are appended in array order and duplicates are kept, so {"a","b","a"} becomes
			// ["a","b","a"].
			JSONArray list = new JSONArray();
			for(String id : msg_ids)
				list.put(id);
			
			ModelMessage model = new ModelMessage(mContext);
			listener.onMessageStart();
			model.DeletePmessageByIds(list, listener);
		}
	}
	
	/**
	 * 更新消息状态
	 * @param msg_ids 消息id
	 * @param listener
	 */
	public void updateState(String[] msg_ids, int state
			, final MessageManager.OnMessageResultListener<Result> listener){
		// Same guard as deletion: a null or empty id array, or no listener, stops the call with
		// only a log line.
		if(msg_ids == null || msg_ids.length == 0 || listener == null){
			Logger.debug(TAG, "getMessages fail! params null error");
		}else{
			JSONArray list = new JSONArray();
			for(String id : msg_ids)
				list.put(id);
			
			ModelMessage model = new ModelMessage(mContext);
			listener.onMessageStart();
			// The state value is passed through unchanged alongside the JSON id array, so one
			// state applies to every listed id.
			model.updateState(list, state, listener);
		}
	}
	
	
	//获取系统公告消息
	public void getNewMessage(
			String userId, final MessageManager.OnMessageResultListener<MessageManager.ResultEMessages> listener){
		// Both the announcement fetch and the new-count query need a non-empty user id and a
		// listener.
		if(TextUtils.isEmpty(userId) || listener == null){
			Logger.debug(TAG, "getMessages fail! params null error");
		}else{
			ModelMessage model = new ModelMessage(mContext);
			listener.onMessageStart();
			model.getNewMessage(userId, listener);
		}
	}
	
	// 获取更新的消息数
	public void getPmessageHaveNew(
			String userId, final MessageManager.OnMessageResultListener<MessageManager.ResultMsgCount> listener){
		if(TextUtils.isEmpty(userId) || listener == null){
			Logger.debug(TAG, "getMessages fail! params null error");
		}else{
			ModelMessage model = new ModelMessage(mContext);
			listener.onMessageStart();
			model.getPmessageHaveNew(userId, listener);
		}
	}
	
	// 根据类型获取对应的消息
	public void getPmessageByTypecode(
			String userId, String typecode, double page, double pageSize,
			final MessageManager.OnMessageResultListener<MessageManager.ResultPMessages> listener){
		// User id and type code must both be non-empty; page and pageSize are forwarded as given,
		// with no range check.
		if(TextUtils.isEmpty(userId) || TextUtils.isEmpty(typecode) || listener == null){
			Logger.debug(TAG, "getMessages fail! params null error");
		}else{
			ModelMessage model = new ModelMessage(mContext);
			listener.onMessageStart();
			model.getPmessageByTypecode(userId, typecode, page, pageSize, listener);
		}
	}

    /**
     * 消息监听接口
     */
    public static abstract class OnMessageResultListener<T extends Result> implements ResultListener<T>{

    	/**
    	 * Declared final so that every result delivered through the ResultListener interface lands
    	 * in onMessageResult.
    	 */
    	@Override
    	public final void onResult(T result) {
    		onMessageResult(result);
    	}

    	@Override
    	public final void onStart() {
    		onMessageStart();
    	}
	
    	public abstract void onMessageResult(T result);
    	public abstract void onMessageStart();
    }

    public static class ResultEMessages extends Result{
    	public List<MsgEntryUtil.MsgEnter> data;
    }

    public static class ResultMessages extends Result{
    	public int count;
    	public List<MsgEntryUtil.MsgEntry> data;
    }

    /**
     * Carries only the number reported for new messages, with no list.
     */
    public static class ResultMsgCount extends Result{
    	public int count;
    }

    public static class ResultPMessages extends Result{
    	public int count;
    	public List<MsgEntryUtil.MsgPmessage> data;
    }
}
