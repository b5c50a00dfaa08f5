package com.rennevel.smarkparking.activities.fragments;

/** Event: a login succeeded. */
public class LogInEvent {
}
