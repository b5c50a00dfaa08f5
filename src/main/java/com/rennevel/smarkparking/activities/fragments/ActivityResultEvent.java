package com.rennevel.smarkparking.activities.fragments;

/** Event: a screen opened from a tab came back with result code 1. */
public class ActivityResultEvent {
}
