/*
 * A title bar that inflates layout_tittle_edit_bar and adds it as its only, full-size child. It
 * then forwards each setter to one of three child views: a left image button, a right text button,
 * or the centre edit field. Only the two constructors that take an AttributeSet exist, so the bar
 * is meant to be declared in XML layouts.
 */
package com.rennevel.smarkparking.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.ruilang.smarkparking.R;

public class LEBOTittleEditBar extends RelativeLayout {
    ImageButton leftButton;
    Button rightButton;
    EditText titleEdit;

    @Override
    public void setBackgroundColor(int color) {
        // Colours the inflated root, which initView adds as child 0, instead of this layout
        // itself, so it only works after initView has run.
        getChildAt(0).setBackgroundColor(color);
    }

    public LEBOTittleEditBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LEBOTittleEditBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The layout is inflated without a parent, so the XML root's own layout params are
        // ignored; the addView call below gives it MATCH_PARENT in both directions.
        View rootView = inflater.inflate(R.layout.layout_tittle_edit_bar, null);
        // The three children are looked up once and kept; every setter below assumes these ids
        // exist in the inflated layout.
        leftButton = (ImageButton) rootView.findViewById(R.id.btn_tittle_left);
        rightButton = (Button) rootView.findViewById(R.id.btn_tittle_Right);
        titleEdit = (EditText) rootView.findViewById(R.id.txt_tittle_center);
        addView(rootView, new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setLeftBtnImgResource(int resId) {
        leftButton.setImageResource(resId);
    }

    public void setLeftBtnListener(OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public void setRightBtnImgResource(int resId) {
        Drawable dw_menu = getResources().getDrawable(resId);
        // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        dw_menu.setBounds(0, 0, dw_menu.getMinimumWidth(), dw_menu.getMinimumHeight());
        // The image is placed on the left of the button's text, and the other three sides are
        // cleared.
        rightButton.setCompoundDrawables(dw_menu, null, null, null);
    }

    public void setRightBtnListener(OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    public void setRightText(int resId) {
        rightButton.setText(resId);
    }

    public void setRightText(String text) {
        rightButton.setText(text);
    }

    public void setTittleClickListener(OnClickListener listener) {
        // A click listener on the edit field replaces any previous one.
        titleEdit.setOnClickListener(listener);
    }

    public void setTittleTextChangedListener(TextWatcher listener) {
        // Watchers accumulate: each call adds another one, unlike the click setters, which replace
        // the old listener.
        titleEdit.addTextChangedListener(listener);
    }

}
