/*
 * Fills MessageActivity's content field and submit button by id, casting each to its field type
 * and failing if either is absent, and nulls both in unbind.
 */
package com.brarotro.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brarotro.R;

public class MessageActivity$$ViewBinder<T extends com.brarotro.ui.activity.MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_message_content, "field 'edMessageContent'");
    target.edMessageContent = finder.castView(view, R.id.ed_message_content, "field 'edMessageContent'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit'");
    target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
  }

  @Override
  public void unbind(T target) {
    target.edMessageContent = null;
    target.btSubmit = null;
  }
}
