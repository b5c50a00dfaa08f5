/*
 * Space id, name and type, each marked for Gson serialization.
 */
package com.qualatra.indoor.extern;

import com.google.gson.annotations.Expose;

public class RelativeInfo {
    @Expose
    public Integer spaceId;
    @Expose
    public String spaceName;
    @Expose
    public int spaceType;
}
