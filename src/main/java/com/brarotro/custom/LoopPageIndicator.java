/*
 * Row of centered dot images for a carousel. initIndicator rebuilds the dots and remembers both
 * drawables, and refreshIndicator then marks one dot as focused, so it needs an earlier
 * initIndicator call to have any effect.
 */
package com.brarotro.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 轮播图的圆点指示器
 */
public class LoopPageIndicator extends LinearLayout {

    private int mNormalRes;
    private int mFocusRes;

    public LoopPageIndicator(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public LoopPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void initIndicator(int selected, int count, int normalRes, int focusRes) {
        mNormalRes = normalRes;
        mFocusRes = focusRes;
        removeAllViews();
        // The margin is 4dp on each side, converted to pixels. At density 3 that is 12px, so
        // neighboring dots sit 24px apart.
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            addView(dot, lp);
        }
        refreshIndicator(selected);
    }

    public void refreshIndicator(int index) {
        // An index outside 0..count-1 leaves every dot normal; with no dots the loop does nothing.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == index ? mFocusRes : mNormalRes);
        }
    }
}
