/*
 * Generated ButterKnife binder for the store detail screen. bind looks up fourteen required views
 * by id from the source and assigns each one to the target, cast to its field's type. unbind sets
 * the same fourteen fields back to null.
 */
package com.brarotro.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brarotro.R;

public class StoreDetailActivity$$ViewBinder<T extends StoreDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is missing from the inflated layout and names the field in the
    // message, so a layout change that drops one of these ids fails at bind time rather than later
    // through a null field.
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tv_store_name, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.tv_trade, "field 'tvTrade'");
    target.tvTrade = finder.castView(view, R.id.tv_trade, "field 'tvTrade'");
    view = finder.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate'");
    target.tvEvaluate = finder.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'");
    view = finder.findRequiredView(source, R.id.tv_store_describe, "field 'tvStoreDescribe'");
    target.tvStoreDescribe = finder.castView(view, R.id.tv_store_describe, "field 'tvStoreDescribe'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_service_range, "field 'tvServiceRange'");
    target.tvServiceRange = finder.castView(view, R.id.tv_service_range, "field 'tvServiceRange'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'");
    target.tvAddr = finder.castView(view, R.id.tv_addr, "field 'tvAddr'");
    view = finder.findRequiredView(source, R.id.ll_goods, "field 'llGoods'");
    target.llGoods = finder.castView(view, R.id.ll_goods, "field 'llGoods'");
    view = finder.findRequiredView(source, R.id.ll_store_introduce, "field 'llStoreIntroduce'");
    target.llStoreIntroduce = finder.castView(view, R.id.ll_store_introduce, "field 'llStoreIntroduce'");
    view = finder.findRequiredView(source, R.id.ll_evaluate, "field 'llEvaluate'");
    target.llEvaluate = finder.castView(view, R.id.ll_evaluate, "field 'llEvaluate'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    // castView returns the type the target field declares, so tablayout receives a TabLayout and
    // vpView the custom view pager with no explicit cast here.
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.vp_view, "field 'vpView'");
    target.vpView = finder.castView(view, R.id.vp_view, "field 'vpView'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    // The scroll view bound here is the one the activity later watches for touch-up events to
    // detect reaching the bottom.
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.ll_img_store, "field 'llImgStore'");
    target.llImgStore = finder.castView(view, R.id.ll_img_store, "field 'llImgStore'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the target's references to its views; after unbind, any code that
    // still reads them meets null.
    target.tvStoreName = null;
    target.tvTrade = null;
    target.tvEvaluate = null;
    target.tvStoreDescribe = null;
    target.tvPhone = null;
    target.tvServiceRange = null;
    target.tvAddr = null;
    target.llGoods = null;
    target.llStoreIntroduce = null;
    target.llEvaluate = null;
    target.tablayout = null;
    target.vpView = null;
    target.scrollView = null;
    target.llImgStore = null;
  }
}
