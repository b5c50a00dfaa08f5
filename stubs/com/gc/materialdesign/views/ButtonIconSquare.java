// Stand-in for MaterialDesignLibrary's ButtonIconSquare (app variant): a rippling button with an icon and a text.
package com.gc.materialdesign.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

public class ButtonIconSquare extends LayoutRipple {
    private final ImageView icon;
    private final TextView text;

    public ButtonIconSquare(Context context, AttributeSet attrs) {
        super(context, attrs);
        icon = new ImageView(context);
        text = new TextView(context);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.textColor, android.R.attr.text});
        text.setTextColor(a.getColor(0, 0xFF333333));
        text.setText(a.getText(1));
        a.recycle();
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(icon, params);
        addView(text, new LayoutParams(params));
    }

    public void setDrawableIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    public void setText(String s) {
        text.setText(s);
    }

    public CharSequence getText() {
        return text.getText();
    }

    public void setRippleColor2(int color) {
        rippleColor = color;
    }
}
