/*
 * Frame listener for integer count-ups. It writes the animated integer as plain text and, on the
 * final frame, marks the view idle and notifies the end listener.
 */
package com.rennevel.smarkparking.components.textviews;

import android.animation.ValueAnimator;

class RiseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RiseNumberTextView textView;

    RiseUpdateListener(RiseNumberTextView textView) {
        this.textView = textView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // No formatting is applied, so 1234 shows as "1234" with no grouping.
        textView.setText(animation.getAnimatedValue().toString());
        if (animation.getAnimatedFraction() >= 1f) {
            textView.state = 0;
            if (textView.endListener != null) {
                textView.endListener.onEnd();
            }
        }
    }

}
