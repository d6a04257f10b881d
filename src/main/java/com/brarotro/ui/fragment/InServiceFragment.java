/*
 * Shows the orders of the member in Constants.mUser from getMechanicOrder five at a time, with
 * pull-to-refresh and load-more driven by XListView calling onRefresh and onLoadMore. Three fields
 * carry state between those callbacks and the response observer in queryData: page is the page
 * being asked for, isPullRefresh says whether a non-empty response replaces or extends the list,
 * and allOrderInfos is the adapter's list, always changed in place. A failed request moves page
 * back to the pages on screen. Tapping an order opens either the evaluation screen, whose OK
 * result reloads from page 1, or the order detail.
 */
package com.brarotro.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.components.support.RxFragment;
import com.brarotro.R;
import com.brarotro.custom.XListView;
import com.brarotro.model.Member;
import com.brarotro.netutil.MyRetrofit;
import com.brarotro.ui.activity.EvaluateActivity;
import com.brarotro.ui.activity.OrderDetailActivity;
import com.brarotro.ui.adapter.MyOrderAdapter;
import com.brarotro.util.AppUtil;
import com.brarotro.util.Constants;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 进行中
 */
public class InServiceFragment extends RxFragment implements XListView.IXListViewListener {

    @Bind(R.id.my_order_listview)
    XListView myOrderListview;
    /**
     * Shown when the server answers success with info text "0"; hidden by any later successful
     * response with other info text.
     */
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;
    // 数据加载页数
    private int page = 1;
    // 适配器
    private MyOrderAdapter adapter;
    // 所有数据
    private List<Member.ContentEntity> allOrderInfos = new ArrayList<>();
    // 用户id
    private int memberId;
    // 是否下拉刷新(默认为上拉加载)
    private boolean isPullRefresh = false;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated against the container without attaching, so the root's layout params apply and
        // the fragment manager adds the view.
        View view = inflater.inflate(R.layout.my_fragmnet_list, container, false);
        ButterKnife.bind(this, view);

        // 初始化数据
        memberId = Constants.mUser.getId();

        // 初始化适配器
        adapter = new MyOrderAdapter(getActivity(), allOrderInfos);
        // The adapter is built over allOrderInfos once; later loads clear and add to that same
        // list and call notifyDataSetChanged rather than assigning a new one.
        myOrderListview.setAdapter(adapter);
        myOrderListview.setXListViewListener(this);
        myOrderListview.setPullLoadEnable(true);
        // Load-more is switched off on an empty result or at the end of the data, and back on by
        // onRefresh.
        myOrderListview.setPullRefreshEnable(true);

        // 开始加载数据
        queryData(5, page);

        // listview item点击监听事件
        myOrderListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The status arrives as a string and is parsed here; a non-numeric value throws
                // NumberFormatException.
                int orderStatus = Integer.valueOf(allOrderInfos.get(position).getOrderStatus());
                // 未评价
                if (orderStatus == 4) {
                    // 跳转评价界面
                    Intent evaluateIntent = new Intent(getActivity(), EvaluateActivity.class);
                    evaluateIntent.putExtra("id", allOrderInfos.get(position).getId());
                    // Request code 10 is matched in onActivityResult to reload the list.
                    startActivityForResult(evaluateIntent, 10);
                }
                // 其他状态
                else {
                    // 跳转订单详情
                    Intent orderDetailIntent = new Intent(getActivity(), OrderDetailActivity.class);
                    orderDetailIntent.putExtra("id", allOrderInfos.get(position).getId());
                    orderDetailIntent.putExtra("orderStatus", orderStatus);
                    startActivity(orderDetailIntent);
                }
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    // 查询数据
    private void queryData(int pageSize, int page) {

        // A pull refresh shows no dialog; the list's refresh state, stopped in onNext and onError,
        // stands in for it.
        if (!isPullRefresh) {
            AppUtil.showProgressDialog(getActivity(), "加载中...");
        }

        // 获取数据
        new MyRetrofit().getAppApi().getMechanicOrder(memberId, 4, pageSize, page)
                .compose(this.<Member>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Member>() {
                    @Override
                    public void onCompleted() {
                        AppUtil.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtil.dismissProgressDialog();
                        // Back to the pages the list shows, so the next load more asks for the
                        // failed page again.
                        InServiceFragment.this.page = (allOrderInfos.size() + pageSize - 1) / pageSize;
                        // Example for the line above: with 12 orders shown and pageSize 5, (12 +
                        // 4) / 5 = 3, so after page 4 fails the next load more asks for page 4
                        // again; with nothing shown page becomes 0 and the next load more asks for
                        // page 1.
                        myOrderListview.stopRefresh();
                        myOrderListview.stopLoadMore();
                        AppUtil.showToast(getActivity(), R.string.request_fail);
                    }

                    @Override
                    public void onNext(Member member) {
                        // The load-more footer and the refresh are stopped on every response,
                        // whatever its content.
                        myOrderListview.stopLoadMore();
                        myOrderListview.stopRefresh();
                        // Any other return code keeps the list as it is and shows the server's
                        // info text.
                        if (member.getReturnNo().equals(Constants.REQUEST_SUCCESS)) {
                            // 暂无数据: the emptied list stays under the empty view, so it can still
                            // be pulled to refresh.
                            if (member.getReturnInfo().equals("0")) {
                                llNoData.setVisibility(View.VISIBLE);
                                allOrderInfos.clear();
                                adapter.notifyDataSetChanged();
                                // With no orders there is nothing further to load; onRefresh turns
                                // load-more back on.
                                myOrderListview.setPullLoadEnable(false);
                            }
                            // 有数据
                            else {
                                llNoData.setVisibility(View.GONE);
                                myOrderListview.setVisibility(View.VISIBLE);

                                // 添加数据
                                List<Member.ContentEntity> allOrderInfosTemp = member.getContent();
                                // A null or empty page means the end of the data: the list is
                                // kept, load-more is switched off and a finished toast is shown.
                                if (allOrderInfosTemp != null && allOrderInfosTemp.size() > 0) {
                                    // On refresh, old items are cleared here once a non-empty page
                                    // arrives. An empty page leaves the current list in place.
                                    if (isPullRefresh) {
                                        allOrderInfos.clear();
                                    }
                                    // On load more the page is appended: with two full pages the
                                    // list holds the first five orders followed by the next five.
                                    allOrderInfos.addAll(allOrderInfosTemp);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    myOrderListview.setPullLoadEnable(false);
                                    AppUtil.showToast(getActivity(), R.string.xlistview_loading_finish);
                                }
                            }
                        } else {

                            AppUtil.showToast(getActivity(), member.getReturnInfo());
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
        // The flag and page are set before queryData, which reads the flag at once for the dialog
        // and again in onNext to choose between replacing and appending.
        isPullRefresh = true;
        page = 1;
        queryData(5, page);
        // Runs right after the request starts, so a response that ends the data can switch
        // load-more off again.
        myOrderListview.setPullLoadEnable(true);
    }

    // 上拉加载监听回调
    @Override
    public void onLoadMore() {
        isPullRefresh = false;
        // The page is advanced before the request; onError sets it back from the number of orders
        // shown.
        page++;
        queryData(5, page);
    }

    // 获取结果返回的数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Other result codes, such as a cancelled evaluation, leave the list alone.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 评价返回 10
                case 10:
                    isPullRefresh = false;
                    // Reloads from page 1 as a pull refresh, so no dialog is shown and the first
                    // page replaces the old orders once it arrives.
                    onRefresh();
                    break;
                default:
                    break;
            }
        }
    }
}
