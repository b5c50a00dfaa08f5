/*
 * Leaves onKey as the only abstract callback by giving presses, releases, committed text and all
 * four swipes empty bodies, so every such event is silently dropped unless a subclass overrides
 * it.
 */
package com.teldatro.keyboard;

import android.inputmethodservice.KeyboardView;

/**
 * Keyboard callbacks with empty bodies; a subclass implements onKey only.
 */
abstract class KeyActionListener implements KeyboardView.OnKeyboardActionListener {

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
