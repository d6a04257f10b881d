/*
 * Shows the signed-in user's member purchase records in a list that can be pulled to refresh and
 * loads more five at a time. onCreateView binds the views, builds the adapter over allOrderInfos
 * and asks for page 1. onRefresh and onLoadMore set page and isPullRefresh before calling
 * queryData. The observer in queryData decodes and parses each reply and changes the shared list
 * in place. Tapping a row opens evaluation or order detail by its appraisal flag, and onResume
 * reloads when EvaluateActivity.isRefresh is set.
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

import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.brarotro.R;
import com.brarotro.custom.XListView;
import com.brarotro.model.BaseBean;
import com.brarotro.model.Member01;
import com.brarotro.netutil.AESUtils;
import com.brarotro.netutil.MyRetrofit;
import com.brarotro.ui.activity.EvaluateActivity;
import com.brarotro.ui.activity.OrderDetailActivity;
import com.brarotro.ui.adapter.MyOrderAdapter01;
import com.brarotro.util.AppUtil;
import com.brarotro.util.Constants;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 会员购买记录
 *
 */
public class MyMemberFragment extends RxFragment implements XListView.IXListViewListener {

    @Bind(R.id.my_order_listview)
    XListView myOrderListview;
    /**
     * The adapter holds this same list, so change it only in place and never reassign it. Each
     * page is appended; a pull refresh empties it only once a non-empty first page or the
     * no-records answer arrives.
     */
    private List<Member01.ContentEntity> allOrderInfos = new ArrayList<>();//总会员信息
    private MyOrderAdapter01 adapter;
    /**
     * Phone number of the signed-in user, read once in onCreateView and sent with every page
     * request.
     */
    private String phone;

    /**
     * Starts at 1. onRefresh resets it, and onLoadMore raises it before the request. A failed
     * request sets it back to the pages the list shows.
     */
    private int page = 1;
    /**
     * True only for a request started by onRefresh: it suppresses the progress dialog and lets a
     * non-empty reply replace the rows instead of appending to them.
     */
    private boolean isPullRefresh = false;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.my_member_fragment, null);
        ButterKnife.bind(this, view);
        // Constants.mUser must already be set when this view is created, since its phone is read
        // here without a check.
        phone = Constants.mUser.getPhone();

        adapter = new MyOrderAdapter01(getActivity(), allOrderInfos);

        myOrderListview.setAdapter(adapter);

        myOrderListview.setXListViewListener(this);

        //刷新和加载更多
        myOrderListview.setPullLoadEnable(true);
        myOrderListview.setPullRefreshEnable(true);

        // The first page uses page size 5; isPullRefresh is still false here, so the progress
        // dialog shows.
        queryData(5, page);

        myOrderListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row not yet appraised opens EvaluateActivity with only the order id; an
                // appraised one opens OrderDetailActivity with the id and the flag.
                boolean isAppraisal = allOrderInfos.get(position).getIsAppraisal();
                if (!isAppraisal) {
                    Intent evaluateIntent = new Intent(getActivity(), EvaluateActivity.class);
                    //传递订单id
                    evaluateIntent.putExtra("id", allOrderInfos.get(position).getId());

                    startActivity(evaluateIntent);
                } else {
                    Intent orderDetailIntent = new Intent(getActivity(), OrderDetailActivity.class);
                    //传递订单id
                    orderDetailIntent.putExtra("id", allOrderInfos.get(position).getId());
                    //传递isAppraisal
                    orderDetailIntent.putExtra("isAppraisal", isAppraisal);

                    startActivity(orderDetailIntent);
                }
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static flag is shared with EvaluateActivity; clearing it before reloading means a
        // later resume with no new evaluation does not reload again.
        if (EvaluateActivity.isRefresh) {
            EvaluateActivity.isRefresh = false;
            isPullRefresh = false;
            onRefresh();
        }
    }

    /**
     * Sends phone, pageSize and page to getMemberOrder; bindToLifecycle ties the subscription to
     * this fragment, the call runs on an io thread and the observer on the main thread, where it
     * may touch views.
     */
    private void queryData(int pageSize, int page) {
        if (!isPullRefresh) {
            AppUtil.showProgressDialog(getActivity(), "加载中...");
        }

        new MyRetrofit().getAppApi().
                getMemberOrder(phone, pageSize, page)
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        AppUtil.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", e.toString());
                        // onCompleted does not run after an error, so the dialog is closed here
                        // too. Example for the reset below: with 7 rows and page size 5, (7 + 4) /
                        // 5 = 2, so after page 3 fails the next load more asks for 3 again; with 0
                        // rows it becomes 0 and the next load more asks for 1.
                        AppUtil.dismissProgressDialog();
                        // Back to the pages the list shows, so the next load more asks for the
                        // failed page again.
                        MyMemberFragment.this.page = (allOrderInfos.size() + pageSize - 1) / pageSize;
                        myOrderListview.stopRefresh();
                        myOrderListview.stopLoadMore();
                        AppUtil.showToast(getActivity(), R.string.request_fail);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Both indicators stop on every reply, before any status check, so an
                        // empty or failed answer never leaves them spinning.
                        myOrderListview.stopLoadMore();
                        myOrderListview.stopRefresh();
                        // ReturnNo "1" means success. ReturnInfo "0" under success means no
                        // records: the list is emptied and the empty view shown over it; the list
                        // stays, so it can still be pulled to refresh.
                        if (baseBean.getReturnNo().equals(Constants.REQUEST_SUCCESS)) {
                            if (baseBean.getReturnInfo().equals("0")) {
                                llNoData.setVisibility(View.VISIBLE);
                                allOrderInfos.clear();
                                adapter.notifyDataSetChanged();
                                myOrderListview.setPullLoadEnable(false);
                            } else {
                                llNoData.setVisibility(View.GONE);
                                myOrderListview.setVisibility(View.VISIBLE);

                                // The content comes encoded and is decoded with AESUtils before it
                                // is parsed.
                                String result = AESUtils.decode(baseBean.getContent());

                                //解密后的数据拼装成Member01结构的json字符串
                                result = Constants.start + result + Constants.end;

                                Gson gson = new Gson();
                                Member01 member = gson.fromJson(result, Member01.class);
                                List<Member01.ContentEntity> allOrderInfosTemp = member.getContent();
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
                                    // An empty page turns load more off and shows the finished
                                    // toast; page keeps the number of the empty page, and only
                                    // onRefresh turns load more back on.
                                    myOrderListview.setPullLoadEnable(false);
                                    AppUtil.showToast(getActivity(), R.string.xlistview_loading_finish);
                                }
                            }
                        } else {
                            // For any other return code the server's ReturnInfo text is shown and
                            // the list stays as it was.
                            AppUtil.showToast(getActivity(), baseBean.getReturnInfo());
                        }
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the view binder, since the views are gone after
        // onDestroyView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        isPullRefresh = true;
        page = 1;
        queryData(5, page);
        // This runs before the asynchronous reply arrives, so a reply that finds no records or an
        // empty page can still turn load more off again.
        myOrderListview.setPullLoadEnable(true);
    }

    @Override
    public void onLoadMore() {
        // Marks the request as an append, which also brings up the progress dialog in queryData.
        isPullRefresh = false;
        page++;
        queryData(5, page);
    }
}
