/*
 * Declares no fields or methods, so only its type carries meaning.
 */
package com.rennevel.smarkparking.activities.fragments;

public class MineRefreshEvent {
}
