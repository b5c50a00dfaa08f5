package com.rennevel.smarkparking.activities;

import com.b.a.a_2;
import com.b.a.b;

class MenuCloseAnimListener implements b {
	final StepSwitchAnimator owner;
	
	MenuCloseAnimListener(StepSwitchAnimator owner) {
		this.owner = owner;
	}

	@Override
	public void a(a_2 _animator) {
		owner.callback.refreshData();
	}

	@Override
	public void b(a_2 _animator) {
	}

	@Override
	public void c(a_2 _animator) {
	}

	@Override
	public void d(a_2 _animator) {
	}

}
