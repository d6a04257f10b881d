/*
 * Binds AllOrderFragment's order list and empty-data layout from the given source by resource id.
 * unbind sets both fields back to null, so the fragment keeps no views once unbinding has run.
 */
package com.brarotro.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.brarotro.R;

public class AllOrderFragment$$ViewBinder<T extends AllOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required view: if the layout has no view with this id, binding fails with an error naming
    // the field.
    view = finder.findRequiredView(source, R.id.my_order_listview, "field 'myOrderListview'");
    target.myOrderListview = finder.castView(view, R.id.my_order_listview, "field 'myOrderListview'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
  }

  @Override public void unbind(T target) {
    target.myOrderListview = null;
    target.llNoData = null;
  }
}
