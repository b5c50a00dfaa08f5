/*
 * Posted by RentTypeListListener; as a separate class from StringEvent, StringEvent subscribers
 * never receive it.
 */
package com.rennevel.model;

// EventBus 使用程序内参数传递
public class TextEvent {
    String text;

    public TextEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
