/*
 * Fills MyFragment's seven annotated view fields from a layout and clears them again. bind looks
 * up each id in source and casts the result to the field's type. findRequiredView fails the
 * binding when an id is missing, so the layout must hold all seven. unbind sets the same fields to
 * null, which is what lets MyFragment's handler skip a bitmap that arrives after the view is gone.
 */
package com.brarotro.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.brarotro.R;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_setting, "field 'rlSetting'");
    target.rlSetting = finder.castView(view, R.id.rl_setting, "field 'rlSetting'");
    view = finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.tv_member_name, "field 'tvMemberName'");
    target.tvMemberName = finder.castView(view, R.id.tv_member_name, "field 'tvMemberName'");
    view = finder.findRequiredView(source, R.id.my_contain, "field 'myContain'");
    target.myContain = finder.castView(view, R.id.my_contain, "field 'myContain'");
    view = finder.findRequiredView(source, R.id.my_title, "field 'myTitle'");
    target.myTitle = finder.castView(view, R.id.my_title, "field 'myTitle'");
    view = finder.findRequiredView(source, R.id.rl_title_back, "field 'rlTitleBack'");
    target.rlTitleBack = finder.castView(view, R.id.rl_title_back, "field 'rlTitleBack'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
  }

  @Override
  public void unbind(T target) {
    // Runs from ButterKnife.unbind in onDestroyView. The fields stay null until the next bind.
    target.rlSetting = null;
    target.headImg = null;
    target.tvMemberName = null;
    target.myContain = null;
    target.myTitle = null;
    target.rlTitleBack = null;
    target.backImg = null;
  }
}
