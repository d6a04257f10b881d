/*
 * Lists the stores of a city taken from the fragment arguments. After binding the views, initView
 * builds the adapter over stores and either shows the empty view when there is no city id or calls
 * initData. initData fetches stores for cityId and refills the list on the main thread.
 * onActivityResult takes a new city id from a matching result and fetches again, and tapping a row
 * opens StoreDetailActivity with that row's id.
 */
package com.brarotro.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.brarotro.custom.ListViewForScrollView;
import com.brarotro.model.Store;
import com.brarotro.netutil.MyRetrofit;
import com.brarotro.ui.activity.StoreDetailActivity;
import com.brarotro.ui.adapter.NearbyStoresAdapter;
import com.brarotro.util.AppUtil;
import com.brarotro.util.Constants;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 附近门店
 *
 */
public class NearbyStoresFragment extends RxFragment {

    @Bind(R.id.store_listview)
    ListViewForScrollView storeListview;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;

    /**
     * Shared with the adapter, so it is cleared and refilled in place and never reassigned.
     */
    private List<Store.ContentEntity> stores;
    private NearbyStoresAdapter nearbyStoresAdapter;
    private String cityId;
    private String cityName;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nearby_stores_fragment, null);
        ButterKnife.bind(this, view);
        initView();
        initEvent();
        return view;
    }

    private void initEvent() {
        storeListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent storeDetailIntent = new Intent(getActivity(), StoreDetailActivity.class);
                storeDetailIntent.putExtra("storeId",
                        ((Store.ContentEntity.storeInfo) nearbyStoresAdapter.getItem(position)).getId());
                startActivity(storeDetailIntent);
            }
        });

    }

    private void initView() {
        stores = new ArrayList<>();
        nearbyStoresAdapter = new NearbyStoresAdapter(getActivity(), stores);
        storeListview.setAdapter(nearbyStoresAdapter);

        // Arguments must be present, since getArguments is used without a null check; the key here
        // is "cityID", unlike "cityId" in onActivityResult.
        Bundle bundle = getArguments();
        cityId = bundle.getString("cityID");
        cityName = bundle.getString("cityName");

        //没有cityId显示暂无数据，否则用cityId加载数据
        if (TextUtils.isEmpty(cityId)) {
            llNoData.setVisibility(View.VISIBLE);
            storeListview.setVisibility(View.GONE);
        } else {
            initData();
        }
    }

    public void initData() {
        // The dialog shows on every call, including those from onActivityResult, and is closed in
        // onCompleted or onError.
        AppUtil.showProgressDialog(getActivity(), "加载中...");

        new MyRetrofit().getAppApi().
                getNowStore(cityId)
                .compose(this.<Store>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Store>() {
                    @Override
                    public void onCompleted() {
                        AppUtil.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onCompleted does not run after an error, so the dialog is closed here;
                        // the list is left as it was and no message is shown.
                        AppUtil.dismissProgressDialog();
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onNext(Store store) {
                        if (store.getReturnNo().equals(Constants.REQUEST_SUCCESS)) {
                            // Any success reply drops the old stores first: a reply with exactly
                            // one store shows the empty view and keeps none of the earlier rows.
                            stores.clear();
                            //返回数据少于2条时显示暂无数据
                            if (store.getContent().size() < 2) {
                                llNoData.setVisibility(View.VISIBLE);
                                storeListview.setVisibility(View.GONE);
                            } else {
                                llNoData.setVisibility(View.GONE);
                                // The list is shown again here in case an earlier reply or a
                                // missing city id had hidden it.
                                storeListview.setVisibility(View.VISIBLE);
                                stores.addAll(store.getContent());
                                nearbyStoresAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // For a failure code the server's ReturnInfo text is shown and the
                            // stores stay unchanged.
                            AppUtil.showToast(getActivity(), store.getReturnInfo());
                        }

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result that has this request code, this result code and an intent is used; any
        // other result is ignored.
        if (resultCode == 99 && requestCode == 10 && data != null) {
            //接受城市id
            cityId = data.getStringExtra("cityId");
            //获取数据
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the view binder, since the views are gone after
        // onDestroyView.
        ButterKnife.unbind(this);
    }

}
