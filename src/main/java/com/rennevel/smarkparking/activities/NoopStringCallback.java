/*
 * Plate-keyboard completion callback that ignores the entered number and only holds its
 * AddCarClickListener owner.
 */
package com.rennevel.smarkparking.activities;

import com.teldatro.keyboard.NumberCompleteListener;

class NoopStringCallback implements NumberCompleteListener {
	final AddCarClickListener owner;

	NoopStringCallback(AddCarClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onNumberCompleted(String s) {}
}
