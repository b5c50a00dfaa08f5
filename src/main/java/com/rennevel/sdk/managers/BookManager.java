/*
 * Front for parking-booking requests: indicator info, stall messages, booking records, space
 * locking, booking-state checks, orders, bookable spaces and booking models. Each method checks
 * its required arguments; if any is missing it logs and returns with no callback. Otherwise it
 * builds a new ModelBookmodel, ModelBookrecord or ModelParkplace over the stored Context, calls
 * onBookStart and passes the listener to the model. OnBookResultListener routes the generic
 * ResultListener callbacks into onBookStart and onBookResult, and the nested Result subclasses
 * type each payload.
 */
package com.rennevel.sdk.managers;

import android.content.Context;
import android.text.TextUtils;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.DataUtil;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.models.ModelBookmodel;
import com.rennevel.sdk.models.ModelBookrecord;
import com.rennevel.sdk.models.ModelParkplace;
import com.rennevel.sdk.managers.interfaces.ResultListener;
import com.rennevel.sdk.datas.BookModelUtil;
import java.util.List;
import com.rennevel.sdk.datas.BookRecordUtil;
import com.rennevel.sdk.datas.ParkplaceUtil;

public class BookManager {
	private final static String TAG = "BookManager";
	/**
	 * Set once by the constructor and given to every model this manager creates.
	 */
	Context mContext;

	public BookManager(Context context) {
		mContext = context;
	}

	/**
	 * The listener is the only input and the only thing checked.
	 */
	public void getIndicatorInfo(BookManager.OnBookResultListener<BookManager.ResultIndicatorInfo> listener) {
		if (listener == null) {
			Logger.debug(TAG, "getBookModel paramters error! null is occured");
			return;
		}
		ModelBookmodel model_bookmodel = new ModelBookmodel(mContext);
		listener.onBookStart();
		model_bookmodel.getIndicatorInfo(listener);
	}

	public void getStallMessage(
			BookManager.OnBookResultListener<BookManager.ResultStallMessage> listener) {
		if (listener == null) {
			Logger.debug(TAG, "getBookModel paramters error! null is occured");
			return;
		}
		ModelBookmodel model_bookmodel = new ModelBookmodel(mContext);
		listener.onBookStart();
		model_bookmodel.getStallMessage(listener);
	}

	/**
	 * Only strUid and the listener are validated. The page is forwarded unchecked, so zero or
	 * negative values reach the model as they are.
	 */
	public void getHistoryBookRecord(String strUid, int page,
			BookManager.OnBookResultListener<BookManager.ResultBookRecord> listener) {

		if ((!TextUtils.isEmpty(strUid)) && (listener != null)) {
			ModelBookrecord model_bookrecord = new ModelBookrecord(mContext);
			listener.onBookStart();
			model_bookrecord.getHistoryBookrecordById(strUid, page, listener);
		} else {
			Logger.debug(TAG, "getHistoryBookRecord paramters error! null is occured");
			return;
		}
	}

	public void getCurrentBookRecord(String strUid,
			BookManager.OnBookResultListener<BookManager.ResultBookRecord> listener) {
		if ((!TextUtils.isEmpty(strUid)) && (listener != null)) {
			ModelBookrecord model_bookrecord = new ModelBookrecord(mContext);
			listener.onBookStart();
			model_bookrecord.getCurrentBookrecordById(strUid, listener);
		} else {
			Logger.debug(TAG, "getCurrentBookRecord paramters error! null is occured");
			return;
		}
	}

	/**
	 * Only parkloadId and the listener are checked. The username and the Integer option, which may
	 * be null, are forwarded unchanged.
	 */
	public void lockParkload(String parkloadId, String username,
			Integer option, BookManager.OnBookResultListener<Result> listener) {
		if ((!TextUtils.isEmpty(parkloadId)) && (listener != null)) {
			ModelBookmodel model_bookmodel = new ModelBookmodel(mContext);
			listener.onBookStart();
			model_bookmodel.lockParkload(parkloadId, username, option, listener);
		} else {
			Logger.debug(TAG, "checkBookState paramters error! null is occured");
			return;
		}
	}

	public void checkBookState(String parkId, String userName,
			BookManager.OnBookResultListener<Result> listener) {
		// Both userName and parkId must be non-empty.
		if ((!TextUtils.isEmpty(userName)) && (!TextUtils.isEmpty(parkId))
				&& (listener != null)) {
			ModelBookmodel model_bookmodel = new ModelBookmodel(mContext);
			listener.onBookStart();
			model_bookmodel.checkBookState(parkId, userName, listener);
		} else {
			Logger.debug(TAG, "checkBookState paramters error! null is occured");
			return;
		}
	}

