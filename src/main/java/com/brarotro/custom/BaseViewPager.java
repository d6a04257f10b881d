/*
 * Adds no behavior to ViewPager; both constructors pass straight through, so the view can be
 * created in code or inflated from layout XML.
 */
package com.brarotro.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 自定义ViewPager的基类，监听器沿用ViewPager.OnPageChangeListener
 */
public class BaseViewPager extends ViewPager {

    public BaseViewPager(Context context) {
        super(context);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
