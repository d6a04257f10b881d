/*
 * Copies thirteen views of PersonalInformationActivity out of the inflated layout into the
 * activity's package-visible fields, and clears them again on unbind. bind looks up each view by
 * resource id with findRequiredView, which fails with the quoted field description if the id is
 * absent. castView then converts the view to the field's declared type, and unbind sets each of
 * the same fields back to null.
 */
package com.brarotro.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brarotro.R;

/**
 * The type bound on T lets this one binder serve the activity or any subclass of it.
 */
public class PersonalInformationActivity$$ViewBinder<T extends com.brarotro.ui.activity.PersonalInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local variable is reused for every lookup; each id-and-field pair is independent of
    // the others, so their order does not matter.
    View view;
    view = finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.rl_modify_head, "field 'rlModifyHead'");
    target.rlModifyHead = finder.castView(view, R.id.rl_modify_head, "field 'rlModifyHead'");
    view = finder.findRequiredView(source, R.id.tv_nick, "field 'tvNick'");
    target.tvNick = finder.castView(view, R.id.tv_nick, "field 'tvNick'");
    view = finder.findRequiredView(source, R.id.ll_nick, "field 'llNick'");
    target.llNick = finder.castView(view, R.id.ll_nick, "field 'llNick'");
    view = finder.findRequiredView(source, R.id.tv_real_name, "field 'tvRealName'");
    target.tvRealName = finder.castView(view, R.id.tv_real_name, "field 'tvRealName'");
    view = finder.findRequiredView(source, R.id.ll_real_name, "field 'llRealName'");
    target.llRealName = finder.castView(view, R.id.ll_real_name, "field 'llRealName'");
    view = finder.findRequiredView(source, R.id.rb_sex_boy, "field 'rbSexBoy'");
    target.rbSexBoy = finder.castView(view, R.id.rb_sex_boy, "field 'rbSexBoy'");
    // The resource id rb_sex_gril is bound to the field rbSexGirl; the description string names
    // the field, not the id.
    view = finder.findRequiredView(source, R.id.rb_sex_gril, "field 'rbSexGirl'");
    target.rbSexGirl = finder.castView(view, R.id.rb_sex_gril, "field 'rbSexGirl'");
    view = finder.findRequiredView(source, R.id.rg_sex, "field 'rgSex'");
    target.rgSex = finder.castView(view, R.id.rg_sex, "field 'rgSex'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.bt_save, "field 'btSave'");
    target.btSave = finder.castView(view, R.id.bt_save, "field 'btSave'");
    view = finder.findRequiredView(source, R.id.rl_phone, "field 'rlPhone'");
    target.rlPhone = finder.castView(view, R.id.rl_phone, "field 'rlPhone'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
  }

  @Override
  public void unbind(T target) {
    // Must list the same fields as bind, so that no view stays referenced through the target after
    // this runs.
    target.headImg = null;
    target.rlModifyHead = null;
    target.tvNick = null;
    target.llNick = null;
    target.tvRealName = null;
    target.llRealName = null;
    target.rbSexBoy = null;
    target.rbSexGirl = null;
    target.rgSex = null;
    target.tvBirthday = null;
    target.btSave = null;
    target.rlPhone = null;
    target.tvPhone = null;
  }
}
