/*
 * Holds the colours, drawables and pixel sizes that ActionSheetDialog uses to draw its sheet. The
 * constructor fills in fixed defaults, which the dialog's loadStyle then overrides from the theme.
 * buildButtons reads the result through the package-private fields.
 */
package com.rennevel.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;

import com.rennevel.smarkparking.StyleableAttrs;
import com.ruilang.smarkparking.R;

class ActionSheetStyle {

    Drawable contentBackground;
    Drawable cancelBackground;
    Drawable firstItemBackground;
    Drawable middleItemBackground;
    Drawable lastItemBackground;
    Drawable singleItemBackground;
    int itemTextColor;
    int cancelTextColor;
    int padding;
    int itemMargin;
    int cancelMargin;
    float textSize;
    final ActionSheetDialog dialog;
    private Context context;

    public ActionSheetStyle(ActionSheetDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
        contentBackground = new ColorDrawable(Color.TRANSPARENT);
        cancelBackground = new ColorDrawable(Color.BLACK);

        // All four item backgrounds start out as one shared gray drawable instance.
        middleItemBackground = new ColorDrawable(Color.GRAY);
        lastItemBackground = middleItemBackground;
        firstItemBackground = middleItemBackground;
        singleItemBackground = middleItemBackground;
        cancelTextColor = Color.WHITE;
        this.itemTextColor = Color.BLACK;
        // Sizes are converted to pixels once, here, using the display density at construction
        // time.
        this.padding = dpToPx(20);
        this.itemMargin = dpToPx(2);
        this.cancelMargin = dpToPx(10);
        this.textSize = dpToPx(16);
    }


    private int dpToPx(int dp) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP. At density 2.0, dpToPx(20) gives 40, and the cast
        // drops any fraction.
        return (int) TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics());
    }

    public Drawable getMiddleItemBackground() {
        // When the stored middle background is a StateListDrawable, each call fetches it again
        // from theme index 3 and stores that result, instead of returning the earlier instance.
        if ((this.middleItemBackground instanceof StateListDrawable)) {
            int[] attrs = StyleableAttrs.ActionSheet;
            TypedArray array = context.getTheme().obtainStyledAttributes(null, attrs, R.attr.actionSheetStyle, 0);
            this.middleItemBackground = array.getDrawable(3);
            array.recycle();
        }
        return this.middleItemBackground;
    }
}
