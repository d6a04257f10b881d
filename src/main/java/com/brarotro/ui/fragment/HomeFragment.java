/*
 * Builds the home screen. After binding its views it starts two independent requests, one for the
 * banner carousel and one for the first page of five news items, each handled on the main thread
 * and tied to the fragment's lifecycle through bindToLifecycle. Each observer keeps successful
 * content in a field in onNext and builds its adapter in onCompleted; only the news request closes
 * the shared progress dialog. Tapping a news row opens WebviewActivity with the chosen item, and
 * the more image calls the callback set through addListener. The banner pager loops, and
 * BannerPageChangeListener folds its growing positions back onto the indicator's dots.
 */
package com.brarotro.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.components.support.RxFragment;
import com.brarotro.R;
import com.brarotro.custom.BaseViewPager;
import com.brarotro.custom.ListViewForScrollView;
import com.brarotro.custom.LoopPageIndicator;
import com.brarotro.custom.LoopViewPager;
import com.brarotro.custom.LoopViewPagerAdapter;
import com.brarotro.model.Banner;
import com.brarotro.model.News;
import com.brarotro.netutil.MyRetrofit;
import com.brarotro.ui.activity.WebviewActivity;
import com.brarotro.ui.adapter.BannerAdapter;
import com.brarotro.ui.adapter.HomeNewsAdapter;
import com.brarotro.util.AppUtil;
import com.brarotro.util.Constants;
import com.brarotro.util.Method;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Home page showing a banner carousel and the first page of news.
 */
public class HomeFragment extends RxFragment {

    // 轮播条
    @Bind(R.id.home_banner)
    LoopViewPager homeBanner;
    /**
     * Holds one dot per banner, set up in setBannerAdapter and moved by BannerPageChangeListener.
     */
    @Bind(R.id.home_banner_indicator)
    LoopPageIndicator homeBannerIndicator;

    // 新闻列表
    @Bind(R.id.news_listview)
    ListViewForScrollView newsListview;
    @Bind(R.id.img_news_more)
    ImageView imgNewsMore;

    // 轮播图片数据
    private List<Banner.ContentEntity> bannerInfos = new ArrayList<>();
    // 新闻数据
    private List<News.ContentEntity> newInfos = new ArrayList<>();
    // 适配器
    private LoopViewPagerAdapter mPagerAdapter;
    // 替换Fragment回调接口
    private Method.MoreInfo moreInfoInterface;

