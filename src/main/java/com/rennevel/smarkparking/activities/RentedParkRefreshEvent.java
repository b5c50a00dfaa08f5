/*
 * Empty marker type with no fields; its instances carry no data.
 */
package com.rennevel.smarkparking.activities;

public class RentedParkRefreshEvent {

}
