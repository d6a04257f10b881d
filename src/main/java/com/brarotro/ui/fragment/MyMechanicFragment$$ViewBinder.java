package com.brarotro.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.brarotro.R;

/**
 * ButterKnife binder for MyMechanicFragment. Every view is required, so a layout missing one of
 * these ids fails at bind time with the field name in the message.
 */
public class MyMechanicFragment$$ViewBinder<T extends MyMechanicFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Indicator fields are typed as plain View, so they are assigned directly. The LinearLayout
    // and FrameLayout fields go through castView, which fails if the layout uses a different view
    // class.
    view = (View) finder.findRequiredView(source, R.id.view01, "field 'view01'");
    target.view01 = view;
    view = (View) finder.findRequiredView(source, R.id.ll_all_order, "field 'llAllOrder'");
    target.llAllOrder = finder.castView(view, R.id.ll_all_order, "field 'llAllOrder'");
    view = (View) finder.findRequiredView(source, R.id.view02, "field 'view02'");
    target.view02 = view;
    view = (View) finder.findRequiredView(source, R.id.ll_receive_order, "field 'llReceiveOrder'");
    target.llReceiveOrder = finder.castView(view, R.id.ll_receive_order, "field 'llReceiveOrder'");
    view = (View) finder.findRequiredView(source, R.id.view03, "field 'view03'");
    target.view03 = view;
    view = (View) finder.findRequiredView(source, R.id.ll_in_service, "field 'llInService'");
    target.llInService = finder.castView(view, R.id.ll_in_service, "field 'llInService'");
    view = (View) finder.findRequiredView(source, R.id.view04, "field 'view04'");
    target.view04 = view;
    view = (View) finder.findRequiredView(source, R.id.ll_finish, "field 'llFinish'");
    target.llFinish = finder.castView(view, R.id.ll_finish, "field 'llFinish'");
    view = (View) finder.findRequiredView(source, R.id.my_mechanic_contain, "field 'myMechanicContain'");
    target.myMechanicContain = finder.castView(view, R.id.my_mechanic_contain, "field 'myMechanicContain'");
  }

  /**
   * Called after onDestroyView via ButterKnife.unbind. It nulls every bound field so the fragment
   * does not retain the destroyed views.
   */
  @Override
  public void unbind(T target) {
    target.view01 = null;
    target.llAllOrder = null;
    target.view02 = null;
    target.llReceiveOrder = null;
    target.view03 = null;
    target.llInService = null;
    target.view04 = null;
    target.llFinish = null;
    target.myMechanicContain = null;
  }
}
