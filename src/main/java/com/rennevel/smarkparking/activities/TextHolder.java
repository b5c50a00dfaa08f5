/*
 * Holds one string value, readable through getValue or directly within the package.
 */
package com.rennevel.smarkparking.activities;

public class TextHolder {
   String value;

   public TextHolder(String value) {
      this.value = value;
   }

   public String getValue() {
      return value;
   }
}
