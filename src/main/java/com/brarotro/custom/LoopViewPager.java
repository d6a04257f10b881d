/*
 * Pager that shows pages in an endless loop and can flip forward on a timer. setInfiniteAdapter
 * starts the position far from zero, and startScroll and cancelScroll control a self-reposting
 * task on the main thread.
 */
package com.brarotro.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

/**
 * 无限循环、定时自动翻页的ViewPager
 */
public class LoopViewPager extends BaseViewPager {

    // 自动翻页间隔
    private static final int INTERVAL = 3000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Each run advances one page and queues itself again, so it repeats every INTERVAL ms until
     * removed.
     */
    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            setCurrentItem(getCurrentItem() + 1);
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInfiniteAdapter(LoopViewPagerAdapter adapter) {
        setAdapter(adapter);
        int count = adapter.getRealCount();
        if (count > 1) {
            // 从对应第0页且离0不远的位置开始：两个方向都能滑动，ViewPager.populate也不必逐位跨过上亿页
            setCurrentItem(count * 1000, false);
        }
    }

    public void startScroll() {
        // Removing first stops repeated starts from queuing parallel tasks that would flip pages
        // faster.
        mHandler.removeCallbacks(mScrollTask);
        mHandler.postDelayed(mScrollTask, INTERVAL);
    }

    public void cancelScroll() {
        mHandler.removeCallbacks(mScrollTask);
    }
}
