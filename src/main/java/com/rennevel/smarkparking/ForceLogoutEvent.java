package com.rennevel.smarkparking;

/**
 * Empty EventBus signal; MainActivity shows a forced-logout notice when it arrives.
 */
public class ForceLogoutEvent {
    public ForceLogoutEvent() {

    }
}
