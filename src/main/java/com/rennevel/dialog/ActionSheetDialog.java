/*
 * Builds a bottom action sheet inside a full-screen dialog: a dimmed mask view, with a vertical
 * column of buttons pinned to the bottom. The constructor hides the soft keyboard, loads an
 * ActionSheetStyle from the theme and creates the mask and the container. setItems then fills the
 * container with one button per item, followed by a cancel button. present shows the dialog and
 * installs the content view. dismissWithAnimation slides the buttons out and fades the mask, and
 * AnimationEndListener calls dismiss when the slide ends; the hidden flag stops either call from
 * running twice in a row.
 */
package com.rennevel.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.rennevel.smarkparking.StyleableAttrs;
import com.ruilang.smarkparking.R;

import java.util.Arrays;
import java.util.List;

public class ActionSheetDialog extends Dialog implements View.OnClickListener {

    private List<String> items;
    /**
     * Starts true so the first present call goes through. It is set back to true as soon as
     * dismissal starts, not when dismiss finally runs.
     */
    private boolean hidden = true;
    /**
     * When false, taps on the mask (id 10) are ignored and the sheet stays open.
     */
    private boolean cancelOnMaskClick;
    /**
     * Read only while buildButtons runs, so setCancelText must be called before setItems for the
     * cancel button to get the new label.
     */
    private String cancelText = "";
    private boolean cancelClicked = true;

    private Context context;
    private View maskView;
    private LinearLayout itemContainer;
    private ActionSheetStyle style;
    private OnItemClickListener itemListener;
    private View contentView;

    public ActionSheetDialog(Context context) {
        super(context, android.R.style.Theme_Light_NoTitleBar);
        this.context = context;

        initViews();
        getWindow().setGravity(Gravity.BOTTOM);
        // The window background is replaced by a fully transparent drawable, so only the mask's
        // own tint darkens the screen behind the sheet.
        Drawable d = new ColorDrawable();
        d.setAlpha(0);
        getWindow().setBackgroundDrawable(d);

    }

    public ActionSheetDialog setOnItemClickListener(OnItemClickListener listener) {
        this.itemListener = listener;
        return this;
    }

    public ActionSheetDialog setCancelText(String text) {
        this.cancelText = text;
        return this;
    }

    public ActionSheetDialog setCancelOnMaskClick(boolean value) {
        this.cancelOnMaskClick = value;
        return this;
    }

    public ActionSheetDialog setItems(String... items) {
        // Null or empty input returns without building anything, so no cancel button is created
        // either. Each accepted call appends a fresh set of item buttons plus another cancel
        // button to the container.
        if (items == null || items.length == 0) return this;
        this.items = Arrays.asList(items);
        buildButtons();
        return this;
    }

    public void initViews() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        if (imm.isActive()) {
            // The cast requires the dialog to be built from an Activity context; any other Context
            // throws ClassCastException here when the input method is active.
            View currentFocus = ((Activity) context).getCurrentFocus();
            if (currentFocus != null)
                imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
        // Order matters: loadStyle must run before anything reads style. createContentView assigns
        // maskView and itemContainer, which the two entrance animations below need.
        style = loadStyle();
        contentView = createContentView();
        // The entrance animations are attached now, before the views are on screen, and play when
        // the views are first drawn after present.
        maskView.startAnimation(createFadeInAnimation());
        itemContainer.startAnimation(createSlideInAnimation());
    }

    public LayoutParams createItemLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void present() {
        if (!hidden) return;
        show();
        // The panel built in the constructor is installed into the window after show, each time
        // present passes the hidden check.
        getWindow().setContentView(contentView);
        hidden = false;
    }

    public void dismissWithAnimation() {
        if (hidden) return;
        // hidden is set before the 300 ms slide ends, so a second call during the animation
        // returns at once.
        startDismissAnimation();
        hidden = true;
    }

    @Override
    public void onClick(View v) {
        // The view id decides the role: 10 is the mask, 100 is the cancel button, and 101 and up
        // are the item buttons.
        if (v.getId() == 10 && !cancelOnMaskClick) {
            // ignore
        } else {
            dismissWithAnimation();
            if (v.getId() != 100 && v.getId() != 10) {
                if (itemListener != null) {
                    // Item buttons carry id 101 + index, so a tap on id 103 reports position 2.
                    // The listener runs after the slide-out has started, while the sheet is still
                    // leaving.
                    int position = v.getId() - 100 - 1;
                    itemListener.onItemClick(position);
                }
                cancelClicked = false;
            }
        }
    }

    /**
     * Picks a background by list size and position. One item gets the single background. Two items
     * get first and last. With four items, position 0 gets first, 1 and 2 get middle, and 3 gets
     * last.
     */
    private Drawable getItemBackground(String[] items, int position) {
        switch (items.length) {
            case 1:
                return style.singleItemBackground;

            case 2:
                if (position == 0) {
                    return style.firstItemBackground;
                } else if (position == 1) {
                    return style.lastItemBackground;
                }
                return null;

            default:
                if (position == 0) {
                    return style.firstItemBackground;
                } else if (position == items.length - 1) {
                    return style.lastItemBackground;
                } else {
                    return style.getMiddleItemBackground();
                }
        }
    }

