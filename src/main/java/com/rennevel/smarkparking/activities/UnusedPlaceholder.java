/*
 * Declares an empty public class with no fields or methods.
 */
package com.rennevel.smarkparking.activities;

public class UnusedPlaceholder {}
