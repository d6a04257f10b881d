/*
 * Copies HomeFragment's four bound views out of the inflated layout into its fields, and clears
 * those fields again on unbind.
 */
package com.brarotro.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.brarotro.R;
import com.brarotro.custom.ListViewForScrollView;
import com.brarotro.custom.LoopPageIndicator;
import com.brarotro.custom.LoopViewPager;

/**
 * Lives in the fragment's package so it can assign the fields, which are declared without an
 * access modifier.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is found and then cast to its field's type; the quoted text names the field in
   * ButterKnife's error if the view is missing or is of another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_banner, "field 'homeBanner'");
    target.homeBanner = finder.castView(view, R.id.home_banner, "field 'homeBanner'");
    view = finder.findRequiredView(source, R.id.home_banner_indicator, "field 'homeBannerIndicator'");
    target.homeBannerIndicator = finder.castView(view, R.id.home_banner_indicator, "field 'homeBannerIndicator'");
    view = finder.findRequiredView(source, R.id.news_listview, "field 'newsListview'");
    target.newsListview = finder.castView(view, R.id.news_listview, "field 'newsListview'");
    view = finder.findRequiredView(source, R.id.img_news_more, "field 'imgNewsMore'");
    target.imgNewsMore = finder.castView(view, R.id.img_news_more, "field 'imgNewsMore'");
  }

  /**
   * Run by ButterKnife.unbind from the fragment's onDestroyView.
   */
  @Override public void unbind(T target) {
    target.homeBanner = null;
    target.homeBannerIndicator = null;
    target.newsListview = null;
    target.imgNewsMore = null;
  }
}
