/*
 * Pager adapter base that treats each page's View as its own key. Subclasses must return the added
 * View from instantiateItem, because destroyItem casts the object back to a View and removes it.
 */
package com.brarotro.custom;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 以页面View本身为key的PagerAdapter基类
 */
public abstract class BasePagerAdapter extends PagerAdapter {

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
