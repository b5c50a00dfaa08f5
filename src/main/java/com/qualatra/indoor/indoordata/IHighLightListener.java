/*
 * Callback that receives a single string of space ids to highlight.
 */
package com.qualatra.indoor.indoordata;

public interface IHighLightListener {
    public void highlight(String spaceids);
}
