/*
 * Binds GoodsDetailActivity's goods grid and swipe-refresh layout to its fields, and sets both
 * back to null on unbind.
 */
package com.brarotro.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.brarotro.R;
import com.brarotro.custom.GrideViewForScrollView;

public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are looked up by id in source and cast to the field types. A missing id makes
   * findRequiredView fail with the field description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gride, "field 'gride'");
    target.gride = finder.castView(view, R.id.gride, "field 'gride'");
    view = finder.findRequiredView(source, R.id.id_swipe_ly, "field 'idSwipeLy'");
    target.idSwipeLy = finder.castView(view, R.id.id_swipe_ly, "field 'idSwipeLy'");
  }

  @Override public void unbind(T target) {
    target.gride = null;
    target.idSwipeLy = null;
  }
}
