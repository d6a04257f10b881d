/*
 * Connects the six views of RegisterInformationActivity's layout to its fields by id, and
 * disconnects them again. bind finds each view in source and casts it to the type of the field it
 * fills. unbind sets the same six fields to null, so the activity no longer keeps references to
 * those views.
 */
package com.brarotro.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarotro.R;

public class RegisterInformationActivity$$ViewBinder<T extends RegisterInformationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If source lacks one of the ids, the lookup fails, and the quoted
   * field description names the missing field in that error. The layout must therefore contain all
   * six ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_input_pwd, "field 'edInputPwd'");
    target.edInputPwd = finder.castView(view, R.id.ed_input_pwd, "field 'edInputPwd'");
    view = finder.findRequiredView(source, R.id.ed_confirm_pwd, "field 'edConfirmPwd'");
    target.edConfirmPwd = finder.castView(view, R.id.ed_confirm_pwd, "field 'edConfirmPwd'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit'");
    target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
    view = finder.findRequiredView(source, R.id.tv_store, "field 'tvStore'");
    target.tvStore = finder.castView(view, R.id.tv_store, "field 'tvStore'");
    view = finder.findRequiredView(source, R.id.tv_pronvince, "field 'tvProvince'");
    target.tvProvince = finder.castView(view, R.id.tv_pronvince, "field 'tvProvince'");
    view = finder.findRequiredView(source, R.id.ed_input_realname, "field 'edInputRealname'");
    target.edInputRealname = finder.castView(view, R.id.ed_input_realname, "field 'edInputRealname'");
  }

  /**
   * Clears exactly the fields that bind assigned, so it is meant to follow a bind on the same
   * target.
   */
  @Override public void unbind(T target) {
    target.edInputPwd = null;
    target.edConfirmPwd = null;
    target.btSubmit = null;
    target.tvStore = null;
    target.tvProvince = null;
    target.edInputRealname = null;
  }
}