    /**
     * Views are bound before setData and the listeners run, since all of them use the bound
     * fields.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With a null parent the root's layout_ attributes from the XML are not applied; the
        // returned view is attached by the fragment manager.
        View view = inflater.inflate(R.layout.home_fragment, null);
        ButterKnife.bind(this, view);

        // 设置listview不可获得焦点
        newsListview.setFocusable(false);

        // 设置数据
        setData();

        // listview item监听事件
        newsListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes newInfos, the list last handed to setListAdapter.
                News.ContentEntity info = newInfos.get(position);
                Intent webIntent = new Intent(getActivity(), WebviewActivity.class);
                webIntent.putExtra("flag", 1);
                // Putting the entity as an extra requires News.ContentEntity to be Serializable or
                // Parcelable.
                webIntent.putExtra("info", info);
                startActivity(webIntent);
            }
        });

        // 查看更多
        imgNewsMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Until addListener is called the field is null and the tap does nothing.
              if(moreInfoInterface != null){
                  moreInfoInterface.showMoreInfo();
              }
            }
        });

        return view;
    }

    /**
     * 设置数据
     */
    private void setData() {

        // 加载数据
        AppUtil.showProgressDialog(getActivity(), "加载中...");

        // 获取轮播图数据
        new MyRetrofit().getAppApi().getBanner()
                .compose(this.<Banner>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Banner>() {
                    @Override
                    public void onCompleted() {
                        // observeOn delivers onNext and onCompleted on the main thread in order,
                        // so bannerInfos already holds the response here; after a non-success code
                        // it is still the previous list, empty at first, which setBannerAdapter
                        // skips.
                        setBannerAdapter(bannerInfos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed banner request leaves the dialog to the news request, which
                        // still runs, builds the page and closes it.
                    }

                    @Override
                    public void onNext(Banner banner) {
                        // A return code other than Constants.REQUEST_SUCCESS shows the server's
                        // info text and keeps the old list.
                        if (banner.getReturnNo().equals(Constants.REQUEST_SUCCESS)) {
                            // The field is replaced by the response's own list, which may be null;
                            // setBannerAdapter checks for that.
                            bannerInfos = banner.getContent();
                        } else {
                            AppUtil.showToast(getActivity(), banner.getReturnInfo());
                        }
                    }
                });

        // 获取新闻列表
        new MyRetrofit().getAppApi().getNews(5, 1)
                .compose(this.<News>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<News>() {
                    @Override
                    public void onCompleted() {
                        // The adapter is built first, then the dialog opened at the start of
                        // setData is closed.
                        setListAdapter(newInfos);
                        AppUtil.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtil.dismissProgressDialog();
                    }

                    @Override
                    public void onNext(News news) {
                        if (news.getReturnNo().equals(Constants.REQUEST_SUCCESS)) {
                            // Replaced, not merged: this screen only asks for the first page.
                            newInfos = news.getContent();
                        } else {
                            AppUtil.showToast(getActivity(), news.getReturnInfo());
                        }
                    }
                });
    }

    // 解析Banner数据(暂不使用)
    private void parseBanner() {

        List<Integer> bannerInfos = new ArrayList<>();
        bannerInfos.add(R.mipmap.ic_test_home);
        bannerInfos.add(R.mipmap.ic_test_home);
    }

    // 设置轮播图适配器
    private void setBannerAdapter(List<Banner.ContentEntity> bannerInfos) {

        // 轮播图
        if (bannerInfos != null && bannerInfos.size() > 0) {

            // Starts on dot 0 with one dot per banner.
            homeBannerIndicator.initIndicator(0, bannerInfos.size()
                    , R.mipmap.indicator_dot_normal, R.mipmap.indicator_dot_focus);
            // 设置适配器
            BannerAdapter bannerAdapter = new BannerAdapter(getActivity(), bannerInfos);
            // The looping adapter wraps BannerAdapter, so pager positions can exceed the banner
            // count; BannerPageChangeListener reduces them with a modulo.
            mPagerAdapter = new LoopViewPagerAdapter(bannerAdapter);
            homeBanner.setInfiniteAdapter(mPagerAdapter);
            // 设置滚动事件监听
            homeBanner.setOnPageChangeListener(new BannerPageChangeListener(bannerInfos.size()));
            // 设置开始滚动
            homeBanner.cancelScroll();
            // cancelScroll just above stops any running auto-scroll; it is restarted only with two
            // or more banners, and with one the lone dot is hidden while INVISIBLE keeps its
            // space.
            if (bannerInfos.size() > 1) {
                homeBanner.startScroll();
            } else {
                homeBannerIndicator.setVisibility(View.INVISIBLE);
            }
        }
    }

    // 设置新闻listview的适配器
    private void setListAdapter(List<News.ContentEntity> newList) {
        // A new adapter is made on each call over the given list.
        HomeNewsAdapter adapter = new HomeNewsAdapter(getActivity(), newList);
        newsListview.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 取消绑定
        ButterKnife.unbind(this);
    }

    // viewpager滚动事件监听类
    private class BannerPageChangeListener implements BaseViewPager.OnPageChangeListener {

        private int size;

        public BannerPageChangeListener(int size) {
            this.size = size;
        }

        // 移动时
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        // 选中时
        @Override
        public void onPageSelected(int position) {
            // size is the banner count, never zero because the listener is only created for a
            // non-empty list; with 3 banners, position 7 gives dot 7 % 3 = 1.
            int index = position % size;
            // ButterKnife.unbind in onDestroyView sets the indicator to null, so a late page
            // change is ignored.
            if (homeBannerIndicator != null) {
                homeBannerIndicator.refreshIndicator(index);
            }
        }

        // 状态改变时
        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    // 设置查看更多回调
    public void addListener(Method.MoreInfo moreInfoInterface) {
        // Replaces any earlier callback; passing null turns the more image's tap off.
        this.moreInfoInterface = moreInfoInterface;
    }
}
