package com.teldatro.keyboard;

/**
 * Called only when submitNumber finds seven characters across the cells.
 */
public interface NumberCompleteListener {
    /**
     * Provide the car plate number entered by user.
     */
    void onNumberCompleted(String number);
}
