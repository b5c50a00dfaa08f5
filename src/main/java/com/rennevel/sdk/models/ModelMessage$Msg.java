package com.rennevel.sdk.models;

/**
 * Holds ids as one string. The private constructor stops other classes from creating it.
 */
class ModelMessage$Msg {
    public String ids;

    private ModelMessage$Msg() {
    }
}
