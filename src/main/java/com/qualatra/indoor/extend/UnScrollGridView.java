/*
 * A grid view that reports the height of all its rows rather than a bounded height, by replacing
 * the height spec before measuring.
 */
package com.qualatra.indoor.extend;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class UnScrollGridView extends GridView {
    public UnScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
        // let the grid take its full height instead of scrolling
        heightMeasureSpec=MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);  
        // Integer.MAX_VALUE >> 2 fits the spec's 30-bit size field.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);  
    }  
}
