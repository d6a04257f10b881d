/*
 * Connects each bound view field of the evaluation screen to its widget in the inflated layout,
 * and later drops those references. bind looks up every id through the finder and casts the found
 * view to the field's declared type, filling the target's fields one after another. unbind sets
 * each of those same fields back to null, so the target no longer holds the views. bind has to run
 * before the activity touches any of these fields.
 */
package com.brarotro.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brarotro.R;

/**
 * The type parameter lets bind and unbind read and write the activity's package-visible fields
 * directly.
 */
public class EvaluateActivity$$ViewBinder<T extends com.brarotro.ui.activity.EvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One reused local holds each looked-up view just long enough to cast it and store it.
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so a layout that lacks any of these ids stops binding at that point instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.service_start, "field 'serviceStart'");
    // castView converts the found view to the field's declared type. The id and the description
    // serve only the error raised when the types don't match.
    target.serviceStart = finder.castView(view, R.id.service_start, "field 'serviceStart'");
    view = finder.findRequiredView(source, R.id.ed_feel, "field 'edFeel'");
    target.edFeel = finder.castView(view, R.id.ed_feel, "field 'edFeel'");
    view = finder.findRequiredView(source, R.id.pictureGridview, "field 'pictureGridview'");
    target.pictureGridview = finder.castView(view, R.id.pictureGridview, "field 'pictureGridview'");
    view = finder.findRequiredView(source, R.id.tv_order_code, "field 'tvOrderCode'");
    target.tvOrderCode = finder.castView(view, R.id.tv_order_code, "field 'tvOrderCode'");
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'");
    target.tvOrderPrice = finder.castView(view, R.id.tv_order_price, "field 'tvOrderPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_service_type, "field 'tvOrderServiceType'");
    target.tvOrderServiceType = finder.castView(view, R.id.tv_order_service_type, "field 'tvOrderServiceType'");
    view = finder.findRequiredView(source, R.id.tv_order_buy_time, "field 'tvOrderBuyTime'");
    target.tvOrderBuyTime = finder.castView(view, R.id.tv_order_buy_time, "field 'tvOrderBuyTime'");
    view = finder.findRequiredView(source, R.id.tv_order_service_time, "field 'tvOrderServiceTime'");
    target.tvOrderServiceTime = finder.castView(view, R.id.tv_order_service_time, "field 'tvOrderServiceTime'");
    view = finder.findRequiredView(source, R.id.tv_order_chengjiao_time, "field 'tvOrderChengjiaoTime'");
    target.tvOrderChengjiaoTime = finder.castView(view, R.id.tv_order_chengjiao_time, "field 'tvOrderChengjiaoTime'");
    view = finder.findRequiredView(source, R.id.tv_order_service_store, "field 'tvOrderServiceStore'");
    target.tvOrderServiceStore = finder.castView(view, R.id.tv_order_service_store, "field 'tvOrderServiceStore'");
    view = finder.findRequiredView(source, R.id.tv_order_phone_store, "field 'tvOrderPhoneStore'");
    target.tvOrderPhoneStore = finder.castView(view, R.id.tv_order_phone_store, "field 'tvOrderPhoneStore'");
    view = finder.findRequiredView(source, R.id.tv_order_service_name, "field 'tvOrderServiceName'");
    target.tvOrderServiceName = finder.castView(view, R.id.tv_order_service_name, "field 'tvOrderServiceName'");
    view = finder.findRequiredView(source, R.id.tv_order_service_phone, "field 'tvOrderServicePhone'");
    target.tvOrderServicePhone = finder.castView(view, R.id.tv_order_service_phone, "field 'tvOrderServicePhone'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_rating, "field 'llRating'");
    target.llRating = finder.castView(view, R.id.ll_rating, "field 'llRating'");
    view = finder.findRequiredView(source, R.id.view01, "field 'ratingDivider'");
    // ratingDivider is declared as a plain View, so it is assigned directly without castView.
    target.ratingDivider = view;
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit'");
    target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
    view = finder.findRequiredView(source, R.id.rl_nickName, "field 'rlNickName'");
    target.rlNickName = finder.castView(view, R.id.rl_nickName, "field 'rlNickName'");
    view = finder.findRequiredView(source, R.id.evaluator, "field 'evaluator'");
    target.evaluator = finder.castView(view, R.id.evaluator, "field 'evaluator'");
  }

  @Override
  public void unbind(T target) {
    target.serviceStart = null;
    target.edFeel = null;
    target.pictureGridview = null;
    target.tvOrderCode = null;
    target.tvOrderPrice = null;
    target.tvOrderServiceType = null;
    target.tvOrderBuyTime = null;
    target.tvOrderServiceTime = null;
    target.tvOrderChengjiaoTime = null;
    target.tvOrderServiceStore = null;
    target.tvOrderPhoneStore = null;
    target.tvOrderServiceName = null;
    target.tvOrderServicePhone = null;
    target.tvTitle = null;
    target.llRating = null;
    target.ratingDivider = null;
    target.btSubmit = null;
    target.rlNickName = null;
    target.evaluator = null;
  }
}
