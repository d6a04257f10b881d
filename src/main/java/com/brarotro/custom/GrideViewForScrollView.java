/*
 * Lets a GridView inside a scrolling parent measure every row, by replacing the height spec with
 * AT_MOST and a very large size.
 */
package com.brarotro.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 嵌在ScrollView中的GridView，测量出全部行的高度
 */
public class GrideViewForScrollView extends GridView {

    public GrideViewForScrollView(Context context) {
        super(context);
    }

    public GrideViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by two keeps the size inside the 30 bits a MeasureSpec holds; the top two
        // bits carry the mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
