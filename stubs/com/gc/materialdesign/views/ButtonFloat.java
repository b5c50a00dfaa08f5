// Stand-in for MaterialDesignLibrary's ButtonFloat: a round rippling button.
package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;

/**
 * No icon is drawn, unlike the library's, which shows iconDrawable.
 */
public class ButtonFloat extends LayoutRipple {
    public ButtonFloat(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            ShapeDrawable oval = new ShapeDrawable(new OvalShape());
            oval.getPaint().setColor(0xFF1E88E5);
            setBackground(oval);
        }
    }

    public void setRippleColor(int color) {
        rippleColor = color;
    }
}
