/*
 * Event carrying the string that NoteTypeListener posts when a wheel item is selected.
 */
package com.rennevel.model;

public class ItemEvent {
    private String item;

    public ItemEvent(String item) {
        this.item = item;
    }

    public String getItem() {
        return item;
    }
}
