// Stand-in for the XListView library: a ListView with a pull-to-refresh header and a load-more footer.
package org.com.cctest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView implements View.OnClickListener {
    private final LinearLayout header, footer;
    private final TextView headerHint, footerHint;
    private final int refreshHeight;
    private PullToRefreshListener listener;
    private boolean refreshEnabled = true, loadEnabled = true, refreshing, loading;
    private float lastY, downY;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The refresh threshold is fixed at 60 dp in this stub, where XListView takes its header
        // content's measured height after layout.
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        header = new LinearLayout(context);
        headerHint = hint(header, 0);
        addHeaderView(header, null, false);
        footer = new LinearLayout(context);
        footerHint = hint(footer, refreshHeight);
        footerHint.setText("查看更多");
        footerHint.setOnClickListener(this);
        addFooterView(footer, null, false);
    }

    private TextView hint(LinearLayout box, int height) {
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        box.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return text;
    }

    public void setXListViewListener(PullToRefreshListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshEnabled = enable;
        if (!enable) setHeaderHeight(0);
    }

    public void setPullLoadEnable(boolean enable) {
        loadEnabled = enable;
        footerHint.setVisibility(enable ? VISIBLE : GONE);
    }

    public void stopRefresh() {
        refreshing = false;
        // The header drops to zero height at once in this stub, unlike XListView, which animates
        // it back with a Scroller.
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        footerHint.setText("查看更多");
    }

    /** Colours the header and footer with a colour resource. */
    public void setbackground(int colorRes) {
        int color = getResources().getColor(colorRes);
        header.setBackgroundColor(color);
        footer.setBackgroundColor(color);
    }

    @Override
    public void onClick(View v) {
        if (loadEnabled && !loading) {
            loading = true;
            footerHint.setText("正在加载...");
            if (listener != null) listener.onLoadMore();
        }
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerHint.getLayoutParams();
        params.height = Math.max(0, height);
        headerHint.setLayoutParams(params);
        headerHint.setText(refreshing ? "正在刷新..." : height > refreshHeight ? "松开刷新数据" : "下拉刷新");
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int height = headerHint.getLayoutParams().height;
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            lastY = downY = ev.getRawY();
            break;
        case MotionEvent.ACTION_MOVE:
            float dy = ev.getRawY() - lastY;
            lastY = ev.getRawY();
            if (refreshEnabled && !refreshing && getFirstVisiblePosition() == 0 && (height > 0 || dy > 0)) {
                setHeaderHeight(height + (int) (dy / 2));
                setSelection(0);
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (refreshEnabled && !refreshing && height > refreshHeight) {
                refreshing = true;
                setHeaderHeight(refreshHeight);
                if (listener != null) listener.onRefresh();
            } else if (!refreshing) {
                setHeaderHeight(0);
            }
            // Load-more starts here on an upward swipe that ends at the last row, while XListView
            // starts it when the footer is pulled up past a set distance.
            if (ev.getRawY() < downY && getLastVisiblePosition() == getCount() - 1) onClick(footerHint);
            break;
        }
        return super.onTouchEvent(ev);
    }
}
