/*
 * Fills the five view fields of EvaluateDetailAdapter.ViewHolder for ButterKnife and clears them
 * again. bind looks up each id in the source view and casts it to the field's type, and unbind
 * sets every field back to null. The quoted field name passed with each lookup is used in the
 * error raised when a view is missing or has the wrong type.
 */
package com.brarotro.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.brarotro.R;

public class EvaluateDetailAdapter$ViewHolder$$ViewBinder<T extends EvaluateDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null, so evaluate_detail_list_item must contain
    // all five ids.
    view = finder.findRequiredView(source, R.id.img_evaluate_head, "field 'imgEvaluateHead'");
    target.imgEvaluateHead = finder.castView(view, R.id.img_evaluate_head, "field 'imgEvaluateHead'");
    view = finder.findRequiredView(source, R.id.tv_evaluate_name, "field 'tvEvaluateName'");
    target.tvEvaluateName = finder.castView(view, R.id.tv_evaluate_name, "field 'tvEvaluateName'");
    view = finder.findRequiredView(source, R.id.tv_evaluate_time, "field 'tvEvaluateTime'");
    target.tvEvaluateTime = finder.castView(view, R.id.tv_evaluate_time, "field 'tvEvaluateTime'");
    view = finder.findRequiredView(source, R.id.tv_evaluate_content, "field 'tvEvaluateContent'");
    target.tvEvaluateContent = finder.castView(view, R.id.tv_evaluate_content, "field 'tvEvaluateContent'");
    view = finder.findRequiredView(source, R.id.img_evaluate, "field 'imgEvaluate'");
    target.imgEvaluate = finder.castView(view, R.id.img_evaluate, "field 'imgEvaluate'");
  }

  /**
   * Drops the view references so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.imgEvaluateHead = null;
    target.tvEvaluateName = null;
    target.tvEvaluateTime = null;
    target.tvEvaluateContent = null;
    target.imgEvaluate = null;
  }
}
