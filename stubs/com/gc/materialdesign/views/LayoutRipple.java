// Stand-in for MaterialDesignLibrary's LayoutRipple: a RelativeLayout that spreads a ripple from the touch point.
package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class LayoutRipple extends RelativeLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    int rippleColor = 0xFF000000;
    private float rippleSpeed = 10f;
    private float x = -1, y, radius;

    /**
     * Unlike the library, no attributes are read here, so rippleColor and rippleSpeed set in
     * layout XML have no effect.
     */
    public LayoutRipple(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getRippleSpeed() {
        return rippleSpeed;
    }

    public void setRippleSpeed(float rippleSpeed) {
        this.rippleSpeed = rippleSpeed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && isEnabled()) {
            x = event.getX();
            y = event.getY();
            radius = 0;
            invalidate();
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (x < 0) return;
        paint.setColor(rippleColor);
        paint.setAlpha(80);
        canvas.drawCircle(x, y, radius, paint);
        radius += rippleSpeed;
        if (radius > Math.hypot(getWidth(), getHeight())) x = -1;
        invalidate();
    }
}
