/*
 * Connects LoginActivity's annotated view fields to its layout and releases them again. bind looks
 * up each of the five ids under source, casts the view to the field's type and stores it on
 * target; unbind sets the same five fields back to null.
 */
package com.brarotro.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brarotro.R;

public class LoginActivity$$ViewBinder<T extends com.brarotro.ui.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, and
    // castView does the same on a wrong type, so binding stops at the first bad entry.
    view = finder.findRequiredView(source, R.id.tv_register_account, "field 'tvRegisterAccount'");
    target.tvRegisterAccount = finder.castView(view, R.id.tv_register_account, "field 'tvRegisterAccount'");
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd'");
    target.tvForgetPwd = finder.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'");
    view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin'");
    target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.ed_phone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.ed_pwd, "field 'edPwd'");
    target.edPwd = finder.castView(view, R.id.ed_pwd, "field 'edPwd'");
  }

  @Override
  public void unbind(T target) {
    target.tvRegisterAccount = null;
    target.tvForgetPwd = null;
    target.btLogin = null;
    target.edPhone = null;
    target.edPwd = null;
  }
}
