/*
 * Binds the six view fields of a MyOrderAdapter.ViewHolder, five TextViews and the LinearLayout
 * that holds the operation, to the views with matching ids under the source. findRequiredView
 * raises an error naming the quoted field when an id is not found, and castView converts each view
 * to the field's type. unbind sets every field back to null so the holder stops referencing the
 * row's views.
 */
package com.brarotro.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarotro.R;

public class MyOrderAdapter$ViewHolder$$ViewBinder<T extends MyOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_service_type, "field 'tvServiceType'");
    target.tvServiceType = finder.castView(view, R.id.tv_service_type, "field 'tvServiceType'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_operation, "field 'tvOperation'");
    target.tvOperation = finder.castView(view, R.id.tv_operation, "field 'tvOperation'");
    // castView here yields the LinearLayout whose visibility MyOrderAdapter switches per order
    // status.
    view = finder.findRequiredView(source, R.id.ll_operation, "field 'llOperation'");
    target.llOperation = finder.castView(view, R.id.ll_operation, "field 'llOperation'");
    view = finder.findRequiredView(source, R.id.tv_service_time, "field 'tvServiceTime'");
    target.tvServiceTime = finder.castView(view, R.id.tv_service_time, "field 'tvServiceTime'");
  }

  @Override public void unbind(T target) {
    target.tvServiceType = null;
    target.tvPrice = null;
    target.tvState = null;
    target.tvOperation = null;
    target.llOperation = null;
    target.tvServiceTime = null;
  }
}
