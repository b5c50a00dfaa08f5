/*
 * Receives a radio item's new checked state together with its title text.
 */
package com.rennevel.smarkparking.components.complexmenu.holder;

/**
 * 当选项中状态发送变化时的监听侦听器
 * 
 */
public interface StatusChangedListener {
    void onStatusChanged(boolean checked, String title);
}
