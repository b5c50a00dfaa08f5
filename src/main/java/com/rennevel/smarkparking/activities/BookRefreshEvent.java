package com.rennevel.smarkparking.activities;

/** Event: the stall bookings changed; the booking screen reloads them. */
public class BookRefreshEvent {
}
