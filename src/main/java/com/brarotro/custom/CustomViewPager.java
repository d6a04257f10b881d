/*
 * Sizes the pager's height to the page in view, for use inside a vertically scrolling parent.
 * Measuring runs twice: once normally, then again with an exact height taken from the chosen page.
 * The page listener asks for a new layout on selection and when a swipe settles, so the height
 * follows the visible page.
 */
package com.brarotro.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 高度随当前页变化的ViewPager（放在ScrollView中）
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
        init();
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Re-measures on selection and again once scrolling stops, because child positions only
        // match the new page after the scroll settles.
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_IDLE) {
                    requestLayout();
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This first pass gives each child the measured width that is reused below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 当前页是左边与滚动位置最接近的子View（未布局时为第一个）
        View current = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).isDecor) {
                continue;
            }
            // Strict less-than keeps the earlier child on ties. With scrollX 2160 and pages at
            // left 1080, 2160 and 3240, the distances are 1080, 0 and 1080, so the middle page
            // wins.
            if (current == null || distance(child) < distance(current)) {
                current = child;
            }
        }
        if (current != null) {
            current.measure(MeasureSpec.makeMeasureSpec(current.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = current.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    private int distance(View child) {
        return Math.abs(child.getLeft() - getPaddingLeft() - getScrollX());
    }
}
