/*
 * Binds EvaluateDetailActivity's list view and empty-state layout to its fields, and clears both
 * fields again on unbind.
 */
package com.brarotro.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.brarotro.R;
import com.brarotro.custom.XListView;

public class EvaluateDetailActivity$$ViewBinder<T extends EvaluateDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source, cast to the field's type and assigned.
   * findRequiredView fails with the given field description if the id is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.evaluate_detail_listview, "field 'evaluateDetailListview'");
    target.evaluateDetailListview = finder.castView(view, R.id.evaluate_detail_listview, "field 'evaluateDetailListview'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
  }

  @Override public void unbind(T target) {
    target.evaluateDetailListview = null;
    target.llNoData = null;
  }
}
