/*
 * Holds one string value, readable through getValue or directly within the package.
 */
package com.rennevel.smarkparking.activities;

public class LabelHolder {
   String value;

   public LabelHolder(String value) {
      this.value = value;
   }

   public String getValue() {
      return value;
   }
}
