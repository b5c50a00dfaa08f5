/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.rennevel.smarkparking.activities;

public class UnusedPlaceholder2 {
}
