/*
 * Binds InformationFragment's news list by id into inforListview and sets the field to null on
 * unbind.
 */
package com.brarotro.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.brarotro.R;
import com.brarotro.custom.XListView;

public class InformationFragment$$ViewBinder<T extends InformationFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife raises an error naming the field if the layout has no such id or holds a view of
   * another type there.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.infor_listview, "field 'inforListview'");
    target.inforListview = finder.castView(view, R.id.infor_listview, "field 'inforListview'");
  }

  @Override public void unbind(T target) {
    target.inforListview = null;
  }
}
