/*
 * Binds FeatureActivity's ViewPager field to the feature_id_pager view on bind and sets it back to
 * null on unbind. A missing view makes findRequiredView fail with the field description.
 */
package com.brarotro.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.brarotro.R;

public class FeatureActivity$$ViewBinder<T extends FeatureActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feature_id_pager, "field 'featureIdPager'");
    target.featureIdPager = finder.castView(view, R.id.feature_id_pager, "field 'featureIdPager'");
  }

  @Override public void unbind(T target) {
    target.featureIdPager = null;
  }
}