	public void getBookOrder(String strUid, String parkId, String plateNo,
			String brand, String payType, double price, String discount,
			String startTime, String endTime, String contactPhone,
			String address, BookManager.OnBookResultListener<DataUtil.ResultOrder> listener) {
		// Every string except discount must be non-empty, so discount may be null or empty. The
		// price test rejects 0 and -5 but accepts 0.01. Because any comparison with NaN is false,
		// !(NaN <= 0) is true and NaN also passes.
		if ((!TextUtils.isEmpty(strUid)) && (!TextUtils.isEmpty(parkId))
				&& (!TextUtils.isEmpty(plateNo)) && (!TextUtils.isEmpty(brand))
				&& (!TextUtils.isEmpty(payType)) && !(price <= 0)
				&& (!TextUtils.isEmpty(startTime))
				&& (!TextUtils.isEmpty(endTime))
				&& (!TextUtils.isEmpty(contactPhone))
				&& (!TextUtils.isEmpty(address)) && (listener != null)) {

			ModelBookmodel model_bookmodel = new ModelBookmodel(mContext);
			listener.onBookStart();
			model_bookmodel.getBookOrder(strUid, parkId, plateNo, brand,
					payType, price, discount, startTime, endTime, contactPhone,
					address, listener);

		} else {
			Logger.debug(TAG,
					"getBookableParkload paramters error! null is occured");
			return;
		}

	}

	/*
	 * 如果获取到的话，就通过onResult返回可用车位信息
	 */
	public void getBookableParkload(String strAreaId,
			BookManager.OnBookResultListener<BookManager.ResultParkplace> listener) {

		// Bookable spaces come from ModelParkplace.getBookableParkplaces, not from ModelBookmodel.
		if ((!TextUtils.isEmpty(strAreaId)) && (listener != null)) {
			ModelParkplace model_parkplace = new ModelParkplace(mContext);
			listener.onBookStart();
			model_parkplace.getBookableParkplaces(strAreaId, listener);
		} else {
			Logger.debug(TAG,
					"getBookableParkload paramters error! null is occured");
			return;
		}

	}

	public void getBookModel(String strAreaId,
			BookManager.OnBookResultListener<BookManager.ResultBookModel> listener) {
		if ((!TextUtils.isEmpty(strAreaId)) && (listener != null)) {
			ModelBookmodel model_bookmodel = new ModelBookmodel(mContext);
			listener.onBookStart();
			model_bookmodel.getBookmodelById(strAreaId, listener);
		} else {
			Logger.debug(TAG, "getBookModel paramters error! null is occured");
			return;
		}
	}

    public static abstract class OnBookResultListener<T extends Result>
    		implements ResultListener<T> {
    	public abstract void onBookStart();

    	public abstract void onBookResult(T t);

    	@Override
    	public final void onResult(T t) {
    		// Final forwarding lets generic ResultListener callers reach onBookResult, and onStart
    		// likewise reaches onBookStart.
    		onBookResult(t);
    	};

    	@Override
    	public final void onStart() {
    		onBookStart();
    	};
    }

    /**
     * Result payload for getBookModel; data holds the BookModelUtil.BookModel entries.
     */
    public static class ResultBookModel extends Result {
    	public List<BookModelUtil.BookModel> data;
    }

    /**
     * Payload shared by getHistoryBookRecord and getCurrentBookRecord. Besides the record list it
     * has an int total field.
     */
    public static class ResultBookRecord extends Result {
    	public List<BookRecordUtil.BookRecord> data;
    	public int total;

    }

    /**
     * Result payload for getIndicatorInfo; data holds the BookModelUtil.IndicatorInfo entries.
     */
    public static class ResultIndicatorInfo extends Result {
    	public List<BookModelUtil.IndicatorInfo> data;
    }

    /**
     * Result payload for getBookableParkload; data holds the ParkplaceUtil.Parkplace entries.
     */
    public static class ResultParkplace extends Result {
    	public List<ParkplaceUtil.Parkplace> data;
    }

    /**
     * Result payload for getStallMessage; data holds the BookModelUtil.StallMessage entries.
     */
    public static class ResultStallMessage extends Result {
    	public List<BookModelUtil.StallMessage> data;
    }
}
