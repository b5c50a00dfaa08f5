/*
 * A title bar with a centre title, a left and a right icon button and a left and a right text
 * button, all inflated from one layout. Every button starts INVISIBLE, keeping its space but
 * showing nothing, and shows only once a setter supplies its icon or text. The listener setters
 * leave visibility alone, so a listener is reachable only after the matching icon or text has been
 * set. setBackgroundColor paints the inflated content rather than this container.
 */
package com.rennevel.smarkparking.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gc.materialdesign.views.ButtonIconSquare;
import com.ruilang.smarkparking.R;

/**
 * @ClassName: 标题栏
 */
public class LEBOTittleBar extends RelativeLayout {

    ButtonIconSquare leftButton;//左侧按钮
    ButtonIconSquare rightButton;//右侧按钮(图标)
    ButtonIconSquare rightTextButton;//右侧按钮(文本)
    ButtonIconSquare leftTextButton;//左侧按钮(文本)
    TextView tittleText;//中间文字
    ImageView divider;


    public LEBOTittleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public LEBOTittleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LEBOTittleBar(Context context) {
        super(context);
        initView();
    }


    public void initView() {
        View viewTittle = LayoutInflater.from(getContext()).inflate(R.layout.layout_tittle_bar,
                null);
        leftButton = (ButtonIconSquare) viewTittle.findViewById(R.id.btn_tittle_left);
        // INVISIBLE, not GONE, so the hidden buttons still take up space and the title stays where
        // the layout puts it.
        leftButton.setVisibility(View.INVISIBLE);
        rightButton = (ButtonIconSquare) viewTittle.findViewById(R.id.btn_tittle_Right);
        rightButton.setVisibility(View.INVISIBLE);
        rightTextButton = (ButtonIconSquare) viewTittle.findViewById(R.id.btn_tittle_text);
        rightTextButton.setVisibility(View.INVISIBLE);
        tittleText = (TextView) viewTittle.findViewById(R.id.txt_tittle_center);
        leftTextButton = (ButtonIconSquare) viewTittle.findViewById(R.id.btn_tittle_text_l);
        leftTextButton.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(viewTittle, lp);
        divider = (ImageView) viewTittle.findViewById(R.id.bvl);

    }

    /**
     * Hiding uses INVISIBLE, so the divider keeps its space.
     */
    public void setDividerVisible(boolean visible){
        if (true == visible){
            divider.setVisibility(VISIBLE);
        }else{
            divider.setVisibility(INVISIBLE);
        }
    }
    /**
     * Gives callers direct access to the right icon button.
     */
    public ButtonIconSquare getID(){
        return  rightButton;
    }

    @Override
    public void setBackgroundColor(int color) {
        // Child 0 is the layout added in initView, this container's only child.
        getChildAt(0).setBackgroundColor(color);
    }

    public void setLeftBtnImgResource(int resId) {
        // Making the button visible here is what shows it after initView hid it.
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setDrawableIcon(getResources().getDrawable(resId));
    }

    public void setLeftBtnListener(OnClickListener listener) {
        leftButton.setOnClickListener(listener);

    }
    //left 文本
    public void setLeftText(int resId) {
        leftTextButton.setVisibility(View.VISIBLE);
        leftTextButton.setText(getResources().getString(resId));
    }

    //left 文本
    public void setLeftText(String text) {
        // A null text hides the button with GONE, which frees its space. An empty string is not
        // caught here, so "" shows a visible, empty button.
        if (null==text){
            leftTextButton.setVisibility(View.GONE);
        }else{
            leftTextButton.setVisibility(View.VISIBLE);
            leftTextButton.setText(text);
        }
    }

    //left文本
    public void setLeftTextColor(int color) {
        // color is a colour resource id, and it is set as the button's background.
        leftTextButton.setBackgroundColor(getResources().getColor(color));
    }

    public void setLeftTextListener(OnClickListener listener) {
        leftTextButton.setClickable(true);
        leftTextButton.setOnClickListener(listener);

    }


    //***********************right******************************

    public void setRightBtnImgResource(int resId) {
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setDrawableIcon(getResources().getDrawable(resId));
    }

    public void setRightBtnListener(OnClickListener listener) {
        // This does not make the button visible; without setRightBtnImgResource it stays INVISIBLE
        // and cannot be tapped.
        rightButton.setOnClickListener(listener);

    }
    //文本
    public void setRightText(int resId) {
        // The resource overload always shows the button, even if the string is empty.
        rightTextButton.setVisibility(View.VISIBLE);
        rightTextButton.setText(getResources().getString(resId));
    }

    //文本
    public void setRightText(String text) {
        // On the right, null and "" are handled alike: the button becomes GONE, and the text is
        // still set so that no old label remains.
        if (null == text || text.length() == 0){
            rightTextButton.setVisibility(View.GONE);
            rightTextButton.setText(text);
        }else{
            rightTextButton.setVisibility(View.VISIBLE);
            rightTextButton.setText(text);
        }
    }

    //文本
    public void setRightTextColor(int color) {
        rightTextButton.setBackgroundColor(getResources().getColor(color));
    }

    public void setRightTextListener(OnClickListener listener) {
        // Marked clickable before the listener is attached, as with the left text button.
        rightTextButton.setClickable(true);
        rightTextButton.setOnClickListener(listener);

    }

    public void setTittle(int resId) {
        tittleText.setText(resId);
    }

    public void setTittle(String tittle) {
        tittleText.setText(tittle);
    }

    public void setTittleClickListener(OnClickListener listener) {
        tittleText.setClickable(true);
        tittleText.setOnClickListener(listener);

    }
}
