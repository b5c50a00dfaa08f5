/*
 * Posted by both car-number listeners and by PayOtherSelectListener, so every StringEvent
 * subscriber receives all of them.
 */
package com.rennevel.model;

// EventBus 使用程序内参数传递
public class StringEvent {
    private String text;

    public StringEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
