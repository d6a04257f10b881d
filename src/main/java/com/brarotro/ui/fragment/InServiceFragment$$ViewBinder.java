/*
 * Binds InServiceFragment's order list and its empty-state layout by id, and sets both fields back
 * to null on unbind.
 */
package com.brarotro.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.brarotro.R;
import com.brarotro.custom.XListView;

public class InServiceFragment$$ViewBinder<T extends InServiceFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * A layout lacking either id, or holding a view of another type there, makes ButterKnife raise
   * an error naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
