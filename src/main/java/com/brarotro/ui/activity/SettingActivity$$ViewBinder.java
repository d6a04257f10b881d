/*
 * Connects SettingActivity's three row fields to views found by id, and clears them again on
 * unbind.
 */
package com.brarotro.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brarotro.R;

public class SettingActivity$$ViewBinder<T extends com.brarotro.ui.activity.SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if an id is absent and names the field in its message; castView then
   * converts the view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_personal_info, "field 'rlPersonalInfo'");
    target.rlPersonalInfo = finder.castView(view, R.id.rl_personal_info, "field 'rlPersonalInfo'");
    view = finder.findRequiredView(source, R.id.rl_modify_pwd, "field 'rlModifyPwd'");
    target.rlModifyPwd = finder.castView(view, R.id.rl_modify_pwd, "field 'rlModifyPwd'");
    view = finder.findRequiredView(source, R.id.rl_logout, "field 'rlLogout'");
    target.rlLogout = finder.castView(view, R.id.rl_logout, "field 'rlLogout'");
  }

  /**
   * Nulling the fields drops the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.rlPersonalInfo = null;
    target.rlModifyPwd = null;
    target.rlLogout = null;
  }
}
