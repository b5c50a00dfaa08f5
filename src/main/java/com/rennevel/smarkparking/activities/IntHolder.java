/*
 * Mutable box around one int; the field is package-visible and getValue reads it.
 */
package com.rennevel.smarkparking.activities;

public class IntHolder {
  int value;

  public IntHolder(int value) {
    this.value = value;
  }

  public int getValue() {
    return this.value;
  }
}
