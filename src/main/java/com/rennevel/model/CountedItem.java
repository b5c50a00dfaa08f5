/*
 * Holds a title, a count and a limit. The fields are package-private and have only getters, so
 * only classes in this package can set them.
 */
package com.rennevel.model;

public class CountedItem {
    String title;
    int count;
    int limit;

    public int getCount() {
        return count;
    }

    public int getLimit() {
        return limit;
    }

    public String getTitle() {
        return title;
    }


}
