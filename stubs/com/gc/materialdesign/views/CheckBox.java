// Stand-in for MaterialDesignLibrary's CheckBox: a drawn box that toggles on click and tells its listener.
package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CheckBox extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private OnCheckListener listener;

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setChecked(boolean check) {
        if (checked == check) return;
        checked = check;
        invalidate();
        if (listener != null) listener.onCheck(this, check);
    }

    public boolean isCheck() {
        return checked;
    }

    public void setOncheckListener(OnCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        setChecked(!checked);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float s = Math.min(getWidth(), getHeight()), w = s / 10;
        paint.setStrokeWidth(w);
        // The box is always this blue here; the library colours it from android:background, which
        // this stub ignores.
        paint.setColor(0xFF1E88E5);
        paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawRect(w, w, s - w, s - w, paint);
        if (!checked) return;
        paint.setColor(0xFFFFFFFF);
        canvas.drawLine(s * .25f, s * .5f, s * .45f, s * .7f, paint);
        canvas.drawLine(s * .45f, s * .7f, s * .78f, s * .3f, paint);
    }

    public interface OnCheckListener {
        void onCheck(CheckBox checkBox, boolean check);
    }
}
