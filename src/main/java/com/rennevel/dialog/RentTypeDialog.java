/*
 * Shows a full-width dialog at the bottom of the screen with a WheelView of the given strings.
 * RentTypeListener posts each selection as a CodeLabel carrying both the index and the string.
 */
package com.rennevel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.rennevel.smarkparking.components.WheelView;
import com.rennevel.smarkparking.util.DeviceUtils;
import com.ruilang.smarkparking.R;

import java.util.List;

public class RentTypeDialog extends Dialog{

    private List<String> items;

    public RentTypeDialog(Context context, int themeResId,List<String> items) {
        super(context, themeResId);
        this.items=items;
        initView();
    }

    public void initView() {
        setContentView(R.layout.dialog_rent_type_select);
        WheelView wheelView = (WheelView) findViewById(R.id.wheelType);
        // Positions in this list are the indexes that RentTypeListener sends inside each
        // CodeLabel.
        wheelView.setItems(items);
        wheelView.setOnWheelViewListener(new RentTypeListener(this));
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
