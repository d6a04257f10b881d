/*
 * Shows news five items at a time in an XListView, with pull-to-refresh and load-more calling
 * onRefresh and onLoadMore. queryData sends getNews for the current page, and its observer either
 * replaces newInfos after a refresh or appends to it, always in place so the adapter built over it
 * sees the change. A failed request moves page back to the pages already shown. Tapping an item
 * opens WebviewActivity with that item.
 */
package com.brarotro.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.components.support.RxFragment;
import com.brarotro.R;
import com.brarotro.custom.XListView;
import com.brarotro.model.News;
import com.brarotro.netutil.MyRetrofit;
import com.brarotro.ui.activity.WebviewActivity;
import com.brarotro.ui.adapter.HomeNewsAdapter;
import com.brarotro.util.AppUtil;
import com.brarotro.util.Constants;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The listener interface is what lets the XListView call onRefresh and onLoadMore below.
 */
public class InformationFragment extends RxFragment implements XListView.IXListViewListener {

    // 资讯listview
    @Bind(R.id.infor_listview)
    XListView inforListview;
    // 适配器
    private HomeNewsAdapter adapter;
    // 新闻数据
    private List<News.ContentEntity> newInfos = new ArrayList<>();
    // 数据加载页数
    private int page = 1;
    // 是否下拉刷新(默认为上拉加载)
    private boolean isPullRefresh = false;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With a null parent the root's layout_ attributes from the XML are not applied.
        View view = inflater.inflate(R.layout.information_fragment, null);
        ButterKnife.bind(this, view);

        // 初始化适配器
        adapter = new HomeNewsAdapter(getActivity(), newInfos);
        // Built over newInfos once; loads change that same list and notify rather than assign a
        // new one.
        inforListview.setAdapter(adapter);
        inforListview.setXListViewListener(this);
        inforListview.setPullLoadEnable(true);
        inforListview.setPullRefreshEnable(true);

        // The first load shows the dialog, since isPullRefresh starts false.
        queryData(5, page);

        // listview item点击监听事件
        inforListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), WebviewActivity.class);
                // position indexes newInfos, the adapter's list; the item goes as an extra with
                // flag 1, as on the home screen.
                News.ContentEntity info = newInfos.get(position);
                intent.putExtra("flag", 1);
                intent.putExtra("info", info);
                startActivity(intent);
            }
        });

        return view;
    }

    // 查询数据
    private void queryData(int pageSize, int page) {

        // A refresh relies on the list's own refresh state instead of the dialog.
        if (!isPullRefresh) {
            AppUtil.showProgressDialog(getActivity(), "加载中...");
        }

        new MyRetrofit().getAppApi().getNews(pageSize, page)
                .compose(this.<News>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<News>() {
                    @Override
                    public void onCompleted() {
                        AppUtil.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtil.dismissProgressDialog();
                        // Back to the pages the list shows, so the next load more asks for the
                        // failed page again.
                        InformationFragment.this.page = (newInfos.size() + pageSize - 1) / pageSize;
                        // Example for the line above: with 7 items shown, (7 + 4) / 5 = 2, so
                        // after page 3 fails the next load more asks for page 3 again.
                        inforListview.stopRefresh();
                        inforListview.stopLoadMore();
                        AppUtil.showToast(getActivity(), R.string.request_fail);
                    }

                    @Override
                    public void onNext(News news) {
                        // The load-more footer and the refresh are stopped on every response.
                        inforListview.stopLoadMore();
                        inforListview.stopRefresh();
                        if (news.getReturnNo().equals(Constants.REQUEST_SUCCESS)) {
                            // 添加数据
                            List<News.ContentEntity> newInfosTemp = news.getContent();
                            // Only a non-empty page replaces the list on refresh; an empty or null
                            // page keeps what is shown, switches load-more off and shows a
                            // finished toast.
                            if (newInfosTemp != null && newInfosTemp.size() > 0) {
                                if (isPullRefresh) {
                                    newInfos.clear();
                                }
                                newInfos.addAll(newInfosTemp);
                                adapter.notifyDataSetChanged();
                            } else {
                                inforListview.setPullLoadEnable(false);
                                AppUtil.showToast(getActivity(), R.string.xlistview_loading_finish);
                            }
                        } else {
                            // Other return codes leave the list unchanged and show the server's
                            // info text.
                            AppUtil.showToast(getActivity(), news.getReturnInfo());
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 取消绑定
        ButterKnife.unbind(this);
    }

    // 下拉刷新监听回调
    @Override
    public void onRefresh() {
        isPullRefresh = true;
        page = 1;
        queryData(5, page);
        // Re-enables load-more that an empty page switched off; the new response may switch it off
        // again.
        inforListview.setPullLoadEnable(true);
    }

    // 上提加载监听回调
    @Override
    public void onLoadMore() {
        isPullRefresh = false;
        // Advanced before the request; onError sets it back.
        page++;
        queryData(5, page);
    }
}
