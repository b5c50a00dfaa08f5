/*
 * Plain holder for one feedback submission's fields, with a single getter for its text.
 */
package com.rennevel.sdk.datas;

public class OpinionUtil {


    public static class Opinion {
        public String
                version,
                type,
                qq,
                phoneno,
                content;

        public String getContent() {
            return content;
        }
    }
}
