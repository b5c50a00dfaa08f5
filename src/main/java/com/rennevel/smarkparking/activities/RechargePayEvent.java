package com.rennevel.smarkparking.activities;

/** Event: a recharge went through (WeChat Pay); the recharge screen closes. */
public class RechargePayEvent {
}
