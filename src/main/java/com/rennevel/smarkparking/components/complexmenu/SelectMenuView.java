/*
 * A two-tab drop-down filter bar in which each tab opens a popup holding its own list, and a
 * picked item becomes that tab's label. Views are looked up in onFinishInflate, so the data
 * setters and getters work only after inflation. Tab clicks reach showSubjectMenu or showSortMenu,
 * which swap the list into popupMain and call toggleTab, while picks and overlay clicks call
 * hidePopup. The animators and listener classes share popupHeight, popupMain and contentContainer.
 * Emptying contentContainer at the end of a collapse is what makes the popup count as hidden
 * again.
 */
package com.rennevel.smarkparking.components.complexmenu;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennevel.smarkparking.components.complexmenu.holder.ListMenuHolder;
import com.ruilang.smarkparking.R;

import java.util.List;

public class SelectMenuView extends LinearLayout {

    public SelectMenuView(Context context) {
        super(context);
        this.context = context;
        selfView = this;
        init();
    }

    public SelectMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        selfView = this;
        init();
    }

    /**
     * Both list holders are built up front with their pick listeners. Their views are attached to
     * popupMain only when a tab opens.
     */
    private void init() {
        subjectMenu = new ListMenuHolder(context);
        subjectMenu.setPickListener(new FirstListSelectListener(this));

        sortMenu = new ListMenuHolder(context);
        sortMenu.setPickListener(new SecondListSelectListener(this));
    }


    /**
     * Shows the first entry as the tab label and hands the whole list to the first menu. A null or
     * empty list only sets the placeholder label and does not touch the menu's items.
     */
    public void setList1Data(List<String> data) {
        if(data == null || data.size() == 0){
            subjectText.setText("暂无");
            return;
        }
        String text = data.get(0);
        subjectText.setText(text);
        subjectMenu.setItems(data);
    }

    /**
     * Works like setList1Data, but for the second tab and sortMenu.
     */
    public void setList2Data(List<String> data) {
        if(data == null || data.size() == 0){
            sortText.setText("暂无");
            return;
        }
        String text = data.get(0);
        sortText.setText(text);
        sortMenu.setItems(data);
    }

    /**
     * Tab ids are 1 for the first tab, 2 for the second tab, and -1 while no tab has been opened.
     */
    private int currentTab = -1;
    private int previousTab = -1;

    /**
     * Clicking the open tab closes the popup, and any other click greys the old tab and opens the
     * popup. For example, with tab 1 open, clicking tab 2 greys tab 1, showPopup does nothing, and
     * currentTab becomes 2. currentTab stays set after a close, so clicking the same tab again
     * reopens it once popupView is detached.
     */
    private void toggleTab(int tab) {
        Log.d("zy", "mPopupWindowView is show = " + popupView.isShown());
        if (tab == currentTab && popupView.isShown()) {
            hidePopup();
        } else {
            if (currentTab != -1) {
                resetTabColor(currentTab);
            }
            showPopup();
            setTabExtend(tab);
            previousTab = currentTab;
            currentTab = tab;
        }
    }

    /**
     * The content is swapped before toggleTab, so switching tabs while the popup is open changes
     * the list without replaying the expand animation.
     */
    final void showSubjectMenu() {
        popupMain.removeAllViews();
        popupMain.addView(subjectMenu.getView(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        toggleTab(1);
    }

    /**
     * Greys one tab and points its arrow down. Ids other than 1 and 2 are ignored.
     */
    private void resetTabColor(int tab) {
        if (tab == 1) {
            subjectText.setTextColor(getResources().getColor(R.color.text_gray));
            subjectArrow.setImageResource(R.mipmap.ic_down);
        } else if (tab == 2) {
            sortText.setTextColor(getResources().getColor(R.color.text_gray));
            sortArrow.setImageResource(R.mipmap.ic_down);
        }
    }

    final void showSortMenu() {
        popupMain.removeAllViews();
        popupMain.addView(sortMenu.getView(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        toggleTab(2);
    }


    /**
     * Attaches and animates only when popupView is not on screen. contentContainer is emptied
     * first so that popupView is not already its child when it is added.
     */
    private void showPopup() {
        if (!popupView.isShown()) {
            contentContainer.removeAllViews();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            contentContainer.addView(popupView, params);
            // ExpandUpdateListener turns each value of this 250 ms animation from 0 to 1 into
            // overlay alpha and popup height.
            ObjectAnimator animator = ObjectAnimator.ofFloat(popupMain, "custom", 0.0f, 1.0f).setDuration(250);
            animator.addUpdateListener(new ExpandUpdateListener(this));
            animator.start();
        }
    }

    /**
     * Runs even when the popup is already closed. The 250 ms animation goes from 1 to 0, and
     * CollapseEndListener then removes popupView from contentContainer.
     */
    final void hidePopup() {
        resetAllTabs();
        ObjectAnimator animator = ObjectAnimator.ofFloat(popupMain, "custom", 1.0f, 0.0f).setDuration(250);
        animator.addUpdateListener(new CollapseUpdateListener(this));
        animator.addListener(new CollapseEndListener(this));
        animator.start();
    }

    /**
     * Greys both tabs, because closing the popup leaves no tab open.
     */
    private void resetAllTabs() {
        subjectText.setTextColor(getResources().getColor(R.color.text_gray));
        subjectArrow.setImageResource(R.mipmap.ic_down);
        sortText.setTextColor(getResources().getColor(R.color.text_gray));
        sortArrow.setImageResource(R.mipmap.ic_down);
    }

    /**
     * Marks the opened tab with the highlight colour and an upward blue arrow.
     */
    private void setTabExtend(int tab) {
        if (tab == 1) {
            subjectText.setTextColor(0xff00a5ec);
            subjectArrow.setImageResource(R.mipmap.ic_up_blue);
        } else if (tab == 2) {
            sortText.setTextColor(0xff00a5ec);
            sortArrow.setImageResource(R.mipmap.ic_up_blue);
        }
    }

    /**
     * Returns the first tab's label: the last picked or first loaded value, or the placeholder
     * text if no data was set.
     */
    public String getSelectedPklot(){
        return subjectText.getText().toString();
    }

    /**
     * Returns the second tab's label, with the same rules as getSelectedPklot.
     */
    public String getSelectedVno(){
        return sortText.getText().toString();
    }

    public void setOnMenuSelectDataChangedListener(OnMenuSelectDataChangedListener l) {
        this.menuListener = l;
    }

    /**
     * Package-visible so that the click and pick listener classes can call it. It may be null, and
     * they check it before use.
     */
    OnMenuSelectDataChangedListener menuListener;
    private ListMenuHolder subjectMenu;

    private ListMenuHolder sortMenu;
    private View selfView;
    private Context context;
    private View popupView;
    RelativeLayout popupMain;
    /**
     * The natural height of popupMain, measured once in onFinishInflate. Both animations scale it
     * between 0 and full.
     */
    int popupHeight;
    View subjectLayout;
    TextView subjectText;
    private ImageView subjectArrow;
    View sortLayout;
    TextView sortText;
    private ImageView sortArrow;
    /**
     * Holds popupView while the popup is open. Whether popupView is shown here decides whether
     * toggleTab opens or closes.
     */
    RelativeLayout contentContainer;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Inflates the tab bar into this view, which every findViewById below depends on.
        inflate(context, R.layout.layout_search_menu, this);

        // 找到对应的控件
        subjectText = (TextView) findViewById(R.id.subject);
        subjectArrow = (ImageView) findViewById(R.id.img_sub);
        sortText = (TextView) findViewById(R.id.comprehensive_sorting);
        sortArrow = (ImageView) findViewById(R.id.img_cs);
        contentContainer = (RelativeLayout) findViewById(R.id.rl_content);

        // Inflated without a parent so that it can be attached to and removed from
        // contentContainer on each open and close.
        popupView = inflate(context, R.layout.layout_search_menu_content, null);
        // 实例化对象 这样就可以操作内部的控件了
        popupMain = (RelativeLayout) popupView.findViewById(R.id.rl_main);
        // Unspecified specs measure popupMain at its natural size before it is on screen, giving
        // the full height that the animations target.
        int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        popupMain.measure(widthSpec, heightSpec);
        popupHeight = popupMain.getMeasuredHeight();

        subjectLayout = findViewById(R.id.ll_subject);
        sortLayout = findViewById(R.id.ll_sort);
        subjectLayout.setOnClickListener(new SubjectClickListener(this));
        sortLayout.setOnClickListener(new SortClickListener(this));
        contentContainer.setOnClickListener(new OverlayClickListener(this));

        // The placeholder label stays until setList1Data or setList2Data supplies a list.
        subjectText.setText("暂无");
        sortText.setText("暂无");

    }

}
