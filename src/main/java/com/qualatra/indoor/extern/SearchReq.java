/*
 * Search request whose four string fields are all marked for Gson serialization.
 */
package com.qualatra.indoor.extern;

import com.google.gson.annotations.Expose;

public class SearchReq {
    @Expose
    public String keyword;

    @Expose
    public String onePageCount;

    @Expose
    public String pageNo;

    @Expose
    public String storeCode;

}
