/*
 * Fills MainActivity's tab group and its four radio-button fields from the layout and clears them
 * again. bind finds each id under source, casts it to the field type and assigns it to target,
 * failing on the first id that is absent or of the wrong type; unbind nulls all five fields.
 */
package com.brarotro.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brarotro.R;

public class MainActivity$$ViewBinder<T extends com.brarotro.ui.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_controller, "field 'rgController'");
    target.rgController = finder.castView(view, R.id.rg_controller, "field 'rgController'");
    view = finder.findRequiredView(source, R.id.rb_my, "field 'rbMy'");
    target.rbMy = finder.castView(view, R.id.rb_my, "field 'rbMy'");
    view = finder.findRequiredView(source, R.id.rb_home, "field 'rbHome'");
    target.rbHome = finder.castView(view, R.id.rb_home, "field 'rbHome'");
    view = finder.findRequiredView(source, R.id.rb_information, "field 'rbInformation'");
    target.rbInformation = finder.castView(view, R.id.rb_information, "field 'rbInformation'");
    view = finder.findRequiredView(source, R.id.rb_nearby_stores, "field 'rbNearbyStores'");
    target.rbNearbyStores = finder.castView(view, R.id.rb_nearby_stores, "field 'rbNearbyStores'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views once it is unbound.
    target.rgController = null;
    target.rbMy = null;
    target.rbHome = null;
    target.rbInformation = null;
    target.rbNearbyStores = null;
  }
}
