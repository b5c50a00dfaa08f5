/*
 * Carries the outcome of one request: a return code, a message, and the raw response code and
 * body.
 */
package com.rennevel.sdk.datas;

public class Result {

    public final static int RETCODE_SUCCESS = 0,
                RETCODE_RESULT_ERR = -1,//请求后数据返回错误
                RETCODE_REQUEST_FAIL = -2,
                RESPONSECODE_DEFAULT = 0;

    public static class Origin {
        public int responseCode;
        public byte[] body;
    }

    public Origin origin;
    public String message;
    public int retCode;

    /**
     * Defaults to RETCODE_REQUEST_FAIL with an empty message, so a result that is never updated
     * reads as a failed request.
     */
    public Result(){
        origin = new Origin();
        origin.responseCode = RESPONSECODE_DEFAULT;
        message = "";
        retCode = RETCODE_REQUEST_FAIL;
    }
}
