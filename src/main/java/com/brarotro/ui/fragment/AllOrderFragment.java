/*
 * Shows orders for the member id taken from Constants.mUser in a paged pull-to-refresh list, five
 * per page. onRefresh and onLoadMore set page and isPullRefresh, then queryData fetches that page
 * off the main thread, and onNext replaces or extends the shared allOrderInfos list before
 * notifying the adapter. Tapping an order opens EvaluateActivity when its status is 4 and
 * OrderDetailActivity otherwise. onResume starts a refresh when the static
 * OrderDetailActivity.index is 1 and resets that flag to 0.
 */
package com.brarotro.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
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
 * 全部订单
 */
public class AllOrderFragment extends RxFragment implements XListView.IXListViewListener{


    @Bind(R.id.my_order_listview)
    XListView myOrderListview;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;

    private MyOrderAdapter adapter;
    private int memberId;
    /**
     * Shared with the adapter and only ever changed in place, so notifyDataSetChanged is enough
     * for the adapter to show the changes.
     */
    private List<Member.ContentEntity> allOrderInfos = new ArrayList<>();
    /**
     * The page most recently requested, counted from 1.
     */
    private int page = 1;
    /**
     * True only for a refresh: it suppresses the progress dialog and makes a non-empty response
     * replace the list instead of extending it.
     */
    private boolean isPullRefresh = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.my_fragmnet_list, container, false);
        ButterKnife.bind(this, v);
        // Constants.mUser must already be set when this view is created.
        memberId = Constants.mUser.getId();

        adapter = new MyOrderAdapter(getActivity(), allOrderInfos);
        myOrderListview.setAdapter(adapter);
        myOrderListview.setXListViewListener(this);
        myOrderListview.setPullLoadEnable(true);
        myOrderListview.setPullRefreshEnable(true);

        // The first load runs with isPullRefresh false, so it shows the progress dialog and
        // appends to the empty list.
        queryData(5, page);


        myOrderListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                int orderStatus = Integer.valueOf(allOrderInfos.get(position).getOrderStatus());

                if(orderStatus == 4){
                    //订单评价
                    intent = new Intent(getActivity(), EvaluateActivity.class);
                    intent.putExtra("id", allOrderInfos.get(position).getId());
                    startActivity(intent);
                }else
                {
                    intent = new Intent(getActivity(), OrderDetailActivity.class);
                    intent.putExtra("id", allOrderInfos.get(position).getId());
                    intent.putExtra("orderStatus",orderStatus);
                    startActivity(intent);
                }

            }
        });

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before refreshing, so each time it is set to 1 causes only one
        // refresh.
        if(OrderDetailActivity.index == 1){
            OrderDetailActivity.index = 0;
            isPullRefresh = false;
            onRefresh();
            Log.e("aa11","aaa11");
        }
    }

    /**
     * 请求订单数据
     */
    private void queryData(int pageSize, int page) {
        // A pull refresh has its own indicator in the list, so the blocking dialog is shown only
        // for the first load and for load more.
        if (!isPullRefresh) {
            AppUtil.showProgressDialog(getActivity(), "加载中...");
        }
        // bindToLifecycle drops the subscription when the fragment's lifecycle ends; the request
        // runs on the io scheduler, and results come back on the main thread, which is needed
        // because the callbacks touch views.
        new MyRetrofit().getAppApi().getMechanicOrder(memberId, -1, pageSize, page)
                .compose(this.<Member>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Member>() {
                    @Override
                    public void onCompleted() {
                        // onNext does not close the dialog; it closes here on completion or in
                        // onError.
                        AppUtil.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", e.toString());
                        AppUtil.dismissProgressDialog();
                        // Back to the pages the list shows, so the next load more asks for the
                        // failed page again.
                        AllOrderFragment.this.page = (allOrderInfos.size() + pageSize - 1) / pageSize;
                        myOrderListview.stopRefresh();
                        myOrderListview.stopLoadMore();
                        AppUtil.showToast(getActivity(), R.string.request_fail);
                    }

                    @Override
                    public void onNext(Member member) {
                        // Both indicators are stopped whichever one started the request.
                        myOrderListview.stopLoadMore();
                        myOrderListview.stopRefresh();

                        // If the returnNo does not match, the server's returnInfo is shown as a
                        // toast and the list is left as it is.
                        if (member.getReturnNo().equals(Constants.REQUEST_SUCCESS)) {
                            // A returnInfo of "0" empties the list and shows the empty-data view
                            // over it; the list stays, so it can still be pulled to refresh.
                            if (member.getReturnInfo().equals("0")) {
                                llNoData.setVisibility(View.VISIBLE);
                                allOrderInfos.clear();
                                adapter.notifyDataSetChanged();
                                // Load more stays off until onRefresh turns it back on.
                                myOrderListview.setPullLoadEnable(false);
                            } else {
                                llNoData.setVisibility(View.GONE);
                                myOrderListview.setVisibility(View.VISIBLE);

                                List<Member.ContentEntity> allOrderInfosTemp = member.getContent();
                                if (allOrderInfosTemp != null && allOrderInfosTemp.size() > 0) {
                                    // Here only a refresh clears the list, so load-more pages
                                    // append: after pages 1 and 2, up to 10 orders show. Clearing
                                    // happens when the response arrives, so old rows stay visible
                                    // until then.
                                    if (isPullRefresh) {
                                        allOrderInfos.clear();

                                    }
                                    allOrderInfos.addAll(allOrderInfosTemp);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // An empty page turns load more off. Rows already shown are
                                    // kept, even during a refresh, because the list is cleared
                                    // only when a page has content.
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
        // This is set before queryData so that the dialog is skipped and the response replaces the
        // list.
        isPullRefresh = true;
        page = 1;
        queryData(5,page);
        // This runs before the response arrives, so if the response turns load more off again,
        // that setting wins.
        myOrderListview.setPullLoadEnable(true);
    }

    @Override
    public void onLoadMore() {
        isPullRefresh = false;
        // page is advanced before the request; if the request fails, onError recomputes it from
        // the rows actually shown.
        page++;
        queryData(5,page);
    }

}
