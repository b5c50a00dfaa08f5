/*
 * Event type with no fields; subscribers can tell it apart only by its class.
 */
package com.rennevel.smarkparking.activities.fragments;

public class CarsRefreshEvent
{
}
