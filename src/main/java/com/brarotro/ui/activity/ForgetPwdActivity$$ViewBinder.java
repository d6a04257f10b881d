/*
 * Binds the forgot-password screen's two buttons and two text fields to ForgetPwdActivity's
 * fields, and nulls all four on unbind.
 */
package com.brarotro.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.brarotro.R;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id in source and cast to its field type. Every id must exist in the
   * layout, or findRequiredView fails and names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_next_step, "field 'btNextStep'");
    target.btNextStep = finder.castView(view, R.id.bt_next_step, "field 'btNextStep'");
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.ed_phone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.bt_send_code, "field 'btSendCode'");
    target.btSendCode = finder.castView(view, R.id.bt_send_code, "field 'btSendCode'");
    view = finder.findRequiredView(source, R.id.ed_code, "field 'edCode'");
    target.edCode = finder.castView(view, R.id.ed_code, "field 'edCode'");
  }

  @Override public void unbind(T target) {
    target.btNextStep = null;
    target.edPhone = null;
    target.btSendCode = null;
    target.edCode = null;
  }
}
