/*
 * Looks up the four views of the password-change screen by resource id and stores them in the
 * target activity's fields, then clears those fields again on unbind.
 */
package com.brarotro.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.brarotro.R;

public class ModifyPwdActivity$$ViewBinder<T extends com.brarotro.ui.activity.ModifyPwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id throws and names the quoted field in its message;
   * fields set before that failure stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_old_pwd, "field 'edOldPwd'");
    target.edOldPwd = finder.castView(view, R.id.ed_old_pwd, "field 'edOldPwd'");
    view = finder.findRequiredView(source, R.id.ed_new_pwd, "field 'edNewPwd'");
    target.edNewPwd = finder.castView(view, R.id.ed_new_pwd, "field 'edNewPwd'");
    view = finder.findRequiredView(source, R.id.ed_confirm_new_pwd, "field 'edConfirmNewPwd'");
    target.edConfirmNewPwd = finder.castView(view, R.id.ed_confirm_new_pwd, "field 'edConfirmNewPwd'");
    view = finder.findRequiredView(source, R.id.bt_save, "field 'btSave'");
    target.btSave = finder.castView(view, R.id.bt_save, "field 'btSave'");
  }

  /**
   * Drops the references that bind set, so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.edOldPwd = null;
    target.edNewPwd = null;
    target.edConfirmNewPwd = null;
    target.btSave = null;
  }
}
