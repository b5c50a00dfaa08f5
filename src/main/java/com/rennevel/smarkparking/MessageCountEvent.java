package com.rennevel.smarkparking;

/**
 * Empty EventBus signal; MainActivity responds by querying the unread message count again.
 */
public class MessageCountEvent {
    public MessageCountEvent() {

    }
}
