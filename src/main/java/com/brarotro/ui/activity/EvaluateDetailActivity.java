/*
 * Shows a shop's evaluations in a list that loads more on pull-up, fetching five entries per page
 * for the shopId passed in the intent. onCreate connects the adapter to the shared infos list and
 * requests page 1, and each onLoadMore increments page and requests the next one. Results are
 * handled on the main thread. A successful page is appended to infos, an empty page turns
 * load-more off, and a return info of "0" swaps the list for the no-data layout. A failed request
 * steps page back so that the same page is requested again.
 */
package com.brarotro.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarotro.R;
import com.brarotro.custom.XListView;
import com.brarotro.model.StoreEvaluate;
import com.brarotro.netutil.MyRetrofit;
import com.brarotro.ui.adapter.EvaluateDetailAdapter;
import com.brarotro.ui.base.BaseActivity;
import com.brarotro.util.AppUtil;
import com.brarotro.util.Constants;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EvaluateDetailActivity extends BaseActivity implements XListView.IXListViewListener {

    @Bind(R.id.evaluate_detail_listview)
    XListView evaluateDetailListview;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;

    private EvaluateDetailAdapter adapter;
    /**
     * Shop whose evaluations are requested; it stays -1 when the intent carries no shopId extra.
     */
    private int shopId = -1;
    /**
     * Number of the last requested page, starting at 1. It is incremented before each load and
     * decremented on failure.
     */
    private int page = 1;
    /**
     * Backing list shared with the adapter, so new rows appear by appending here and calling
     * notifyDataSetChanged.
     */
    private List<StoreEvaluate.ContentEntity> infos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evaluate_detail_activity);
        ButterKnife.bind(this);

        isShowRgTitle(false);
        isShowTitle(true);
        setTopTitle(R.string.evaluate);

        adapter = new EvaluateDetailAdapter(EvaluateDetailActivity.this,infos);
        evaluateDetailListview.setAdapter(adapter);
        //初始化XListview
        evaluateDetailListview.setXListViewListener(this);
        evaluateDetailListview.setPullLoadEnable(true);
        // Only load-more is offered; pull-to-refresh stays off, which is why onRefresh does
        // nothing.
        evaluateDetailListview.setPullRefreshEnable(false);

        shopId = getIntent().getIntExtra("shopId",-1);

        queryData(5,page);
    }

    /**
     * Sends the request off the main thread and handles the result on it. The progress dialog
     * shown here is dismissed in onCompleted or onError.
     */
    private void queryData(int pageSize, int page){
        AppUtil.showProgressDialog(EvaluateDetailActivity.this, "加载中...");
        new MyRetrofit().getAppApi().getStoreEvaluate(shopId,pageSize,page)
                .compose(this.<StoreEvaluate>bindToLifecycle())
        		//订阅在IO线程
                .subscribeOn(Schedulers.io())
        		//观察者在主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StoreEvaluate>() {
                    @Override
                    public void onCompleted() {
                        AppUtil.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtil.dismissProgressDialog();
                        AppUtil.showToast(EvaluateDetailActivity.this, R.string.request_fail);
                        Log.e("error",e.toString());
                        //失败的页下次重新加载
                        EvaluateDetailActivity.this.page--;
                        evaluateDetailListview.stopLoadMore();
                    }

                    @Override
                    public void onNext(StoreEvaluate storeEvaluate) {
                        // Ends the footer's loading state before any branch runs, so the list can
                        // trigger another load.
                        evaluateDetailListview.stopLoadMore();
                        if(storeEvaluate.getReturnNo().equals(Constants.REQUEST_SUCCESS)){
                            // On success, a return info of "0" means there are no evaluations, so
                            // the no-data layout replaces the list.
                            if (storeEvaluate.getReturnInfo().equals("0")){
                                llNoData.setVisibility(View.VISIBLE);
                                evaluateDetailListview.setVisibility(View.GONE);
                            }else {
                                llNoData.setVisibility(View.GONE);
                                evaluateDetailListview.setVisibility(View.VISIBLE);
                                List<StoreEvaluate.ContentEntity> infosTemp = storeEvaluate.getContent();
                                if (infosTemp != null&&infosTemp.size()>0){
                                    infos.addAll(infosTemp);
                                    adapter.notifyDataSetChanged();
                                }else {
                                    //没有更多数据时禁用上拉加载更多功能
                                    evaluateDetailListview.setPullLoadEnable(false);
                                    AppUtil.showToast(EvaluateDetailActivity.this, R.string.xlistview_loading_finish);
                                }

                            }

                        }else {
                            AppUtil.showToast(EvaluateDetailActivity.this,storeEvaluate.getReturnInfo());
                            Log.e("getReturnInfo",storeEvaluate.getReturnInfo());
                        }

                    }
                });

    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        page++;
        queryData(5,page);
    }
}
