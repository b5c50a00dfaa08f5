/*
 * Empty class with no fields; instances carry nothing but their type.
 */
package com.rennevel.smarkparking.activities;

public class BookCarPayEvent {
}
