package com.rennevel.smarkparking.activities.fragments;

/** Event: the user's avatar or details changed; the Mine tab reloads the user info. */
public class HeadRefreshEvent {
}
