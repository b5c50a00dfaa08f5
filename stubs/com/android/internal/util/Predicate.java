// Stand-in for the hidden framework interface com.android.internal.util.Predicate (Fresco 0.9.0 needs it; SDK 35 lacks it).
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
