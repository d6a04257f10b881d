/*
 * Shows one store's goods in a grid, five per page, fetched with getStoreGoods for the store id
 * and category name passed in the fragment arguments. onCreateView reads the arguments, attaches
 * the adapter to infosList and requests page 1. The public loadNextPage requests each following
 * page until a response brings no goods. Successful pages are appended to infosList, which the
 * adapter shares, and then the adapter is notified.
 */
package com.brarotro.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.components.support.RxFragment;
import com.brarotro.R;
import com.brarotro.custom.GrideViewForScrollView;
import com.brarotro.model.StoreGoods;
import com.brarotro.netutil.MyRetrofit;
import com.brarotro.ui.adapter.GoodsDetailAdapter;
import com.brarotro.util.AppUtil;
import com.brarotro.util.Constants;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsDetailFragment extends RxFragment{
    @Bind(R.id.gride)
    GrideViewForScrollView gride;
    private int storeId;
    private GoodsDetailAdapter adapter;
    private String categoryName;
    private int page = 1;
    private List<StoreGoods.ContentEntity> infosList= new ArrayList<>();
    private boolean isFinish = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with a null parent, so layout_ attributes on the layout's root are
        // not applied.
        View v = inflater.inflate(R.layout.goods_detail_fragment,null);
        ButterKnife.bind(this,v);


        gride.setFocusable(false);
        Bundle bundle = getArguments();
        // The arguments must exist and must hold "storeId" and "categoryNmae" under exactly those
        // keys; a missing bundle or missing name throws a NullPointerException on the next use.
        storeId = bundle.getInt("storeId");
        categoryName = bundle.getString("categoryNmae");
        // The all-goods name is sent to the server as category "0" rather than as text.
        if(categoryName.equals("全部商品")){
            categoryName = "0";
        }

        adapter = new GoodsDetailAdapter(getActivity(),infosList);
        gride.setAdapter(adapter);

        // The fields outlive the view, so when the view is recreated this resets the list, page
        // and isFinish; without it the rows from the last view would be shown twice.
        infosList.clear();
        page =1;
        isFinish = false;
        queryData(storeId,categoryName,5,page);


        return v;
    }

    /**
     * 请求数据
     */
    private void queryData(int storeId, String categoryName, int pageSize, int page) {
        // No progress dialog is shown. On failure the error is only logged and page keeps its
        // advanced value, so the next loadNextPage asks for the page after the one that failed.
        new MyRetrofit().getAppApi().getStoreGoods(storeId,categoryName,pageSize,page)
                .compose(this.<StoreGoods>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StoreGoods>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", e.toString());

                    }

                    @Override
                    public void onNext(StoreGoods storeGoods) {

                        //封装数据
                        if (storeGoods.getReturnNo().equals(Constants.REQUEST_SUCCESS)) {
                            //判断返回结果
                            List<StoreGoods.ContentEntity> infosTemp = storeGoods.getContent();
                            // An empty page sets isFinish, which stops loadNextPage from requesting
                            // further pages.
                            if (infosTemp != null && infosTemp.size() > 0) {

                                infosList.addAll(storeGoods.getContent());

                                adapter.notifyDataSetChanged();
                            } else {
                                isFinish = true;
                                AppUtil.showToast(getActivity(), R.string.xlistview_loading_finish);
                            }
                        } else {
                            // A returnNo that does not match shows the server's returnInfo and
                            // leaves isFinish unchanged, so later pages can still be requested.
                            AppUtil.showToast(getActivity(), storeGoods.getReturnInfo());
                        }
                    }
                });
    }


    /**
     * 未加载完时加载下一页
     */
    public void loadNextPage() {

        if(!isFinish) {
            onLoadMore();
        }

    }

    /**
     * 刷新
     */
    private void refresh() {
        page = 1;
        infosList.clear();
        queryData(storeId,categoryName,5,page);
    }

    private void onLoadMore() {
        // page is advanced before the request; with page at 1, the first call asks for page 2.
        page++;
        queryData(storeId,categoryName,5,page);
        Log.e("ee",""+page);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
