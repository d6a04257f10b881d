/*
 * Lists a store's goods in a grid, filtered by a category picked from a popup, with swipe-down
 * refresh and scroll-up loading of five items per page. onCreate builds the category list from the
 * goodsInfo extra, selects the first category and requests page 1 for storeId. refresh, onLoadMore
 * and a category pick all go through queryData, which appends each returned page to infosList, the
 * list the adapter shows. isFinish records that an empty page came back, and it blocks further
 * loads until a refresh or a new category resets it.
 */
package com.brarotro.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarotro.R;
import com.brarotro.custom.GrideViewForScrollView;
import com.brarotro.custom.SwipeRefreshHelper;
import com.brarotro.model.PopBean;
import com.brarotro.model.StoreDetail;
import com.brarotro.model.StoreGoods;
import com.brarotro.netutil.MyRetrofit;
import com.brarotro.ui.adapter.GoodsDetailAdapter;
import com.brarotro.ui.base.BaseActivity;
import com.brarotro.util.AppUtil;
import com.brarotro.util.Constants;
import com.brarotro.util.PopUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsDetailActivity extends BaseActivity {

    private static final int REFRESH = 0;
    private static final  int LOAD = 1;

    private GoodsDetailAdapter adapter;
    @Bind(R.id.gride)
    GrideViewForScrollView gride;
    @Bind(R.id.id_swipe_ly)
    SwipeRefreshLayout idSwipeLy;

    /**
     * Category choices for the popup: one PopBean per child of the passed goodsInfo, holding the
     * child id as a string and its category name.
     */
    private ArrayList<PopBean> bean = new ArrayList<>();

    private int storeId = -1;
    private int page = 1;
    private List<StoreGoods.ContentEntity> infosList = new ArrayList<>();
    private String categoryName;
    /**
     * Set when a successful response returns no items; onLoad checks it so that no more pages are
     * requested.
     */
    private boolean isFinish = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_detail_activity);
        ButterKnife.bind(this);

        isShowRgTitle(false);
        isShowGoodsType(true);

        // goodsInfo must be present with at least one child category, because initData reads its
        // children directly and bean.get(0) throws on an empty list.
        StoreDetail.ContentEntity info = getIntent().getParcelableExtra("goodsInfo");

        storeId = getIntent().getIntExtra("storeId",-1);

        initData(info);

        // The first child category becomes the initial filter and is passed to setGoodsType.
        categoryName = bean.get(0).getName();
        setGoodsType(categoryName);

        adapter = new GoodsDetailAdapter(GoodsDetailActivity.this,infosList);
        gride.setAdapter(adapter);

        initEvent();

        queryData(5,page,categoryName);


    }

    /**
     * 初始化下拉事件
     */
    private void initEvent() {
        new SwipeRefreshHelper(idSwipeLy, gride, new SwipeRefreshHelper.OnSwipeRefreshListener() {
            /*下拉刷新*/
            @Override
            public void onRefresh() {
                refresh();
            }

            /*上滑加载*/
            @Override
            public void onLoad() {
                if(!isFinish){
                    onLoadMore();
                }
            }
        });
    }

    /**
     * 刷新方法
     */
    private void refresh() {
        // Resets paging and empties the grid before requesting page 1, so the refreshed page
        // replaces the old items instead of following them.
        isFinish = false;
        page = 1;
        infosList.clear();
        adapter.notifyDataSetChanged();
        queryData(5,page,categoryName);
    }

    /**
     * 加载数据
     */
    private void onLoadMore() {
        page++;
        queryData(5, page, categoryName);
    }
    private void initData(StoreDetail.ContentEntity info){
        List<StoreDetail.ContentEntity.ChildsEntity> categoryList = info.getChilds();
        for (int i=0;i<categoryList.size();i++){
            bean.add(new PopBean(""+categoryList.get(i).getId(),categoryList.get(i).getCategory()));
        }


    }


    /**
     * Sends the request off the main thread and handles it on the main thread. The progress dialog
     * is dismissed in onCompleted or onError, and the refresh spinner is stopped in onNext and
     * onError.
     */
    private void queryData(int pageSize, int page, String categoryName){
        // The 全部商品 choice is sent as category "0"; any other name is sent unchanged.
        String category = categoryName.equals("全部商品")?"0":categoryName;
        AppUtil.showProgressDialog(GoodsDetailActivity.this, "加载中...");
        new MyRetrofit().getAppApi().getStoreGoods(storeId,category,pageSize,page)
                .compose(this.<StoreGoods>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StoreGoods>() {
                    @Override
                    public void onCompleted() {
                        AppUtil.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtil.dismissProgressDialog();
                        Log.e("error", e.toString());
                        // On failure no message is shown. The page counter is stepped back so the
                        // failed page is requested again on the next load.
                        idSwipeLy.setRefreshing(false);
                        //失败的页下次重新加载
                        GoodsDetailActivity.this.page--;
                    }

                    @Override
                    public void onNext(StoreGoods storeGoods) {
                        if (storeGoods.getReturnNo().equals(Constants.REQUEST_SUCCESS)){
                            idSwipeLy.setRefreshing(false);
                            List<StoreGoods.ContentEntity> infosTemp = storeGoods.getContent();
                            if (infosTemp != null&&infosTemp.size()>0){
                                infosList.addAll(storeGoods.getContent());
                                adapter.notifyDataSetChanged();
                            }else {
                                //没有更多数据时停止上拉加载
                                isFinish = true;
                                AppUtil.showToast(GoodsDetailActivity.this, R.string.xlistview_loading_finish);
                            }

                        }else {
                            idSwipeLy.setRefreshing(false);
                            AppUtil.showToast(GoodsDetailActivity.this,storeGoods.getReturnInfo() );
                        }
                    }
                });
    }


    @Override
    public void onClickGoodsType(final TextView textView, View view) {
        super.onClickGoodsType(textView, view);
        // Shows the category popup built from bean, at full width and wrap-content height.
        final PopUtil popUtil = PopUtil.getInstance(GoodsDetailActivity.this, view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, bean);
        popUtil.show();
        popUtil.setListener(new PopUtil.OnDatePopClickListener() {
            @Override
            public void onClick(PopUtil pu, PopBean category) {
                textView.setText(category.getName());
                categoryName = category.getName();
                // Picking a category restarts at page 1. The list is cleared after queryData is
                // called, but still before the response is handled, because results are delivered
                // on the main thread only after this handler returns.
                page = 1;
                queryData(5,page,categoryName);
                infosList.clear();
                adapter.notifyDataSetChanged();
                isFinish = false;
                popUtil.dismiss();
            }
        });
    }
}
