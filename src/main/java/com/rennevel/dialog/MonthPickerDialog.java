/*
 * Shows a full-width dialog at the bottom of the screen with a single NumberPicker for a count
 * from 1 to 60. Each change is posted through MonthChangeListener as an IntEvent.
 */
package com.rennevel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;

import com.rennevel.smarkparking.util.DeviceUtils;
import com.ruilang.smarkparking.R;

public class MonthPickerDialog extends Dialog {

    public MonthPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.initView();
    }

    public void initView(){
        setContentView(R.layout.dialog_picker_months);
        NumberPicker numberPicker=(NumberPicker)findViewById(R.id.numMonths);
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // The range is 1 to 60 inclusive, starting at 1. The listener is attached afterwards, so
        // this starting value posts no event.
        numberPicker.setMaxValue(60);
        numberPicker.setMinValue(1);
        numberPicker.setValue(1);

        numberPicker.setOnValueChangedListener(new MonthChangeListener(this,numberPicker));
        setupWindow();
    }

    public void setupWindow(){
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        // Width is the full screen width from DeviceUtils; the window is anchored at the bottom
        // and animated with dialogWindowAnim.
        lp.width = DeviceUtils.getScreenWidth(getContext());
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.dialogWindowAnim);
    }
}
