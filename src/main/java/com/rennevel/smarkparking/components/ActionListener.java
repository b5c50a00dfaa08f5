/*
 * Single-method callback interface; onAction takes no arguments and returns nothing.
 */
package com.rennevel.smarkparking.components;

public interface ActionListener {
    public void onAction();
}
