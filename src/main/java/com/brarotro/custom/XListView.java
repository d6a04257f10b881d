/*
 * ListView with pull-to-refresh read from raw touches and load-more through a footer.
 * dispatchTouchEvent watches touches without consuming them and calls onRefresh when a pull that
 * began at the top passes the threshold. Footer clicks and coming to rest at the bottom both go
 * through loadMore. The mRefreshing and mLoading flags block repeats until stopRefresh or
 * stopLoadMore is called.
 */
package com.brarotro.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的ListView。没有头部视图，底部"加载更多"不参与条目点击
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    private IXListViewListener mListener;
    private TextView mFooter;
    private boolean mEnableRefresh = true;
    /**
     * Off by default, so the footer stays hidden and loadMore does nothing until
     * setPullLoadEnable(true) is called.
     */
    private boolean mEnableLoad = false;
    private boolean mRefreshing;
    private boolean mLoading;
    // 到达顶部时手指的位置，-1表示未在顶部
    private float mPullY = -1;
    private float mPullDistance;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The pull threshold is 60dp in pixels. At density 2 that is 120px, which makes the footer
        // padding below 24px.
        mPullDistance = 60 * context.getResources().getDisplayMetrics().density;
        // TextView包在LinearLayout中，隐藏时底部高度为0
        LinearLayout footer = new LinearLayout(context);
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        int pad = (int) (mPullDistance / 5);
        mFooter.setPadding(0, pad, 0, pad);
        mFooter.setText("加载更多");
        mFooter.setVisibility(GONE);
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        footer.addView(mFooter, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Not selectable, so taps on it are not list item clicks; only the TextView's own listener
        // reacts.
        addFooterView(footer, null, false);
        // Registers this class as its own scroll listener; a later setOnScrollListener call would
        // replace it and stop scroll-triggered loading.
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnableRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mEnableLoad = enable;
        // Resets the loading state and text, so a load in progress is forgotten when the setting
        // is toggled.
        mLoading = false;
        mFooter.setText("加载更多");
        mFooter.setVisibility(enable ? VISIBLE : GONE);
    }

    public void stopRefresh() {
        mRefreshing = false;
    }

    public void stopLoadMore() {
        mLoading = false;
        mFooter.setText("加载更多");
    }

    private void loadMore() {
        if (mEnableLoad && !mLoading && mListener != null) {
            mLoading = true;
            mFooter.setText("加载中...");
            mListener.onLoadMore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        // At top means position 0 is first and its row sits at or below the top padding; having no
        // children also counts as top.
        boolean top = getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (!top) {
                    mPullY = -1;
                } else if (mPullY < 0) {
                    mPullY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                // 在顶部下拉超过距离后松手刷新
                if (top && mPullY >= 0 && y - mPullY > mPullDistance
                        && mEnableRefresh && !mRefreshing && mListener != null) {
                    // For a pull from y 100 to 250 with a 120px threshold, 150 exceeds the
                    // threshold, so refresh starts.
                    mRefreshing = true;
                    mListener.onRefresh();
                }
                mPullY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                mPullY = -1;
                break;
        }
        // Every event still reaches ListView, so normal scrolling and clicks continue alongside
        // the pull detection.
        return super.dispatchTouchEvent(ev);
    }

    // 滑动停止时最后一项(底部)可见则加载更多
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the footer row, so this fires once the footer position is in view,
        // even when there are no data rows.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 只在滑动停止时判断
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
