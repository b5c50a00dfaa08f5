package com.rennevel.smarkparking.activities;

/**
 * 权限申请记录改变事件
 */
public class JurisdictionAppliedEvent {
}
