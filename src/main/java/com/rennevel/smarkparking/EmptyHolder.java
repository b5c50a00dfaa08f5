package com.rennevel.smarkparking;

/**
 * Final and without members, so it holds no state and can't be subclassed.
 */
public final class EmptyHolder {
}
