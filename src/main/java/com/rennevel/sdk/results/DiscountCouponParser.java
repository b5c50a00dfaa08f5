/*
 * Fills ResultDiscountCoupon with coupons parsed from the data string and a total read from
 * result.total in the raw body, falling back to the list's size.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.JsonExchangeUtil;
import com.rennevel.sdk.managers.DisCouponManager.ResultDiscountCoupon;

import org.json.JSONException;
import org.json.JSONObject;

class DiscountCouponParser implements DataParser<ResultDiscountCoupon> {
	final DiscountCouponConverter converter;

	DiscountCouponParser(DiscountCouponConverter converter) {
		this.converter = converter;
	}

	@Override
	public void parse(byte[] body, String data, ResultDiscountCoupon result)
			throws JSONException {
		String temp = new String(body);
		// Re-parses the whole body because total sits beside data in the result object, not inside
		// the data string.
		JSONObject j = new JSONObject(temp);//jsonObject

		result.data = JsonExchangeUtil.json2DiscountCoupon(data);
		try{
			JSONObject  jResult=j.getJSONObject("result");//result
			// If total is missing or not numeric, the list size stands in: three parsed coupons
			// and no total give total 3.
			result.total = jResult.getInt("total");
		}catch(Exception e){
			e.printStackTrace();
			result.total = result.data.size();
		}
	}
}
