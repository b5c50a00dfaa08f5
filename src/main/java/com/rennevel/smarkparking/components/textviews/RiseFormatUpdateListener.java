/*
 * Frame listener for float count-ups. On each frame it formats the animated value to two decimals,
 * with or without thousands grouping, and writes it to the text view. On the last frame it marks
 * the view idle and fires its end listener.
 */
package com.rennevel.smarkparking.components.textviews;

import android.animation.ValueAnimator;

class RiseFormatUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RiseNumberTextView textView;

    RiseFormatUpdateListener(RiseNumberTextView textView) {
        this.textView = textView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (textView.useThousands) {
            // Example: an animated value of 1234.567 shows as "1,234.56" here and as "1234.56" in
            // the branch without grouping.
            textView.setText("" + NumberFormats.getFormat(",##0.00").format(Double.parseDouble(animation.getAnimatedValue().toString())));

            // When the animated value's string matches the target's, the text is rewritten from
            // targetValue itself.
            if (animation.getAnimatedValue().toString().equalsIgnoreCase("" + textView.targetValue)) {
                textView.setText(NumberFormats.getFormat(",##0.00").format(Double.parseDouble("" + textView.targetValue)));
            }
        } else {
            textView.setText("" + NumberFormats.getFormat("##0.00").format(Double.parseDouble(animation.getAnimatedValue().toString())));

            if (animation.getAnimatedValue().toString().equalsIgnoreCase("" + textView.targetValue)) {
                textView.setText(NumberFormats.getFormat("##0.00").format(Double.parseDouble("" + textView.targetValue)));
            }
        }

        // Resetting state lets start() run again; it happens before onEnd, so an end listener may
        // restart the animation.
        if (animation.getAnimatedFraction() >= 1f) {
            textView.state = 0;
            if (textView.endListener != null) {
                textView.endListener.onEnd();
            }
        }
    }
}
