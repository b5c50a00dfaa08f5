// Stand-in for MaterialDesignLibrary's ProgressBarCircularIndeterminate: a spinning arc.
package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ProgressBarCircularIndeterminate extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float angle;

    public ProgressBarCircularIndeterminate(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The arc colour is fixed here; the library's view takes it from android:background, which
        // this stub ignores.
        paint.setColor(0xFF1E88E5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float s = Math.min(getWidth(), getHeight()), w = s / 10;
        paint.setStrokeWidth(w);
        canvas.drawArc(w, w, s - w, s - w, angle, 270, false, paint);
        angle = (angle + 8) % 360;
        invalidate();
    }
}
