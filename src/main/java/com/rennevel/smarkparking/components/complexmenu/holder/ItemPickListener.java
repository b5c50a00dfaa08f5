/*
 * Callback that receives the text of the menu row the user picked.
 */
package com.rennevel.smarkparking.components.complexmenu.holder;

/**
 * 菜单项选中监听程序
 * 
 * 
 */
public interface ItemPickListener {
    void onItemPicked(String ItemText);
}
