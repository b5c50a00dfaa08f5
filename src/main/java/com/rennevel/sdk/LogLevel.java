/*
 * Severity levels, from least to most severe; Logger compares them by declaration order.
 */
package com.rennevel.sdk;

public enum LogLevel {
    INFO,DEBUG,WARN,ERROR
}
