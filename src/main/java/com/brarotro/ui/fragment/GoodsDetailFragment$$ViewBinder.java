/*
 * Binds GoodsDetailFragment's grid field from the given source by its id, failing if that view is
 * missing, and sets the field back to null on unbind.
 */
package com.brarotro.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.brarotro.R;

public class GoodsDetailFragment$$ViewBinder<T extends GoodsDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gride, "field 'gride'");
    target.gride = finder.castView(view, R.id.gride, "field 'gride'");
  }

  @Override public void unbind(T target) {
    target.gride = null;
  }
}
