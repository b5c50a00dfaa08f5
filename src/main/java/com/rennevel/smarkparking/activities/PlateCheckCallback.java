/*
 * Number-entry callback used by CarNumberCheckListener; onNumberCompleted receives the finished
 * plate string and takes no action with it.
 */
package com.rennevel.smarkparking.activities;

import com.teldatro.keyboard.NumberCompleteListener;

class PlateCheckCallback implements NumberCompleteListener {
   private final CarNumberCheckListener parent;

   PlateCheckCallback(CarNumberCheckListener parent) {
      this.parent = parent;
   }

   @Override
   public void onNumberCompleted(String plate) {
   }
}
