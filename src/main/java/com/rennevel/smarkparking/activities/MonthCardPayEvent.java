package com.rennevel.smarkparking.activities;

/** Event: a month-card payment went through (WeChat Pay); the month-card pay screen closes with success. */
public class MonthCardPayEvent {
}
