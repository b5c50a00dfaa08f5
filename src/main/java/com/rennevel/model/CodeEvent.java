/*
 * Event carrying a single code string, read back through getCode.
 */
package com.rennevel.model;

public class CodeEvent{
    String code;

    public CodeEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

}
