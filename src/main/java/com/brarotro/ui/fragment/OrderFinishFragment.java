package com.brarotro.ui.fragment;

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
 * 订单经过
 *
 */
public class OrderFinishFragment extends RxFragment implements XListView.IXListViewListener {

    @Bind(R.id.my_order_listview)
    XListView myOrderListview;
    /**
     * The adapter holds this same list, so change it only in place and never reassign it. Pages
     * are appended, and a refresh replaces them once a non-empty first page arrives, or empties
     * them on the no-records answer.
     */
    private List<Member.ContentEntity> allOrderInfos = new ArrayList<>();//总数据对象
    private MyOrderAdapter adapter;
    /**
     * Read once per view creation, so a change of user is not seen until the view is rebuilt.
     */
    private int memberId;

    private int page = 1;
    private boolean isPullRefresh = false;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container supplies layout params. attachToRoot is false because the fragment manager
        // adds the returned view itself.
        View view = inflater.inflate(R.layout.my_fragmnet_list, container, false);
        ButterKnife.bind(this, view);
        memberId = Constants.mUser.getId();
        adapter = new MyOrderAdapter(getActivity(), allOrderInfos);

        myOrderListview.setAdapter(adapter);

        myOrderListview.setXListViewListener(this);

        //刷新和加载更多
        myOrderListview.setPullLoadEnable(true);
        myOrderListview.setPullRefreshEnable(true);

        queryData(5, page);

        myOrderListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Integer.valueOf throws NumberFormatException if the status is not an integer
                // string. Status 4 opens the evaluation screen; any other status opens the detail
                // screen with the status passed along.
                int orderStatus = Integer.valueOf(allOrderInfos.get(position).getOrderStatus());
                if (orderStatus == 4) {
                    Intent evaluateIntent = new Intent(getActivity(), EvaluateActivity.class);
                    //传递订单id
                    evaluateIntent.putExtra("id", allOrderInfos.get(position).getId());

                    startActivity(evaluateIntent);
                } else {
                    Intent orderDetailIntent = new Intent(getActivity(), OrderDetailActivity.class);
                    //传递订单id
                    orderDetailIntent.putExtra("id", allOrderInfos.get(position).getId());
                    //传递订单状态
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

    /**
     * Fetches one page of this member's orders. The second argument is fixed at 6 for this list.
     */
    private void queryData(int pageSize, int page) {
        if (!isPullRefresh) {
            AppUtil.showProgressDialog(getActivity(), "加载中...");
        }

        new MyRetrofit().getAppApi().
                getMechanicOrder(memberId, 6, pageSize, page)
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
                        // The list is left unchanged, and the page counter goes back to the pages
                        // it shows, so the next load more asks for the failed page again.
                        AppUtil.dismissProgressDialog();
                        OrderFinishFragment.this.page = (allOrderInfos.size() + pageSize - 1) / pageSize;
                        myOrderListview.stopRefresh();
                        myOrderListview.stopLoadMore();
                        AppUtil.showToast(getActivity(), R.string.request_fail);
                    }

                    @Override
                    public void onNext(Member member) {
                        // Runs before any status check, so the load-more footer and the refresh
                        // stop on every reply, even an empty or failed one.
                        myOrderListview.stopLoadMore();
                        myOrderListview.stopRefresh();
                        if (member.getReturnNo().equals(Constants.REQUEST_SUCCESS)) {
                            // ReturnInfo "0" under a success code means no records: the list is
                            // emptied and the empty view shown over it; the list stays, so it can
                            // still be pulled to refresh.
                            if (member.getReturnInfo().equals("0")) {
                                llNoData.setVisibility(View.VISIBLE);
                                allOrderInfos.clear();
                                adapter.notifyDataSetChanged();
                                myOrderListview.setPullLoadEnable(false);
                            } else {
                                llNoData.setVisibility(View.GONE);
                                myOrderListview.setVisibility(View.VISIBLE);

                                List<Member.ContentEntity> allOrderInfosTemp = member.getContent();
                                if (allOrderInfosTemp != null && allOrderInfosTemp.size() > 0) {
                                    // Besides the no-records answer, old rows are dropped only
                                    // here, so a refresh that fails or brings an empty page keeps
                                    // the current list.
                                    if (isPullRefresh) {
                                        allOrderInfos.clear();
                                    }
                                    allOrderInfos.addAll(allOrderInfosTemp);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // An empty page ends paging. onRefresh is the only place that
                                    // turns load more back on.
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
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        isPullRefresh = true;
        // Restarts from page 1 without the dialog, and turns load more back on.
        page = 1;
        queryData(5, page);
        myOrderListview.setPullLoadEnable(true);
    }

    @Override
    public void onLoadMore() {
        isPullRefresh = false;
        // Advanced before the request; a failed request sets it back.
        page++;
        queryData(5, page);
    }
}
