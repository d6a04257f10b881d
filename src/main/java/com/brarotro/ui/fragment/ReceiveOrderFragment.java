/*
 * Shows orders for the member id taken from Constants.mUser in a pull-to-refresh, load-more list,
 * five per page. onCreateView binds the views, puts the adapter over allOrderInfos and requests
 * page 1. onRefresh resets page to 1 and sets isPullRefresh so the result replaces the list, while
 * onLoadMore advances page and appends. Each request runs on an IO thread and reports on the main
 * thread, where onNext updates the list and empty view and onError rolls page back. Tapping a row
 * opens an evaluation or detail screen by order status, and an OK result from the detail screen
 * reloads from page 1.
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

public class ReceiveOrderFragment extends RxFragment implements XListView.IXListViewListener {
    @Bind(R.id.my_order_listview)
    XListView myOrderListview;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;
    /**
     * 1-based number of the page most recently requested.
     */
    private int page = 1;
    /**
     * The adapter gets this same list instance, so it is only cleared and appended in place, and
     * each change is followed by notifyDataSetChanged.
     */
    private List<Member.ContentEntity> allOrderInfos = new ArrayList<Member.ContentEntity>();
    private MyOrderAdapter adapter;
    private int memberId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_fragmnet_list, container, false);
        ButterKnife.bind(this, view);
        // Read once per view creation, so Constants.mUser must be non-null by then.
        memberId = Constants.mUser.getId();
        adapter = new MyOrderAdapter(getActivity(), allOrderInfos);
        myOrderListview.setAdapter(adapter);
        myOrderListview.setXListViewListener(this);
        myOrderListview.setPullLoadEnable(true);
        myOrderListview.setPullRefreshEnable(true);
        // First load runs with isPullRefresh false, so the progress dialog shows and the rows are
        // appended to the empty list.
        queryData(5, page);
        myOrderListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes allOrderInfos directly, and the order status arrives as a
                // string that is parsed here.
                int orderStatus = Integer.valueOf(allOrderInfos.get(position).getOrderStatus());
                // Status 4 opens the evaluation screen under request code 10, which
                // onActivityResult ignores, so coming back from it does not reload.
                if (orderStatus == 4) {
                    Intent evaluateIntent = new Intent(getActivity(), EvaluateActivity.class);
                    evaluateIntent.putExtra("id", allOrderInfos.get(position).getId());
                    startActivityForResult(evaluateIntent, 10);
                } else {
                    Intent orderDetailIntent = new Intent(getActivity(), OrderDetailActivity.class);
                    orderDetailIntent.putExtra("id", allOrderInfos.get(position).getId());
                    orderDetailIntent.putExtra("orderStatus", orderStatus);
                    // Request code 11 is the only one onActivityResult reloads on.
                    startActivityForResult(orderDetailIntent, 11);
                }

            }
        });
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void queryData(int pageSize, int page) {
        // A pull refresh shows no progress dialog; the first load, load more and plain reloads do.
        if (!isPullRefresh) {
            AppUtil.showProgressDialog(getActivity(), "加载中...");
        }
        // The request does network work on the IO scheduler and delivers results on the main
        // thread, and bindToLifecycle drops the subscription at the lifecycle event matching the
        // one it was made in.
        new MyRetrofit().getAppApi().getMechanicOrder(memberId, 3, pageSize, page)
                .compose(this.<Member>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Member>() {
                    @Override
                    public void onCompleted() {
                        // Dismisses the dialog on the success path; onError dismisses it on the
                        // failure path.
                        AppUtil.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtil.dismissProgressDialog();
                        // Back to the pages the list shows, so the next load more asks for the
                        // failed page again.
                        ReceiveOrderFragment.this.page = (allOrderInfos.size() + pageSize - 1) / pageSize;
                        myOrderListview.stopRefresh();
                        myOrderListview.stopLoadMore();
                        AppUtil.showToast(getActivity(), R.string.request_fail);
                    }

                    @Override
                    public void onNext(Member bean) {
                        // Both indicators are stopped whichever gesture started the request.
                        myOrderListview.stopLoadMore();
                        myOrderListview.stopRefresh();
                        // A returnNo other than REQUEST_SUCCESS shows returnInfo itself as the
                        // toast text.
                        if (bean.getReturnNo().equals(Constants.REQUEST_SUCCESS)) {
                            // A returnInfo of "0" is treated as the member having no orders.
                            if (bean.getReturnInfo().equals("0")) {
                                // The emptied list stays under the empty view, so it can still be
                                // pulled to refresh.
                                llNoData.setVisibility(View.VISIBLE);
                                allOrderInfos.clear();
                                adapter.notifyDataSetChanged();
                                myOrderListview.setPullLoadEnable(false);
                            } else {
                                llNoData.setVisibility(View.GONE);
                                myOrderListview.setVisibility(View.VISIBLE);
                                List<Member.ContentEntity> allOrderInfosTemp = bean.getContent();
                                if (allOrderInfosTemp != null && allOrderInfosTemp.size() > 0) {
                                    // A refresh replaces the list and a load more appends; the
                                    // list is only touched when the page has rows.
                                    if (isPullRefresh) {
                                        allOrderInfos.clear();
                                    }
                                    allOrderInfos.addAll(allOrderInfosTemp);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // An empty page stops load more until onRefresh turns it back
                                    // on; page stays at the empty page's number.
                                    myOrderListview.setPullLoadEnable(false);
                                    AppUtil.showToast(getActivity(), R.string.xlistview_loading_finish);
                                }
                            }
                        } else {
                            AppUtil.showToast(getActivity(), bean.getReturnInfo());
                        }
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields through the ViewBinder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        isPullRefresh = true;
        page = 1;
        queryData(5, page);
        // Turned back on after the request starts because the result arrives later on the main
        // thread; a "0" result turns it off again.
        myOrderListview.setPullLoadEnable(true);
    }

    @Override
    public void onLoadMore() {
        isPullRefresh = false;
        // Incremented before the request; onError recalculates it if the request fails.
        page++;
        queryData(5, page);
    }

    /**
     * False until the first pull refresh, and reset to false by each load more.
     */
    private boolean isPullRefresh = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 11:
                    // onRefresh sets the flag back to true, so this reload replaces the list
                    // without a progress dialog.
                    isPullRefresh = false;
                    onRefresh();
                    break;
            }
        }
    }

}
