/*
 * Keyboard completion callback that does nothing with the completed plate and only keeps a
 * reference to its owner.
 */
package com.rennevel.smarkparking.activities;

import com.teldatro.keyboard.NumberCompleteListener;

class PlateSelectCallback implements NumberCompleteListener {
	final PlateInputClickListener owner;

	PlateSelectCallback(PlateInputClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onNumberCompleted(String s) {}
}
