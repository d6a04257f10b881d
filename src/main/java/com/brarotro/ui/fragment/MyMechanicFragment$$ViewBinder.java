/*
 * Fills MyMechanicFragment's nine view fields and clears them again: the four tab rows, their four
 * indicator bars and the list container. bind looks up each id in source and stops with an error
 * when one is missing, so the inflated layout must hold all nine ids. MyMechanicFragment calls
 * onClick right after binding, and that call needs the indicator fields already set.
 */
package com.brarotro.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.brarotro.R;

public class MyMechanicFragment$$ViewBinder<T extends MyMechanicFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view01, "field 'allOrderIndicator'");
    // The indicator fields are declared as plain View, so the found view is stored without
    // castView.
    target.allOrderIndicator = view;
    view = finder.findRequiredView(source, R.id.ll_all_order, "field 'llAllOrder'");
    target.llAllOrder = finder.castView(view, R.id.ll_all_order, "field 'llAllOrder'");
    view = finder.findRequiredView(source, R.id.view02, "field 'receiveOrderIndicator'");
    target.receiveOrderIndicator = view;
    view = finder.findRequiredView(source, R.id.ll_receive_order, "field 'llReceiveOrder'");
    target.llReceiveOrder = finder.castView(view, R.id.ll_receive_order, "field 'llReceiveOrder'");
    view = finder.findRequiredView(source, R.id.view03, "field 'inServiceIndicator'");
    target.inServiceIndicator = view;
    view = finder.findRequiredView(source, R.id.ll_in_service, "field 'llInService'");
    target.llInService = finder.castView(view, R.id.ll_in_service, "field 'llInService'");
    view = finder.findRequiredView(source, R.id.view04, "field 'finishIndicator'");
    target.finishIndicator = view;
    view = finder.findRequiredView(source, R.id.ll_finish, "field 'llFinish'");
    target.llFinish = finder.castView(view, R.id.ll_finish, "field 'llFinish'");
    view = finder.findRequiredView(source, R.id.my_mechanic_contain, "field 'myMechanicContain'");
    target.myMechanicContain = finder.castView(view, R.id.my_mechanic_contain, "field 'myMechanicContain'");
  }

  @Override
  public void unbind(T target) {
    // Runs through ButterKnife.unbind in onDestroyView. Any indicator change made after this and
    // before the next bind would call setVisibility on a null field.
    target.allOrderIndicator = null;
    target.llAllOrder = null;
    target.receiveOrderIndicator = null;
    target.llReceiveOrder = null;
    target.inServiceIndicator = null;
    target.llInService = null;
    target.finishIndicator = null;
    target.llFinish = null;
    target.myMechanicContain = null;
  }
}
