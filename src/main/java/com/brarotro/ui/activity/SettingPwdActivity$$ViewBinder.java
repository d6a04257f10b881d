/*
 * Generated ButterKnife binder that fills the password screen's two input fields and its submit
 * button from the view tree, and clears them again on unbind.
 */
package com.brarotro.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.brarotro.R;

public class SettingPwdActivity$$ViewBinder<T extends SettingPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent, and castView
    // converts the found view to the type the field declares.
    view = finder.findRequiredView(source, R.id.ed_input_pwd, "field 'edInputPwd'");
    target.edInputPwd = finder.castView(view, R.id.ed_input_pwd, "field 'edInputPwd'");
    view = finder.findRequiredView(source, R.id.ed_confirm_pwd, "field 'edConfirmPwd'");
    target.edConfirmPwd = finder.castView(view, R.id.ed_confirm_pwd, "field 'edConfirmPwd'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit'");
    target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
  }

  @Override
  public void unbind(T target) {
    target.edInputPwd = null;
    target.edConfirmPwd = null;
    target.btSubmit = null;
  }
}
