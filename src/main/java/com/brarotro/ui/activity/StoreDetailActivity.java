/*
 * Store detail screen: it fetches one store by the id from the intent, fills the header text and a
 * logo image, and builds one tab and one goods fragment per category. onCreate starts the request
 * and creates the image view. onNext stores the first content entry in info and calls setData,
 * which in turn builds the tabs. The three header rows open the goods, introduction and evaluation
 * screens, and the title bar's message action opens messaging for logged-in users. Lifting a
 * finger at the bottom of the scroll view asks the selected tab's fragment for its next page.
 */
package com.brarotro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brarotro.R;
import com.brarotro.custom.CustomViewPager;
import com.brarotro.model.StoreDetail;
import com.brarotro.netutil.MyRetrofit;
import com.brarotro.ui.adapter.TablayoutAdapter;
import com.brarotro.ui.base.BaseActivity;
import com.brarotro.ui.fragment.GoodsDetailFragment;
import com.brarotro.util.AppUtil;
import com.brarotro.util.Constants;
import com.brarotro.util.Device;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StoreDetailActivity extends BaseActivity implements View.OnClickListener {


    /**
     * info stays null until the first successful reply; onClick and setData both depend on it.
     */
    private StoreDetail.ContentEntity info;
    private ImageView imgStore;
    @Bind(R.id.tv_store_name)
    TextView tvStoreName;
    @Bind(R.id.tv_trade)
    TextView tvTrade;
    @Bind(R.id.tv_evaluate)
    TextView tvEvaluate;
    @Bind(R.id.tv_store_describe)
    TextView tvStoreDescribe;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_service_range)
    TextView tvServiceRange;
    @Bind(R.id.tv_addr)
    TextView tvAddr;
    @Bind(R.id.ll_goods)
    LinearLayout llGoods;
    @Bind(R.id.ll_store_introduce)
    LinearLayout llStoreIntroduce;
    @Bind(R.id.ll_evaluate)
    LinearLayout llEvaluate;
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.vp_view)
    CustomViewPager vpView;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    private GoodsDetailFragment goodsDetailFragment;
    /**
     * storeId defaults to -1 both here and when the intent lacks the extra, and that value is
     * still sent to the server and passed on to child screens.
     */
    private int storeId = -1;
    @Bind(R.id.ll_img_store)
    LinearLayout llImgStore;
    /**
     * initTabLayout builds this list in category order, so index i holds the fragment for tab i.
     */
    private List<GoodsDetailFragment> fragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_detail_activity);
        ButterKnife.bind(this);
        isShowRgTitle(false);
        isShowTitle(true);
        isShowMessage(true);
        setTopTitle("");
        // initData only starts the request; its result is handed back through the main-thread
        // scheduler, so imgStore is created below before setData can use it.
        storeId = getIntent().getIntExtra("storeId", -1);
        initData(storeId);
        Device device = new Device(this);
        // Width fills the parent and height equals device.getWidth(), so if that returns 1080 the
        // logo area is 1080 tall and FIT_XY stretches the image to fill it.
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, device.getWidth());
        imgStore = new ImageView(this);
        imgStore.setLayoutParams(layout);
        imgStore.setScaleType(ImageView.ScaleType.FIT_XY);
        llImgStore.addView(imgStore);
        llEvaluate.setOnClickListener(this);
        llGoods.setOnClickListener(this);
        llStoreIntroduce.setOnClickListener(this);
        scrollView.setOnTouchListener(new TouchListenerImpl());
    }

    /**
     * Shows a loading dialog, requests the store, and dismisses the dialog on completion or on
     * error; errors are only logged, which leaves the page empty.
     */
    private void initData(int id) {
        Log.e("id", id + "");
        AppUtil.showProgressDialog(this, "加载中...");
        new MyRetrofit().getAppApi().getStoreDetail(id)
                .compose(this.<StoreDetail>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StoreDetail>() {
                    @Override
                    public void onCompleted() {
                        AppUtil.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtil.dismissProgressDialog();
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onNext(StoreDetail storeDetail) {
                        if (storeDetail.getReturnNo().equals(Constants.REQUEST_SUCCESS)) {
                            // Only the first element of the content list is used as this store.
                            info = storeDetail.getContent().get(0);
                            setData();
                        } else {
                            AppUtil.showToast(StoreDetailActivity.this, storeDetail.getReturnInfo());
                        }
                    }
                });
    }

    private void setData() {
        // A null or empty logo skips Glide entirely, so the image stays blank; a failed load shows
        // the ic_test_home placeholder.
        if (!TextUtils.isEmpty(info.getLogo())) {
            Glide.with(this)
                    .load(info.getLogo())
                    .error(R.mipmap.ic_test_home)
                    .into(imgStore);
        }
        tvStoreName.setText(info.getShopName());
        tvStoreDescribe.setText(info.getMainShop());
        // Each row fills a formatted string resource with one field; for example, the phone
        // resource receives getTel() as its argument.
        tvPhone.setText(getString(R.string.tv_phone, info.getTel()));
        tvServiceRange.setText(getString(R.string.service_range, info.getServerScope()));
        tvAddr.setText(getString(R.string.tv_addr, info.getAddress()));
        tvTrade.setText(getString(R.string.deal_number, info.getTransNum()));
        tvEvaluate.setText(getString(R.string.evaluate_number, info.getAppraisalNum()));
        initTabLayout(info.getChilds());
    }

    /**
     * Each fragment gets the category name under the key categoryNmae and the store id, so it can
     * load that category's goods itself.
     */
    private void initTabLayout(List<StoreDetail.ContentEntity.ChildsEntity> childList) {
        fragmentList = new ArrayList<>();
        for (int i = 0; i < childList.size(); i++) {
            goodsDetailFragment = new GoodsDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("categoryNmae", childList.get(i).getCategory());
            bundle.putInt("storeId", storeId);
            goodsDetailFragment.setArguments(bundle);
            fragmentList.add(goodsDetailFragment);
        }
        // The adapter receives childList alongside the fragments. Tabs are then added, the page
        // listener is attached, and setupWithViewPager links the tabs to the pager.
        TablayoutAdapter tAdapter = new TablayoutAdapter(getSupportFragmentManager(), childList, fragmentList);
        for (int j = 0; j < childList.size(); j++) {
            tablayout.addTab(tablayout.newTab().setText(childList.get(j).getCategory()));
        }
        TabLayout.TabLayoutOnPageChangeListener listener = new TabLayout.TabLayoutOnPageChangeListener(tablayout);
        vpView.addOnPageChangeListener(listener);
        vpView.setAdapter(tAdapter);
        tablayout.setupWithViewPager(vpView);
        // Scrollable mode lets a long category list scroll sideways instead of squeezing every tab
        // into the screen width.
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @Override
    public void onClickMessage() {
        super.onClickMessage();
        // A null Constants.mUser means no one is logged in, so only a toast is shown and no
        // message screen opens.
        if(Constants.mUser == null){
            AppUtil.showToast(StoreDetailActivity.this,"您还未登录，无法留言");
        }else {
            Intent messageIntent = new Intent(this, MessageActivity.class);
            messageIntent.putExtra("shopId", storeId);
            startActivity(messageIntent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_goods:
                // A store not loaded (yet) or an empty category list shows a toast instead of
                // opening the goods page.
                if (info == null || info.getChilds().size() == 0) {
                    AppUtil.showToast(StoreDetailActivity.this, "暂无商品");
                } else {
                    Intent goodsDetailIntent = new Intent(this, GoodsDetailActivity.class);
                    goodsDetailIntent.putExtra("goodsInfo", info);
                    goodsDetailIntent.putExtra("storeId", storeId);
                    startActivity(goodsDetailIntent);
                }
                break;
            case R.id.ll_store_introduce:
                // The introduction page gets flag 2 and the store id under storeId, while the
                // evaluation and message screens receive the same id under shopId.
                Intent webIntent = new Intent(this, WebviewActivity.class);
                webIntent.putExtra("flag", 2);
                webIntent.putExtra("storeId", storeId);
                startActivity(webIntent);
                break;
            case R.id.ll_evaluate:
                Intent evaluateDetailIntent = new Intent(this, EvaluateDetailActivity.class);
                evaluateDetailIntent.putExtra("shopId", storeId);
                startActivity(evaluateDetailIntent);
                break;
        }
    }

    private class TouchListenerImpl implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Only ACTION_UP is checked, so the bottom test runs once each time the finger lifts
            // rather than throughout the drag.
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    int scrollY = view.getScrollY();
                    // 此时的距离和屏幕的高度
                    int height = view.getHeight();
                    // 里面view的总高度（包括不可见的部分）
                    int scrollViewMeasuredHeight = scrollView.getChildAt(0).getMeasuredHeight();
                    // 此时的距离加屏幕的高度刚好等于scrollview的总高度，这个可以自己稍微计算下，这里就已经滑动到了这个view的底部了（这里的底部是scrollView中第一个子view的底部），所以加载更多。
                    if (scrollY == 0) {
                        System.out.println("滑动到了顶端 view.getScrollY()=" + scrollY);
                    }
                    // Exact equality is required: with a child 2400 tall and a view 1000 tall,
                    // only scrollY 1400 triggers a load, and a stop at 1399 does nothing.
                    if ((scrollY + height) == scrollViewMeasuredHeight) {
                        // The selected tab position indexes fragmentList because both follow
                        // childList order; it is -1 while there is no tab (store not loaded).
                        int pos = tablayout.getSelectedTabPosition();
                        Log.e("aaaa", "aa");
                        if (pos >= 0)
                            fragmentList.get(pos).loadNextPage();
                    }
                    break;
            }
            // Returning false leaves the event unconsumed, so the ScrollView still scrolls and
            // flings normally.
            return false;
        }
    }
}
