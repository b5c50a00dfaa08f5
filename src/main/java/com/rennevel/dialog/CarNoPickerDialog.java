/*
 * Shows a full-width dialog at the bottom of the screen with two NumberPickers: one picks between
 * two list types, the other scrolls through the entries of the chosen list. The lists live in
 * carNoLists and the chosen type in selectedTypeIndex. Both are package-private so that
 * CarNoTypeChangeListener and CarNoNumberChangeListener can read and change them. Both listeners
 * post the chosen entry as a StringEvent.
 */
package com.rennevel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;

import com.rennevel.smarkparking.components.NumberPickCarNo;
import com.rennevel.smarkparking.util.DeviceUtils;
import com.ruilang.smarkparking.R;

import java.util.ArrayList;
import java.util.List;

public class CarNoPickerDialog extends Dialog {

    int selectedTypeIndex = 0;
    private String[] firstList;
    List<String[]> carNoLists = new ArrayList<String[]>();
    private Context context;

    private String[] secondList;
    private String[] typeLabels = new String[]{"来访车牌", "历史车牌"};

    public CarNoPickerDialog(Context context, int themeResId, String[] list1, String[] list2) {
        super(context, themeResId);
        this.context = context;
        // Index 0 of carNoLists gets list2 and index 1 gets list1, so the entry picker first shows
        // list2 under the first type label.
        firstList = list2;
        secondList = list1;
        initViews();
    }

    public void initViews() {
        setContentView(R.layout.dialog_payother_select);
        NumberPicker numType = (NumberPickCarNo) findViewById(R.id.numType);
        NumberPicker numCarNo = (NumberPickCarNo) findViewById(R.id.numVisitNo);

        carNoLists = new ArrayList<String[]>();
        carNoLists.add(firstList);
        carNoLists.add(secondList);

        numType.setDisplayedValues(typeLabels);
        numType.setMinValue(0);
        numType.setMaxValue(typeLabels.length - 1);
        // Blocking descendant focus keeps each picker's inner text field from taking focus, so
        // touches scroll the values instead of starting text input.
        numType.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        numCarNo.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Displayed values are set while max is still 0, before the max is raised, so the array
        // has an entry for every value in 0..max.
        numCarNo.setDisplayedValues(carNoLists.get(0));
        numCarNo.setMinValue(0);
        numCarNo.setMaxValue(carNoLists.get(0).length - 1);

        // With more than three entries, the picker starts on index 1 instead of 0.
        if (carNoLists.get(0).length > 3) {
            numCarNo.setValue(1);
        }

        numType.setOnValueChangedListener(new CarNoTypeChangeListener(this, numCarNo));
        numCarNo.setOnValueChangedListener(new CarNoNumberChangeListener(this));
        setupWindow();
    }

    public void setupWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);

        // Width is the full screen width from DeviceUtils, and the window slides in and out with
        // the dialogWindowAnim style.
        lp.width = DeviceUtils.getScreenWidth(getContext());
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.dialogWindowAnim);
    }
}
