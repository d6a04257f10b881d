/*
 * Wraps another page adapter to present an endless page range; each virtual position is reduced
 * modulo the wrapped adapter's count before the call is delegated.
 */
package com.brarotro.custom;

import android.view.View;
import android.view.ViewGroup;

/**
 * 无限循环适配器：位置对真实页数取模后交给被包装的适配器
 */
public class LoopViewPagerAdapter extends BasePagerAdapter {

    private BasePagerAdapter mAdapter;

    public LoopViewPagerAdapter(BasePagerAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * Package-private; LoopViewPager reads it to pick the start position.
     */
    int getRealCount() {
        return mAdapter.getCount();
    }

    @Override
    public int getCount() {
        // 只有一页时不循环
        return getRealCount() <= 1 ? getRealCount() : Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 5 real pages, virtual position 5003 maps to real page 3.
        return mAdapter.instantiateItem(container, position % getRealCount());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        mAdapter.destroyItem(container, position % getRealCount(), object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return mAdapter.isViewFromObject(view, object);
    }
}