    /**
     * 从底边渐渐指向到目标位置的过程
     */
    private Animation createSlideInAnimation() {
        // Y starts one full own height below the final place (1.0 relative to self) and moves up
        // to 0 over 300 ms.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(300);
        return animation;
    }

    private Animation createFadeInAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        return animation;
    }

    private Animation createSlideOutAnimation() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(300);
        // Without fillAfter the container would jump back to its resting place when the animation
        // ends. With it, the container stays off-screen until dismiss removes the window.
        animation.setFillAfter(true);
        return animation;
    }

    private Animation createFadeOutAnimation() {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        return animation;
    }

    private View createContentView() {
        // The panel fills the window. The mask is added first, so the button column, added second,
        // is drawn on top of it.
        FrameLayout contentPanel = new FrameLayout(context);
        FrameLayout.LayoutParams cParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        cParams.gravity = Gravity.BOTTOM;
        contentPanel.setLayoutParams(cParams);

        maskView = new View(context);
        maskView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskView.setBackgroundColor(Color.argb(0x88, 0, 0, 0));
        // The mask shares onClick with the buttons; id 10 is how onClick recognises it.
        maskView.setId(10);
        maskView.setOnClickListener(this);

        itemContainer = new LinearLayout(context);
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.BOTTOM;
        itemContainer.setLayoutParams(param);
        itemContainer.setOrientation(LinearLayout.VERTICAL);

        contentPanel.addView(maskView);
        contentPanel.addView(itemContainer);

        return contentPanel;
    }

    private void buildButtons() {
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                Button btn = new Button(context);
                btn.setId(100 + 1 + i);
                btn.setOnClickListener(this);
                // The background depends on this button's position among all items, as chosen by
                // getItemBackground.
                btn.setBackgroundDrawable(getItemBackground((String[]) items.toArray(new String[items.size()]), i));
                btn.setText(items.get(i));
                btn.setTextColor(style.itemTextColor);
                // style.textSize is already in pixels, so the unit is COMPLEX_UNIT_PX rather than
                // sp.
                btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.textSize);

                // The first item sits flush at the top; each later item is pushed down by
                // itemMargin.
                if (i > 0) {
                    LayoutParams params = createItemLayoutParams();
                    params.topMargin = style.itemMargin;
                    itemContainer.addView(btn, params);
                } else {
                    itemContainer.addView(btn);
                }
            }
        }

        // The cancel button is always added after every item, separated from them by cancelMargin,
        // and draws its text in fake bold.
        Button cancelBtn = new Button(context);
        cancelBtn.getPaint().setFakeBoldText(true);
        cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.textSize);
        cancelBtn.setId(100);
        cancelBtn.setBackgroundDrawable(style.cancelBackground);
        cancelBtn.setText(cancelText);
        cancelBtn.setTextColor(style.cancelTextColor);
        cancelBtn.setOnClickListener(this);
        LayoutParams params = createItemLayoutParams();
        params.topMargin = style.cancelMargin;
        itemContainer.addView(cancelBtn, params);

        itemContainer.setBackgroundDrawable(style.contentBackground);
        itemContainer.setPadding(style.padding, style.padding, style.padding, style.padding);
    }

    private void startDismissAnimation() {
        Animation slideOutAnim = createSlideOutAnimation();
        // When the slide-out ends, the listener dismisses the dialog. The fade-out has the same
        // 300 ms length, so both finish together.
        slideOutAnim.setAnimationListener(new AnimationEndListener(this));
        itemContainer.startAnimation(slideOutAnim);
        maskView.startAnimation(createFadeOutAnimation());
    }

    private ActionSheetStyle loadStyle() {
        ActionSheetStyle style = new ActionSheetStyle(this, context);
        int[] attrs = StyleableAttrs.ActionSheet;
        // Indices 0 to 11 below follow the order of StyleableAttrs.ActionSheet, resolved through
        // the theme's actionSheetStyle attribute.
        TypedArray array = context.getTheme().obtainStyledAttributes(null, attrs, R.attr.actionSheetStyle, 0);
        // A drawable replaces the default only when the theme supplies one. Colours and sizes fall
        // back to the values the ActionSheetStyle constructor set.
        Drawable v = array.getDrawable(0);
        if (v != null) style.contentBackground = v;
        if ((v = array.getDrawable(1)) != null) style.cancelBackground = v;
        if ((v = array.getDrawable(2)) != null) style.firstItemBackground = v;
        if ((v = array.getDrawable(3)) != null) style.middleItemBackground = v;
        if ((v = array.getDrawable(4)) != null) style.lastItemBackground = v;
        if ((v = array.getDrawable(5)) != null) style.singleItemBackground = v;
        style.cancelTextColor = array.getColor(6, style.cancelTextColor);
        style.itemTextColor = array.getColor(7, style.itemTextColor);
        // getDimension returns a float that the cast truncates, so 20.7 px becomes 20.
        style.padding = (int) array.getDimension(8, style.padding);
        style.itemMargin = (int) array.getDimension(9, style.itemMargin);
        style.cancelMargin = (int) array.getDimension(10, style.cancelMargin);
        style.textSize = array.getDimensionPixelSize(11, (int) style.textSize);
        // Recycled after the last read; the array must not be touched afterwards.
        array.recycle();
        return style;
    }
}
