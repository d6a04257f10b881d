/*
 * Connects a SwipeRefreshLayout and a list to one listener: pulling down calls onRefresh, and
 * scrolling to rest with the last row shown calls onLoad. Both setters replace any listener
 * already set on these views.
 */
package com.brarotro.custom;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;

/**
 * SwipeRefreshLayout下拉刷新，列表滑到最后一项时加载更多
 */
public class SwipeRefreshHelper {

    public SwipeRefreshHelper(SwipeRefreshLayout refreshLayout, AbsListView listView,
                              final OnSwipeRefreshListener listener) {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The count check matters because an empty list reports last visible position -1,
                // which equals count minus one. onLoad fires again each time scrolling stops at
                // the bottom.
                if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                        && view.getLastVisiblePosition() == view.getCount() - 1) {
                    listener.onLoad();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 只在滑动停止时判断
            }
        });
    }

    public interface OnSwipeRefreshListener {
        void onRefresh();

        void onLoad();
    }
}
