/*
 * Builds an order result holding one Order, taken from the first object of a top-level JSON array.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.DataUtil.Order;
import com.rennevel.sdk.datas.DataUtil.ResultOrder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

class OrderParser implements DataParser<ResultOrder> {

    OrderParser(OrderRequest owner) {
        this.owner = owner;
    }

    final OrderRequest owner;

    @Override
    public void parse(byte[] responseBody, String responseText, ResultOrder result) throws JSONException {

        // The list is replaced before parsing, so if a later step throws, data is left as an empty
        // list.
        result.data = new ArrayList<>();

        Order res = new Order();
        // An empty array or a missing id or charge field throws JSONException out of parse.
        res.id = new JSONArray(responseText).getJSONObject(0).getString("id");
        res.charge = new JSONArray(responseText).getJSONObject(0).getString("charge");
        result.data.add(res);

    }
}
